/*
 * Serializable data holder for nullable start and end locations and times, plus two non-null lists
 * of points.
 */
package app.drive.args

import java.io.Serializable

/**
 * Args for ValroMexLocationFragment.
 */
data class ValroMexLocationFragmentArgs(
    val startLocation: String?,
    val endLocation: String?,
    val startTime: String?,
    val endTime: String?,
    val startPoints: List<String>,
    val endPoints: List<String>
) : Serializable {
    companion object
}
