package rallelor

import java.io.Serializable

/** The request whose details TimeOffRequestDetailsFragment shows. */
data class TimeOffRequestArgs(val id: String) : Serializable
