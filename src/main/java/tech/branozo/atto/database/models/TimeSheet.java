/*
 * Stores one clock-in and clock-out record as a model on DBFlow's BaseModel: start and end
 * strings, latitude and longitude strings for each end, their accuracy strings and addresses, a
 * type, ids for the record, user and company, and two int state markers. It only holds values. The
 * full constructor sets the core fields and rejects null for its six strings, while company id,
 * addresses, accuracies and type are filled later through setters, and only one setter checks its
 * argument.
 */
package tech.branozo.atto.database.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSheet extends BaseModel {
    /**
     * Set by the full constructor alongside timeSheet_id; the two are separate ints and nothing
     * here keeps them in step.
     */
    private int id;
    private int timeSheet_id;
    private int user_id;
    private int companyId;
    private String start;
    private String end;
    private String clockin_latitude;
    private String clockin_longitude;
    private String clockout_latitude;
    private String clockout_longitude;
    /**
     * Neither int is range-checked; the values callers choose are stored as given.
     */
    private int clock_state;
    private int clockSynchronized;
    /**
     * Two accessor pairs below read and write this one field.
     */
    private String clockInAddress;
    private String clockOutAddress;
    private String start_accuracy;
    private String end_accuracy;
    private String type;

    /**
     * Leaves all Strings null and all ints 0.
     */
    public TimeSheet() {
        super();
    }

    public final int getClockSynchronized() {
        return this.clockSynchronized;
    }

    public final int getClock_state() {
        return this.clock_state;
    }

    public final String getClockin_latitude() {
        return this.clockin_latitude;
    }

    public final String getClockin_longitude() {
        return this.clockin_longitude;
    }

    public final String getClockout_latitude() {
        return this.clockout_latitude;
    }

    public final String getClockout_longitude() {
        return this.clockout_longitude;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStart() {
        return this.start;
    }

    public final int getTimeSheet_id() {
        return this.timeSheet_id;
    }

    public final int getUser_id() {
        return this.user_id;
    }

    public final void setClockSynchronized(int clockSynchronized) {
        this.clockSynchronized = clockSynchronized;
    }

    public final void setClock_state(int clock_state) {
        this.clock_state = clock_state;
    }

    public final void setClockin_latitude(String clockin_latitude) {
        this.clockin_latitude = clockin_latitude;
    }

    public final void setClockin_longitude(String clockin_longitude) {
        this.clockin_longitude = clockin_longitude;
    }

    public final void setClockout_latitude(String clockout_latitude) {
        this.clockout_latitude = clockout_latitude;
    }

    public final void setClockout_longitude(String clockout_longitude) {
        this.clockout_longitude = clockout_longitude;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setTimeSheet_id(int timeSheet_id) {
        this.timeSheet_id = timeSheet_id;
    }

    public final void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Checks start, end and the four coordinate strings for null and throws on the first null
     * before any assignment. companyId, both addresses, both accuracies and type are not
     * parameters, so they stay 0 or null until their setters run.
     */
    public TimeSheet(int id, int timeSheet_id, int user_id, String start, String end, String clockin_latitude, String clockin_longitude, String clockout_latitude, String clockout_longitude, int clock_state, int clockSynchronized) {
        super();
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(clockin_latitude, "clockin_latitude");
        Intrinsics.checkParameterIsNotNull(clockin_longitude, "clockin_longitude");
        Intrinsics.checkParameterIsNotNull(clockout_latitude, "clockout_latitude");
        Intrinsics.checkParameterIsNotNull(clockout_longitude, "clockout_longitude");
        this.id = id;
        this.timeSheet_id = timeSheet_id;
        this.user_id = user_id;
        this.start = start;
        this.end = end;
        this.clockin_latitude = clockin_latitude;
        this.clockin_longitude = clockin_longitude;
        this.clockout_latitude = clockout_latitude;
        this.clockout_longitude = clockout_longitude;
        this.clock_state = clock_state;
        this.clockSynchronized = clockSynchronized;
    }

    public final String getEnd() {
        return this.end;
    }

    /**
     * No null check, so end can become null after the constructor required it to be non-null.
     */
    public final void setEnd(String end) {
        this.end = end;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Same field as getClockInAddress further down, so the two getters always agree.
     */
    public final String getClockInaddress() {
        return this.clockInAddress;
    }

    public final void setClockInaddress(String clockInaddress) {
        // Only this setter rejects null; setClockInAddress below stores null as given, so the
        // choice of setter decides whether null can reach the field.
        Intrinsics.checkParameterIsNotNull(clockInaddress, "clockInaddress");
        this.clockInAddress = clockInaddress;
    }

    public final String getClockOutAddress() {
        return this.clockOutAddress;
    }

    public final void setClockOutAddress(String clockOutAddress) {
        this.clockOutAddress = clockOutAddress;
    }

    public final String getStart_accuracy() {
        return this.start_accuracy;
    }

    /**
     * Accuracy is kept as a string and never parsed, like the coordinates.
     */
    public final void setStart_accuracy(String start_accuracy) {
        this.start_accuracy = start_accuracy;
    }

    public final String getEnd_accuracy() {
        return this.end_accuracy;
    }

    public final void setEnd_accuracy(String end_accuracy) {
        this.end_accuracy = end_accuracy;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getClockInAddress() {
        return this.clockInAddress;
    }

    /**
     * Writes the same field as setClockInaddress but without its null check.
     */
    public final void setClockInAddress(String clockInAddress) {
        this.clockInAddress = clockInAddress;
    }
}
