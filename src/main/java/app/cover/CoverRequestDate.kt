/*
 * Pairs a day and a month, both kept as strings.
 */
package app.cover

data class CoverRequestDate(val day: String, val month: String)
