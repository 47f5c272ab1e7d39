/*
 * Holds one activity transition's activity and transition type codes for JSON.
 */
package tech.branozo.mileagetracking.activityrecognition

import androidx.annotation.Keep

@Keep
data class ActivityEvents(val activityType: Int, val transitionType: Int)
