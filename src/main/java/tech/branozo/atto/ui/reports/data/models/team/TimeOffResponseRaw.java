package tech.branozo.atto.ui.reports.data.models.team;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw;
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw;
import tech.branozo.atto.ui.reports.data.models.common.timeoff.TimeOffObjectRaw;

/**
 * Kept from shrinking so the field names survive for the SerializedName keys; immutable once built.
 */
@Keep
public final class TimeOffResponseRaw {
    /**
     * The SerializedName strings are the wire keys, so renaming a field here does not change the mapping.
     */
    @SerializedName("header")
    private final LabelSubValueRaw header;
    @SerializedName("period")
    private final PeriodPayloadRaw period;
    @SerializedName("paid_time_off")
    private final TimeOffObjectRaw paidTimeOff;
    @SerializedName("unpaid_time_off")
    private final TimeOffObjectRaw unPaidTimeOff;

    /**
     * No argument is checked, so any part may be null when the payload omits it.
     */
    public TimeOffResponseRaw(LabelSubValueRaw header,
                              PeriodPayloadRaw period,
                              TimeOffObjectRaw paidTimeOff,
                              TimeOffObjectRaw unPaidTimeOff) {
        this.header = header;
        this.period = period;
        this.paidTimeOff = paidTimeOff;
        this.unPaidTimeOff = unPaidTimeOff;
    }

    public final LabelSubValueRaw getHeader() {
        return header;
    }

    public final TimeOffObjectRaw getPaidTimeOff() {
        return paidTimeOff;
    }

    public final PeriodPayloadRaw getPeriod() {
        return period;
    }

    public final TimeOffObjectRaw getUnPaidTimeOff() {
        return unPaidTimeOff;
    }
}
