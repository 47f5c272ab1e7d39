package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum for static param names which will be passed for the particular event
 */
public enum EventProperty {
    /**
     * Property names go with an event's properties, and each string is the constant name in
     * lowercase.
     */
    VALUE("value"),
    USER_UID("user_uid"),
    USER_ROLE("user_role");

    private static final EnumEntries<EventProperty> LOOKUP = EnumEntriesKt.enumEntries(values());

    /**
     * The key sent with a property value; changing it changes the field name.
     */
    private final String paramName;

    EventProperty(final String paramName) { this.paramName = paramName; }

    public final String getParamName() { return paramName; }
}
