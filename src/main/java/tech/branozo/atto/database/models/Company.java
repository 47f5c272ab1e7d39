/*
 * Holds one company's settings for a user as a model on DBFlow's BaseModel, which supplies the
 * persistence calls: pay period values, weekly and daily hours and overtime, clock-in and
 * clock-out reminder times with per-weekday switches, role and subscription flags, a trial end, a
 * sync marker and a map tile string. It has no logic beyond storing values. Objects come either
 * from the no-argument constructor, which leaves every field empty, or from the full constructor,
 * which fills everything except id and insists its String arguments are non-null. The setters
 * afterwards check nothing.
 */
package tech.branozo.atto.database.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Company extends BaseModel {
    /**
     * One shared instance of the empty Companion type; it carries no members, so nothing is
     * reached through it.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Separate from companyId; the full constructor does not set it, so there it stays 0 until
     * setId is called.
     */
    private int id;
    private int companyId;
    private int userId;
    private String name;
    /**
     * These string fields are stored and returned unchanged, with no parsing or format check
     * anywhere in this class.
     */
    private String startDay;
    private String weekHours;
    private String dayHours;
    private int weeklyOvertime;
    private int dailyOvertime;
    private int emailPayrol;
    private String payPeriod;
    private int firstPeriod;
    private String secondPeriod;
    /**
     * The two reminder switches and the seven weekday switches are Boolean objects, so each can be
     * true, false or null; null comes from the no-argument constructor or from passing or setting
     * null.
     */
    private Boolean isClockInReminderCheck;
    private Boolean isClockOutReminderCheck;
    private String clockInReminder;
    private String clockOutReminder;
    private Boolean isMonday;
    private Boolean isTuesday;
    private Boolean isWednesday;
    private Boolean isThursday;
    private Boolean isFriday;
    private Boolean isSaturday;
    private Boolean isSunday;
    private String updatedAt;
    private String trialEnds;
    /**
     * Plain int with no range check; any value set is stored as given.
     */
    private int synchronize;
    /**
     * Primitive flags default to false and can never be null, unlike the Boolean switches above.
     */
    private boolean isSubscribed;
    private boolean isAdmin;
    private boolean isManager;
    private boolean isEmployee;
    private String mapTile;

    /**
     * Leaves every String and Boolean field null and every int and boolean field at 0 or false;
     * values are filled in afterwards through the setters.
     */
    public Company() {
        super();
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final int getDailyOvertime() {
        return this.dailyOvertime;
    }

    public final String getDayHours() {
        return this.dayHours;
    }

    public final int getEmailPayrol() {
        return this.emailPayrol;
    }

    public final int getFirstPeriod() {
        return this.firstPeriod;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPayPeriod() {
        return this.payPeriod;
    }

    public final String getSecondPeriod() {
        return this.secondPeriod;
    }

    public final String getStartDay() {
        return this.startDay;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getWeekHours() {
        return this.weekHours;
    }

    public final int getWeeklyOvertime() {
        return this.weeklyOvertime;
    }

    public final boolean isAdmin() {
        return this.isAdmin;
    }

    public final boolean isEmployee() {
        return this.isEmployee;
    }

    public final boolean isManager() {
        return this.isManager;
    }

    public final boolean isSubscribed() {
        return this.isSubscribed;
    }

    /**
     * The four role and subscription flags are set independently; nothing here stops more than one
     * role from being true at once.
     */
    public final void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setDailyOvertime(int dailyOvertime) {
        this.dailyOvertime = dailyOvertime;
    }

    public final void setDayHours(String dayHours) {
        this.dayHours = dayHours;
    }

    public final void setEmailPayrol(int emailPayrol) {
        this.emailPayrol = emailPayrol;
    }

    public final void setEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
    }

    public final void setFirstPeriod(int firstPeriod) {
        this.firstPeriod = firstPeriod;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    /**
     * Like every setter here, stores the argument without a null check, so a field the full
     * constructor required to be non-null can later become null.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public final void setSecondPeriod(String secondPeriod) {
        this.secondPeriod = secondPeriod;
    }

    public final void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public final void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setWeekHours(String weekHours) {
        this.weekHours = weekHours;
    }

    /**
     * Accepts any int, negative included; nothing ties it to dailyOvertime or to the hours
     * strings.
     */
    public final void setWeeklyOvertime(int weeklyOvertime) {
        this.weeklyOvertime = weeklyOvertime;
    }

    public final int getSynchronize() {
        return this.synchronize;
    }

    public final void setSynchronize(int synchronize) {
        this.synchronize = synchronize;
    }

    public final String getClockInReminder() {
        return this.clockInReminder;
    }

    public final String getClockOutReminder() {
        return this.clockOutReminder;
    }

    /**
     * Returns the stored object as is; it may be null, and using it directly in a condition
     * unboxes it and throws NullPointerException in that case.
     */
    public final Boolean isMonday() {
        return this.isMonday;
    }

    public final Boolean isTuesday() {
        return this.isTuesday;
    }

    public final Boolean isWednesday() {
        return this.isWednesday;
    }

    public final Boolean isThursday() {
        return this.isThursday;
    }

    public final Boolean isFriday() {
        return this.isFriday;
    }

    public final Boolean isSaturday() {
        return this.isSaturday;
    }

    public final Boolean isSunday() {
        return this.isSunday;
    }

    /**
     * Same null rule as the weekday getters: check before unboxing.
     */
    public final Boolean isClockInReminderCheck() {
        return this.isClockInReminderCheck;
    }

    public final Boolean isClockOutReminderCheck() {
        return this.isClockOutReminderCheck;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setMonday(Boolean isMonday) {
        this.isMonday = isMonday;
    }

    public final void setTuesday(Boolean isTuesday) {
        this.isTuesday = isTuesday;
    }

    public final void setWednesday(Boolean isWednesday) {
        this.isWednesday = isWednesday;
    }

    public final void setThursday(Boolean isThursday) {
        this.isThursday = isThursday;
    }

    public final void setFriday(Boolean isFriday) {
        this.isFriday = isFriday;
    }

    public final void setSaturday(Boolean isSaturday) {
        this.isSaturday = isSaturday;
    }

    public final void setSunday(Boolean isSunday) {
        this.isSunday = isSunday;
    }

    /**
     * Null is accepted here and is then what isClockInReminderCheck returns.
     */
    public final void setClockInReminderCheck(Boolean isClockInReminderCheck) {
        this.isClockInReminderCheck = isClockInReminderCheck;
    }

    public final void setClockOutReminderCheck(Boolean isClockOutReminderCheck) {
        this.isClockOutReminderCheck = isClockOutReminderCheck;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setClockInReminder(String clockInReminder) {
        this.clockInReminder = clockInReminder;
    }

    public final void setClockOutReminder(String clockOutReminder) {
        this.clockOutReminder = clockOutReminder;
    }

    /**
     * Returned exactly as stored; no comparison with the current date happens in this class.
     */
    public final String getTrialEnds() {
        return this.trialEnds;
    }

    public final void setTrialEnds(String trialEnds) {
        this.trialEnds = trialEnds;
    }

    public final String getMapTile() {
        return this.mapTile;
    }

    public final void setMapTile(String mapTile) {
        this.mapTile = mapTile;
    }

    /**
     * Fills every field except id, which stays 0. The eleven String arguments are checked first,
     * and the first null one makes the call throw before any field is assigned, so no half-filled
     * object is returned. The nine Boolean arguments are not checked and may be null.
     */
    public Company(int companyId, int userId, String name, String startDay, String weekHours, String dayHours, int weeklyOvertime, int dailyOvertime, int emailPayrol, String payPeriod, int firstPeriod, String secondPeriod, Boolean isClockInReminderCheck, Boolean isClockOutReminderCheck, String clockInReminder, String clockOutReminder, Boolean isMonday, Boolean isTuesday, Boolean isWednesday, Boolean isThursday, Boolean isFriday, Boolean isSaturday, Boolean isSunday, String updatedAt, String trialEnds, int synchronize, boolean isSubscribed, boolean isAdmin, boolean isManager, boolean isEmployee, String mapTile) {
        super();
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        Intrinsics.checkParameterIsNotNull(weekHours, "weekHours");
        Intrinsics.checkParameterIsNotNull(dayHours, "dayHours");
        Intrinsics.checkParameterIsNotNull(payPeriod, "payPeriod");
        Intrinsics.checkParameterIsNotNull(secondPeriod, "secondPeriod");
        Intrinsics.checkParameterIsNotNull(clockInReminder, "clockInReminder");
        Intrinsics.checkParameterIsNotNull(clockOutReminder, "clockOutReminder");
        Intrinsics.checkParameterIsNotNull(updatedAt, "updatedAt");
        Intrinsics.checkParameterIsNotNull(trialEnds, "trialEnds");
        Intrinsics.checkParameterIsNotNull(mapTile, "mapTile");
        // Assignments mirror the parameter list; a new field has to be added both there and here,
        // or it keeps its default value.
        this.companyId = companyId;
        this.userId = userId;
        this.name = name;
        this.startDay = startDay;
        this.weekHours = weekHours;
        this.dayHours = dayHours;
        this.weeklyOvertime = weeklyOvertime;
        this.dailyOvertime = dailyOvertime;
        this.emailPayrol = emailPayrol;
        this.payPeriod = payPeriod;
        this.firstPeriod = firstPeriod;
        this.secondPeriod = secondPeriod;
        this.isClockInReminderCheck = isClockInReminderCheck;
        this.isClockOutReminderCheck = isClockOutReminderCheck;
        this.clockInReminder = clockInReminder;
        this.clockOutReminder = clockOutReminder;
        this.isMonday = isMonday;
        this.isTuesday = isTuesday;
        this.isWednesday = isWednesday;
        this.isThursday = isThursday;
        this.isFriday = isFriday;
        this.isSaturday = isSaturday;
        this.isSunday = isSunday;
        this.updatedAt = updatedAt;
        this.trialEnds = trialEnds;
        this.synchronize = synchronize;
        this.isSubscribed = isSubscribed;
        this.isAdmin = isAdmin;
        this.isManager = isManager;
        this.isEmployee = isEmployee;
        this.mapTile = mapTile;
    }

    /**
     * Empty nested type with no fields or methods; besides the private constructor it exposes one
     * that takes a marker argument and ignores it.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwards to the private constructor; the marker is unused, and the Companion field above
         * passes null for it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
