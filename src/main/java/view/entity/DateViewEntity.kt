/*
 * Immutable holder of start and end dates as strings plus an initial-state flag.
 */
package view.entity

data class DateViewEntity(val isInitialState: Boolean, val startDate: String, val endDate: String)
