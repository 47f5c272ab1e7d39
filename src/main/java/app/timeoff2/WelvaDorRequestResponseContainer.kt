package app.timeoff2

import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw

/**
 * Container for WelvaDorRequestResponse and NewShiftErrorRaw responses
 */
data class WelvaDorRequestResponseContainer(val welvaDorRequestResponse: MessageResponse?,
                                              val newShiftErrorRaw: NewShiftErrorRaw?)
