/*
 * Registers Dagger Android injectors for the sign-in, account setup and personalization screens,
 * several setup fragments, the movement screen and the two geofence broadcast receivers. Each
 * @ContributesAndroidInjector method makes a subcomponent whose factory Dagger puts in the
 * injector map, keyed by the method's return type. The component's AndroidSupportInjectionModule
 * turns that map into the lookup that a class's injection call uses. A class whose type is listed
 * neither here nor in a sibling module fails at its injection call, because Dagger finds no
 * factory for it.
 */
package app.injection;

import app.company.invite.InviteFragment;
import app.payroll.schedule.PayrollScheduleFragment;
import app.workweek.WorkweekFragment;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import personalization.PersonalizationFragment;
import tech.branozo.atto.location.geofencing.GeoFenceBroadcastReceiver;
import tech.branozo.atto.location.geofencing.JobSitesGeofenceBroadcastReceiver;
import tech.branozo.atto.ui.auth.signup.SignUpActivity;
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity;
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jobsite.JobSiteActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jobsite.AddEditJobSiteActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jobcode.JobCodeActivity;
import tech.branozo.atto.ui.accountSetup.personalization.timeoff.TimeOffActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jaltalor.JaltaLorActivity;
import tech.branozo.atto.ui.accountSetup.personalization.timeoff.addedit.AddEditTimeOffActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jaltalor.BreakRuleActivity;
import tech.branozo.atto.ui.accountSetup.personalization.jaltalor.CustomBreakDetailsActivity;
import tech.branozo.atto.ui.accountSetup.personalization.displayoptions.TimeOptionsActivity;
import tech.branozo.atto.ui.auth.login.LoginActivity;
import tech.branozo.atto.ui.movement.MovementActivity;

/**
 * Screens and receivers whose fields Dagger fills (their base classes ask for their injector).
 */
@Module
public abstract class ActivityBindingModule {
    /**
     * None of these methods lists extra modules, so each subcomponent sees only the application
     * graph's bindings plus the instance being injected.
     */
    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();

    /**
     * A new subcomponent is made on every injection, so a receiver injected on each broadcast gets
     * fresh unscoped objects each time.
     */
    @ContributesAndroidInjector
    abstract GeoFenceBroadcastReceiver geoFenceBroadcastReceiver();

    @ContributesAndroidInjector
    abstract JobSitesGeofenceBroadcastReceiver jobSitesGeofenceBroadcastReceiver();

    @ContributesAndroidInjector
    abstract SignUpActivity signUpActivity();

    @ContributesAndroidInjector
    abstract GetStartedActivity getStartedActivity();

    @ContributesAndroidInjector
    abstract AccountSetupActivity accountSetupActivity();

    @ContributesAndroidInjector
    abstract JobSiteActivity jobSiteActivity();

    @ContributesAndroidInjector
    abstract AddEditJobSiteActivity addEditJobSiteActivity();

    @ContributesAndroidInjector
    abstract JobCodeActivity jobCodeActivity();

    @ContributesAndroidInjector
    abstract TimeOffActivity timeOffActivity();

    @ContributesAndroidInjector
    abstract JaltaLorActivity jaltaLorActivity();

    @ContributesAndroidInjector
    abstract AddEditTimeOffActivity addEditTimeOffActivity();

    @ContributesAndroidInjector
    abstract BreakRuleActivity breakRuleActivity();

    @ContributesAndroidInjector
    abstract CustomBreakDetailsActivity customBreakDetailsActivity();

    @ContributesAndroidInjector
    abstract TimeOptionsActivity timeOptionsActivity();

    @ContributesAndroidInjector
    abstract PayrollScheduleFragment payrollScheduleFragment();

    @ContributesAndroidInjector
    abstract InviteFragment inviteFragment();

    @ContributesAndroidInjector
    abstract WorkweekFragment workweekFragment();

    @ContributesAndroidInjector
    abstract PersonalizationFragment personalizationFragment();

    /**
     * Dagger keys the injector by the return type, OvertimeSettingsFragment; the method name only
     * names the subcomponent it makes.
     */
    @ContributesAndroidInjector
    abstract app.overtime.OvertimeSettingsFragment setupOvertimeFragment();

    @ContributesAndroidInjector
    abstract MovementActivity movementActivity();
}
