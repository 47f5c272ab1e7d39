/*
 * Pairs day and month strings; Shift uses this type for its date.
 */
package app.cover

data class Date(val day: String, val month: String)
