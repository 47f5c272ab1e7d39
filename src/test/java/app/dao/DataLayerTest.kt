/*
 * Exercises local storage under Robolectric: the DBFlow test drives time sheets, breaks, user
 * settings and temporary locations through their stores, and the Room test runs inserts, updates
 * and deletes on the shifts DAO and the mileage database. Each step asserts on what the next query
 * returns, so the steps depend on their order.
 */
package app.dao

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.database.entities.LocationEntity
import app.database.entities.DriveEntity
import app.shifts.repository.AlarmStatus
import app.shifts.repository.UpcomingShiftTable
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tech.branozo.atto.database.AttoRoomDatabase
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.Reminders
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase

/**
 * The local data layer: DBFlow tables through the app's stores, and a DAO round trip on each Room
 * database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(manifest = Config.NONE, sdk = [35], application = Application::class)
class DataLayerTest {
    @Test
    fun dbflow() {
        val ctx = RuntimeEnvironment.getApplication()
        // DBFlow must be initialised with the application before any store touches a table.
        FlowManager.init(FlowConfig.Builder(ctx).build())
        val store = TimeSheetStore()
        val ts = TimeSheetResponse(start = "2024-01-01 08:00", status = 0)
        store.insertTimeSheet(ts)
        assertTrue(ts.id > 0)
        val open = store.getOpenTimeSheet()
        assertNotNull(open)
        assertEquals(ts.localId, open!!.localId)
        store.insertBreak(BreaksItem(timeSheetLocalId = ts.localId, start = "x", startTime = 5))
        assertEquals(1, store.getOpenTimeSheet()!!.breaksLocal!!.size)
        assertTrue(store.hasApprovedLatestTimeSheet())
        // Marking synced stores the server id 77 and sets isSynchronized, and both are read back
        // from the latest sheet.
        store.markTimeSheetSynced(ts.localId, 77)
        val again = store.getLatestTimeSheet()!!
        assertEquals(77, again.timesheetId)
        assertTrue(again.isSynchronized)
        store.markBreaksSynced(listOf(store.getOpenTimeSheet()!!.breaksLocal!![0].localId))
        // Giving the sheet an end closes it, so there is no open sheet afterward.
        again.end = "2024-01-01 17:00"
        store.updateTimeSheet(again)
        assertNull(store.getOpenTimeSheet())
        // The only sheet is both synced and closed, so deleting synced closed sheets leaves none.
        store.deleteSyncedClosedTimeSheets()
        assertEquals(0, store.getAllTimeSheets().size)

        val us = UserSettingsStore()
        us.insertUserSettings(UserSettingsResponse(userId = 3, isWeeklyOvertime = true, reminders = Reminders(clockoutReminder = "18:00"), isSaturdays = null))
        val got = us.getUserSettings()!!
        assertEquals(3, got.userId)
        assertTrue(got.isWeeklyOvertime)
        // A null flag stays null through the round trip rather than becoming false.
        assertNull(got.isSaturdays)
        assertEquals("18:00", got.reminders.clockoutReminder)
        var cb: UserSettingsResponse? = null
        // The fetch answers through a callback: the sleep lets any background read finish, and
        // idling the main looper delivers the result.
        us.fetchUserSettings { cb = it }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(3, cb?.userId)

        val tl = TemporaryLocationsDao()
        // Times run 10 to 50 and types alternate 1, 0, 1, 0, 1, so type 1 sits at 10, 30 and 50.
        for (i in 1..5) tl.insert(TemporaryLocations(timeSheetLocalId = "L", time = i * 10L, type = i % 2))
        // Asking for the latest 3 gives the three newest, newest first, so the first time, 50,
        // divided by 10 is 5.
        assertEquals(3, tl.getLatestByTimeSheetId(3, "L").size)
        assertEquals(5, tl.getLatestByTimeSheetId(3, "L")[0].time / 10)
        // The since-time bound is inclusive: times 30, 40 and 50 count.
        assertEquals(3, tl.getSinceTime("L", 30).size)
        assertEquals(50L, tl.getByTypeAndTimeSheetId(1, "L")!!.time)
        tl.deleteAll()
        assertEquals(0, tl.getAll().size)
    }

    @Test
    fun recentLocationsAreOnlyThoseOfTheAskedTimeSheet() {
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        val tl = TemporaryLocationsDao()
        tl.insert(TemporaryLocations(timeSheetLocalId = "ended", time = 100L, type = 0))
        tl.insert(TemporaryLocations(timeSheetLocalId = "open", time = 110L, type = 0))
        // Only rows of the named sheet count, even though the other sheet's row is also newer than
        // 50.
        assertEquals(listOf("open"), tl.getSinceTime("open", 50L).map { it.timeSheetLocalId })
    }

    @Test
    fun room() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        AttoRoomDatabase.initialize(ctx)
        val dao = AttoRoomDatabase.getInstance().getDao()
        // The database is one per process: shifts stored by earlier tests are cleared first.
        dao.deleteAll(dao.getAllShifts())
        dao.insertShift(UpcomingShiftTable("s1", "a", "b", AlarmStatus.NO_ALARM))
        dao.insertAll(listOf(UpcomingShiftTable("s2", "c", "d", AlarmStatus.FIRST_ALARM)))
        assertEquals(2, dao.getAllShifts().size)
        // updateAll matches by shift id, changing s2's alarm status in place.
        dao.updateAll(listOf(UpcomingShiftTable("s2", "c", "d", AlarmStatus.THIRD_ALARM)))
        assertEquals(AlarmStatus.THIRD_ALARM, dao.getAllShifts().first { it.id == "s2" }.alarmStatus)
        dao.deleteShift("s1")
        assertEquals(1, dao.getAllShifts().size)

        MileageTrackingDatabase.initialize(ctx)
        var err: Throwable? = null
        // Mileage queries run on a separate thread because Room rejects database access on the
        // main thread by default; any failure is kept and rethrown after join so the test still
        // fails.
        val t = Thread {
          try {
        val m = MileageTrackingDatabase.requireInstance()
        m.getMileageDao().insert(DriveEntity("d1", "t1", true, null))
        m.getTripDao().insert(LocationEntity(null, "d1", 1.0, 2.0, 3f, 4f, 5L, "2024", 1))
        assertEquals(1, m.getTripDao().findAllByDriveId("d1").size)
        assertEquals(1, m.getMileageDao().findByOngoing(true)[0].locations!!.size)
          } catch (e: Throwable) { err = e }
        }
        t.start(); t.join()
        if (err != null) throw err!!
    }
}
