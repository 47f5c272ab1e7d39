/*
 * Keeps a saved location per integer type in the LastLocation table, reading, deleting and writing
 * rows by that type. saveLocation reads the current row for the type first. It then decides
 * between a first insert, a replace, or keeping the old row. toLocation turns a stored row back
 * into an Android Location.
 */
package app.dao

import android.location.Location
import app.extensions.DateUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.concurrent.TimeUnit
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.database.models.LastLocation_Table

object LastLocationDao {

    /**
     * Returns a single row for the type, or null when none exists.
     */
    fun getByType(type: Int) : LastLocation? {
        return (SQLite.select() from LastLocation::class where LastLocation_Table.type.eq(type)).querySingle()
    }

    fun deleteByType(type: Int) {
        SQLite.delete(LastLocation::class.java).where(LastLocation_Table.type.eq(type)).execute()
    }

    // Stores the location; an existing entry of the same type is only replaced once it is at least a minute old
    fun saveLocation(location: Location, type: Int) {
        val oldLocation = getByType(type)

        val lastLocation = LastLocation(0, type, location.latitude,
                location.longitude, location.accuracy,
                DateUtils.formatTime(location.time), location.time,"android")

        if (oldLocation != null) {
            val oldTime = oldLocation!!.timeInMillis
            val nowTime = location.time

            // Example: an old time of 1,000,000 ms and a new time of 1,030,000 ms differ by 30,000
            // ms, which is under 60,000, so nothing is written. A new fix older than the stored
            // one gives a negative gap and is also dropped.
            if (nowTime - oldTime >= TimeUnit.MINUTES.toMillis(1)) {
                // Removes every row of this type before inserting, so the type is left with a
                // single entry.
                deleteByType(type)

                FlowManager.getModelAdapter<LastLocation>(LastLocation::class.java).insert(lastLocation, FlowManager.getWritableDatabaseForTable(LastLocation::class.java))
            }
        } else {
            FlowManager.getModelAdapter<LastLocation>(LastLocation::class.java).insert(lastLocation, FlowManager.getWritableDatabaseForTable(LastLocation::class.java))
        }
    }

    /**
     * Copies only latitude, longitude, accuracy and time; all other Location fields keep their
     * defaults.
     */
    fun toLocation(lastLocation: LastLocation) : Location {
        val oldLocation = Location("")

        oldLocation.latitude = lastLocation.latitude
        oldLocation.longitude = lastLocation.longitude
        oldLocation.accuracy = lastLocation.accuracy.toFloat()
        oldLocation.time = lastLocation.timeInMillis

        return oldLocation
    }

}
