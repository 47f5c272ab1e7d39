package app.timeoff4

import app.timeoff.model.RequestFilterType

/**
 * isInitialState marks the starting value, set before any user choice.
 */
data class TimeOffRequestsTypeFilterViewEntity(val isInitialState: Boolean, val filterType: RequestFilterType)
