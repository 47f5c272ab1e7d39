package coverrequest.viewmodel

import java.io.Serializable

/** The shift whose cover is requested. */
data class RequestCoverFragmentArgs(val requestId: String) : Serializable
