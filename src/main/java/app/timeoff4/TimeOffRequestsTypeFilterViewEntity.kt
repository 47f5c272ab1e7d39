/*
 * Pairs a request filter type with an initial-state flag, and exposes both through read-only
 * aliases.
 */
package app.timeoff4

import app.requests.tabs.RequestFilterType

data class TimeOffRequestsTypeFilterViewEntity(val isInitialState: Boolean, val filterType: RequestFilterType) {
    val isInitial: Boolean get() = isInitialState
    val type: RequestFilterType get() = filterType
}
