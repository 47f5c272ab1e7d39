/*
 * Drives the create-account screens in Robolectric against the in-process BackendServer and checks
 * what each step shows, keeps and sends. Each test builds a CreateAccountActivity from an Intent,
 * reaches the nested navigation host, fills views by id and clicks them, then polls with waitFor
 * until the main looper and background work have settled. The activity-scoped view models are read
 * back through ViewModelProvider(activity), so they are the same instances the fragments use.
 * registerShort chains every step up to the started activity, and the last two tests build on the
 * backend and device state it leaves.
 */
package tech.branozo.atto

import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import app.createaccount.CreateAccountViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tech.branozo.atto.ui.auth.createaccount.presentation.customizeexperience.YourExperienceFragment
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import app.manageteam.ManageTeamFragment
import android.view.ViewGroup
import stubs.backend.BackendServer
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.AccountDetailsFragment
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.AccountDetailsViewModel
import tech.branozo.atto.ui.auth.createaccount.presentation.createaccount.CreateAccountFragment

/**
 * The shorter create-account flow (res/xml/create_account_graph.xml) hosted in CreateAccountActivity:
 * the account screen keeps what is entered in the activity's form and moves to account details,
 * which holds back an incomplete step; a sign-up without a phone number is led through these steps
 * and the last one (what brings you here) registers the company, logs it in as the login screen does
 * (its company's data on the device) and leads into its set-up.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFlowTest {
    /**
     * Clears the WorkManager singleton after every test so the next test's activity does not reuse
     * the previous instance.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Starts the backend once per class, before any test, so every test shares one server
            // and its state.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    /**
     * Each round idles the main looper so posted work runs, checks done, then sleeps 50 ms so
     * other threads can progress; the default 10 s deadline gives about 200 rounds. It returns
     * false on timeout, so callers wrap it in assertTrue.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Replaces the activity's createAccountHost with a new host built from the graph; commitNow
     * attaches it at once, so its start destination can be read on return.
     */
    private fun openShortFlow(email: String): Pair<CreateAccountActivity, NavHostFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity::class.java)
            .putExtra("email", email)
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().get()
        val host = NavHostFragment.create(R.xml.create_account_graph)
        activity.supportFragmentManager.beginTransaction().replace(R.id.createAccountHost, host).commitNow()
        return activity to host
    }

    /**
     * single() throws unless exactly one account screen is attached. Both password fields get the
     * same value and the terms box is ticked before submit.
     */
    private fun enterAccount(host: NavHostFragment) {
        val screen = host.childFragmentManager.fragments.filterIsInstance<CreateAccountFragment>().single()
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.fullNameEditText).setText("Sam Short")
        view.findViewById<EditText>(R.id.passwordEditText).setText("short-secret-1")
        view.findViewById<EditText>(R.id.confirmPasswordEditText).setText("short-secret-1")
        view.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        view.findViewById<View>(R.id.submitButton).performClick()
    }

    @Test
    fun theAccountScreenKeepsTheEntriesInTheSharedFormAndMovesToAccountDetails() {
        val (activity, host) = openShortFlow("sam.short@example.com")
        val screen = host.childFragmentManager.fragments.filterIsInstance<CreateAccountFragment>().single()
        // Waits until the view with id closeButton shows the email passed in the Intent extra.
        assertTrue(waitFor { screen.requireView().findViewById<TextView>(R.id.closeButton).text.toString() == "sam.short@example.com" })
        enterAccount(host)
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.accountDetailsFragment })
        // The form lives in the activity-scoped view model, so it outlives the account fragment
        // after navigation.
        val form = ViewModelProvider(activity)[CreateAccountViewModel::class.java].form
        // Only the first field is polled; once it has arrived, the password and terms are checked
        // without waiting.
        assertTrue(waitFor { form.value.fullName == "Sam Short" })
        assertEquals("short-secret-1", form.value.password)
        assertEquals(true, form.value.termsAndCondition)
    }

    @Test
    fun theAccountScreensPasswordFieldsHideWhatIsTyped() {
        val (_, host) = openShortFlow("sam.hidden@example.com")
        val view = host.childFragmentManager.fragments.filterIsInstance<CreateAccountFragment>().single().requireView()
        for (id in listOf(R.id.passwordEditText, R.id.confirmPasswordEditText))
            assertTrue(view.findViewById<EditText>(id).transformationMethod is PasswordTransformationMethod)
    }

    /**
     * Submitting with no range picked must keep the destination, leave employeeNumber null and
     * show the error. Picking a range must hide the error again.
     */
    @Test
    fun accountDetailsHoldsBackAnIncompleteStepAndAPickedRangeClearsItsError() {
        val (activity, host) = openShortFlow("sam.details@example.com")
        enterAccount(host)
        assertTrue(waitFor { host.childFragmentManager.fragments.any { it is AccountDetailsFragment && it.view != null } })
        val details = host.childFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single()
        with(details.binding) {
            submitButton.performClick()
            // The click's effects may be posted to the main looper, so it is drained before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.accountDetailsFragment, host.navController.currentDestination?.id)
            assertNull(ViewModelProvider(activity)[AccountDetailsViewModel::class.java].state.value.employeeNumber)
            val errorText = employeeNumberSelection.findViewById<TextView>(R.id.employeeNumberErrorText)
            assertEquals(View.VISIBLE, errorText.visibility)
            val grid = employeeNumberSelection.findViewById<RecyclerView>(R.id.recyclerView)
            // The grid is measured at 800 px wide and up to 1600 px tall and then laid out.
            // Without this it binds no view holders, so findViewHolderForAdapterPosition returns
            // null and the !! throws.
            grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            grid.layout(0, 0, 800, 1600)
            grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertTrue(employeeNumberSelection.hasSelection)
            assertEquals(View.GONE, errorText.visibility)
        }
    }

    /**
     * Depth-first collection of the text of every TextView in the tree, including buttons and edit
     * fields. Any other leaf view contributes an empty list.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * Lays the list out as in the test above, then clicks the item at position, which is the first
     * item by default.
     */
    private fun tap(list: RecyclerView, position: Int = 0) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, 1600)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Signs [email] up through the short steps; returns the screen that opens once the company is registered. */
    private fun registerShort(email: String, company: String): Intent {
        // Registers the sign-up token with the backend before the activity starts, so the token
        // passed below is known to it.
        BackendServer.state.signUps["$email-token"] = email
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity::class.java)
            .putExtra("email", email).putExtra("token", "$email-token").putExtra("phone_input_state", 0)
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().get()
        // Unlike openShortFlow, this uses the host the activity already holds.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The outcome is not asserted; the next step asserts that navigation happened.
        waitFor { host.childFragmentManager.fragments.any { it is CreateAccountFragment && it.view != null } }
        enterAccount(host)
        assertTrue(waitFor { host.childFragmentManager.fragments.any { it is AccountDetailsFragment && it.view != null } })
        with(host.childFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single().binding) {
            employeeNumberInput.setText(company)
            // Opens the industry dialog, and the first entry of its list is tapped;
            // ShadowDialog.getLatestDialog returns the dialog just shown.
            industryText.performClick()
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.industryList))
            // Picks the second employee range, position 1.
            tap(employeeNumberSelection.findViewById(R.id.recyclerView), 1)
            submitButton.performClick()
        }
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.yourExperienceFragment })
        val step = host.childFragmentManager.fragments.filterIsInstance<YourExperienceFragment>().single().requireView()
        tap(step.findViewById(R.id.whatBringsYouHereRecyclerView))
        step.findViewById<View>(R.id.submitButton).performClick()
        // peek leaves the recorded start in place; nextStartedActivity below takes it, so it is
        // read only once.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aSignUpWithoutPhoneGoesThroughTheShortStepsAndTheLastOneRegistersTheCompany() {
        // The new company has done none of its set-up: its owner is led into it.
        assertEquals(GetStartedActivity::class.java.name, registerShort("sam.last@example.com", "Short Crew").component!!.className)
        // Finds the account by email, then its current company; getValue and !! throw if the
        // registration did not record them.
        val company = BackendServer.state.companies.getValue(BackendServer.state.account("sam.last@example.com")!!.user.currentCompany!!)
        assertEquals("Short Crew", company.name)
    }

    @Test
    fun theNewCompanysDataReachesTheDeviceSoItsOwnerOpensManageTeam() {
        // The returned Intent is not used; only the data left behind by the registration matters
        // here.
        registerShort("sam.team@example.com", "Team Crew")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // As the dashboard's "Manage team" opens it.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, ManageTeamFragment.newInstance()).addToBackStack(null).commit()
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is ManageTeamFragment && it.view != null } })
        // The name typed in enterAccount must appear anywhere in the window's view tree.
        assertTrue(waitFor { texts(main.window.decorView).contains("Sam Short") })
    }
}
