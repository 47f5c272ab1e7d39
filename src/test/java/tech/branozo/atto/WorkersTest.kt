/*
 * Checks what the team and location workers do when run inside Robolectric, either through the
 * BackendServer's records or through the work they leave enqueued. The backend starts once per
 * class with an owner and a member of the owner's company. Each test logs the owner in, which
 * installs a fresh test WorkManager, and then enqueues one worker with its input data. Since run
 * waits only for the enqueue, the assertions poll through waitUntil, which keeps the main looper
 * moving.
 */
package tech.branozo.atto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.TeamRoutes
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.auth.login.LoginActivity
import app.notification.ClockAlarmScheduler
import androidx.work.WorkInfo
import tech.branozo.atto.workers.AddRoleToInvitedMemberWorker
import tech.branozo.atto.workers.GeoFenceCheckWorker
import tech.branozo.atto.workers.PeriodicLocationWorker
import tech.branozo.atto.workers.SyncMemberLocationTrackingWorker
import tech.branozo.atto.workers.SyncMemberRoleWorker

/**
 * The background workers for the team and the member's location, run by WorkManager's test driver
 * with the app's worker factory after the owner logged in: each makes its call to the server.
 */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * Clears the delegated WorkManager so that the next test's logIn installs its own.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        private lateinit var owner: Users
        private lateinit var member: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            owner = BackendServer.registerUser("olga@workers.example", "work-1234", "Olga Owner")
            // The member has role 3 in the owner's company, so a worker that sets role 2 makes a
            // visible change.
            member = BackendServer.registerUser("max@workers.example", "work-1234", "Max Member", roleId = 3,
                companyId = owner.currentCompany)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls done until it is true or until the given seconds of wall-clock time pass (10 by
     * default, so the deadline is now plus 10000 ms); false on timeout makes the caller's
     * assertTrue fail.
     */
    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // Each pass runs 100 ms of main-looper tasks, so callbacks posted to the main thread
            // happen; the 20 ms real sleep gives background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The owner logs in through the login screen; WorkManager's test driver runs the app's workers. */
    private fun logIn() {
        WorkManagerImpl.setDelegate(null)
        // Workers are built by App's worker factory, and WorkManager's internal tasks run on the
        // calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "olga@workers.example"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "work-1234"
        login.findViewById<View>(R.id.submitButton).performClick()
        // The login counts as done once the screen starts another activity.
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity != null })
    }

    private fun run(worker: Class<out ListenableWorker>, vararg input: Pair<String, Any?>) {
        // result.get() waits for the enqueue operation, not for the worker's outcome, so the
        // effects are checked with waitUntil.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(worker).setInputData(workDataOf(*input)).build())
            .result.get()
    }

    @Test
    fun aMembersRoleSyncedInTheBackgroundReachesTheServer() {
        logIn()
        run(SyncMemberRoleWorker::class.java, "userId" to member.id, "roleId" to 2)
        assertTrue(waitUntil { BackendServer.state.accounts.single { it.user.id == member.id }.user.roleId == 2 })
    }

    @Test
    fun anInvitedPersonsRoleReachesTheServer() {
        logIn()
        // The invite is added straight to TeamRoutes' list with role 3; the assertion reads this
        // same object, so it passes only once the server updates that entry.
        val invite = TeamRoutes.Invite(BackendServer.state.nextId(), owner.currentCompany!!, "ivy@workers.example", 3)
        TeamRoutes.invites.add(invite)
        run(AddRoleToInvitedMemberWorker::class.java, "inviteId" to invite.id, "roleId" to 2)
        assertTrue(waitUntil { invite.roleId == 2 })
    }

    @Test
    fun aMembersLocationTrackingSwitchedOffReachesTheServer() {
        logIn()
        // getValue throws if the member has no settings; switching tracking on first makes the
        // worker's false visible.
        val settings = BackendServer.state.userSettings.getValue(member.id!!)
        settings.isLocationTrackingEnabled = true
        run(SyncMemberLocationTrackingWorker::class.java, "userID" to member.id, "isChecked" to false)
        assertTrue(waitUntil { !settings.isLocationTrackingEnabled })
    }

    @Test
    fun onlyALocationOlderThanAMinuteIsReportedAgain() {
        logIn()
        fun locationWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("location-worker").get()
        run(PeriodicLocationWorker::class.java, "time" to System.currentTimeMillis())
        assertTrue(locationWork().isEmpty())
        // A time 2 minutes (120000 ms) back, past the minute, leaves location-worker unique work,
        // where the current time left none.
        run(PeriodicLocationWorker::class.java, "time" to System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2))
        assertTrue(locationWork().isNotEmpty())
    }

    @Test
    fun theGeofenceCheckIsSetAgainAtTheNextStopAfterMovementCancelledIt() {
        logIn()
        // The WorkManager ClockAlarmScheduler took when it was first used (an earlier test's, in a long run).
        val manager = ClockAlarmScheduler::class.java.getDeclaredField("workManager").apply { isAccessible = true }.get(ClockAlarmScheduler) as WorkManager
        fun checks() = manager.getWorkInfosByTag(GeoFenceCheckWorker::class.java.name).get().map { it.state }
        // A stop sets the periodic check, moving on (MovementWorker) cancels it, the next stop sets it again.
        ClockAlarmScheduler.enqueueGeoFenceCheck()
        ClockAlarmScheduler.cancelGeoFenceCheck()
        ClockAlarmScheduler.enqueueGeoFenceCheck()
        // The list can also hold the cancelled request, so ENQUEUED is looked for among the
        // states; the message prints them.
        assertTrue("${checks()}", WorkInfo.State.ENQUEUED in checks())
        // The check is cancelled again so that the periodic check doesn't stay in the shared
        // WorkManager.
        ClockAlarmScheduler.cancelGeoFenceCheck()
    }
}
