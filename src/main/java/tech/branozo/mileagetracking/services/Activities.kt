/*
 * Pairs the most recent activity event with the one before it.
 */
package tech.branozo.mileagetracking.services

import tech.branozo.mileagetracking.activityrecognition.ActivityEvents

data class Activities(
    val lastActivity: ActivityEvents,
    val previousActivity: ActivityEvents
)
