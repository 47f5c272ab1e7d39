package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.dao.CompanyRepository
import app.dao.FavoriteLocationDao
import app.dao.JobRepository
import app.di.NetworkModule3
import app.network.api2.ApiServiceProvider
import app.shift.AllShift
import app.shift.DaySchedule
import app.shift.ShiftMember2
import app.shiftview.ShiftViewEntity
import app.team.TeamListRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.NewShiftRepository
import schedule.ScheduleRepository
import stubs.backend.BackendServer
import stubs.backend.ShiftRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import app.shift.ShiftMember
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftViewModel
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftState
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftViewModel
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleViewModel
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleViewState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A manager signs in, creates a shift for a member through the new-shift view model, and the
 * schedule view model loads it back from the stand-in server; an overlapping shift is refused
 * with its conflict.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftsTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val manager = BackendServer.registerUser("sam.shifts@example.com", "secret-123", "Sam Manager")
            BackendServer.registerUser("mia.shifts@example.com", "secret-123", "Mia Member", roleId = 3, companyId = manager.currentCompany)
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = "sam.shifts@example.com"
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        activity.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
    }

    // Built as ShiftsBindingModule builds them for the app.
    private fun retrofit() = NetworkModule3.createRetrofit(NetworkModule3.createOkHttpClient(), NetworkModule3.createGson())
    private fun api() = ApiServiceProvider.createService(retrofit())
    private fun teams() = TeamListRepository(retrofit().create(TeamListRepository.TeamListApi::class.java))

    private fun newShift(vm: NewShiftViewModel, date: String, from: String, to: String): NewShiftState {
        waitFor { vm.teams.size > 2 }
        val mia = vm.teams.first { it.name == "Mia Member" }
        vm.updateEntity(
            dates = listOf(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!),
            shiftHours = from to to,
            members = listOf(mia)
        )
        waitFor { vm.entityFlowView.value.members.isNotEmpty() }
        vm.saveNewShift(vm.entityFlowView.value)
        waitFor { vm.stateFlowView.value.let { it != NewShiftState.Idle && it != NewShiftState.Loading } }
        return vm.stateFlowView.value
    }

    @Test
    fun aManagerCreatesAShiftForAMemberAndTheScheduleShowsIt() {
        login()
        val newShiftViewModel = NewShiftViewModel(NewShiftRepository(api()), FavoriteLocationDao(), teams(), JobRepository())
        assertEquals(NewShiftState.Success, newShift(newShiftViewModel, "2026-12-15", "09:00", "17:00"))
        assertTrue(ShiftRoutes.shifts.any { it.start == "09:00" && it.end == "17:00" && it.date.toString() == "2026-12-15" })

        val schedule = ScheduleViewModel(ScheduleRepository(api()), CompanyRepository(), teams())
        schedule.updateDateRange("2026-12-14", "2026-12-20")
        waitFor { schedule.dateRangeFlow.value.startDate.isNotEmpty() }
        schedule.publishShifts()
        waitFor { schedule.uiStateFlow.value is ScheduleViewState.Success }
        val list = (schedule.uiStateFlow.value as ScheduleViewState.Success).schedulesList
        val day = list.schedules.filterIsInstance<DaySchedule>().first { !it.isHeader }
        assertEquals("2026-12-15", day.date)
        @Suppress("UNCHECKED_CAST")
        val member = (day.shifts.first() as AllShift<ShiftMember2>).members.first()
        assertEquals("Mia Member", member.name)
        assertEquals("09:00 - 17:00", member.description)
    }

    @Test
    fun aManagerMovesAShiftToOtherHoursAndPublishesIt() {
        login()
        val vm = NewShiftViewModel(NewShiftRepository(api()), FavoriteLocationDao(), teams(), JobRepository())
        assertEquals(NewShiftState.Success, newShift(vm, "2026-12-17", "10:00", "14:00"))
        val mia = vm.teams.first { it.name == "Mia Member" }
        val shift = ShiftRoutes.shifts.first { it.date.toString() == "2026-12-17" && it.uid == mia.uid }

        val edit = EditShiftViewModel(NewShiftRepository(api()), FavoriteLocationDao(), teams(), JobRepository())
        edit.updateEntity(
            date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-18"),
            colorPair = "12:00" to "18:00",
            location = null,
            shiftMember = ShiftMember(mia.uid, mia.name, null, null, 1)
        )
        waitFor { edit.entityFlowView.value.shiftHours != null }
        edit.saveShift(shift.id, edit.entityFlowView.value, true)
        waitFor { edit.stateFlowView.value == NewShiftState.ShiftSaved }
        assertEquals(NewShiftState.ShiftSaved, edit.stateFlowView.value)
        assertEquals("2026-12-18 12:00 18:00 true", "${shift.date} ${shift.start} ${shift.end} ${shift.published}")
    }

    @Test
    fun anOverlappingShiftIsRefusedWithItsConflict() {
        login()
        val vm = NewShiftViewModel(NewShiftRepository(api()), FavoriteLocationDao(), teams(), JobRepository())
        assertEquals(NewShiftState.Success, newShift(vm, "2026-12-16", "08:00", "12:00"))
        vm.resetState()
        waitFor { vm.stateFlowView.value == NewShiftState.Idle }
        val state = newShift(vm, "2026-12-16", "11:00", "15:00")
        assertTrue(state is NewShiftState.ValidationError)
        val error = (state as NewShiftState.ValidationError).error
        assertEquals("The shift overlaps another shift.", error.message)
        assertEquals(1, error.conflict!!.shifts.size)
    }
}
