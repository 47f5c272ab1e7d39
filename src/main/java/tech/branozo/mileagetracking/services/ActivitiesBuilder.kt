/*
 * Turns a list into Activities, taking index 0 as last and index 1 as previous; a null or empty
 * list gives null, and a one-element list [A] yields Activities(A, A).
 */
package tech.branozo.mileagetracking.services

import tech.branozo.mileagetracking.activityrecognition.ActivityEvents

object ActivitiesBuilder {

    fun fromList(list: ArrayList<ActivityEvents>?): Activities? {
        return when {
            list == null || list.size <= 0 -> null
            list.size > 1 -> Activities(
                lastActivity = list[0],
                previousActivity = list[1]
            )
            else -> Activities(
                lastActivity = list[0],
                previousActivity = list[0]
            )
        }
    }
}
