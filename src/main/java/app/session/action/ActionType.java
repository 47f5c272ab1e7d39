package app.session.action;

import app.enums.EnumEntries;
import app.enums.EnumEntriesFactory;

public enum ActionType {
    EDIT,
    EDIT_TIME_OFF,
    DELETE,
    DELETE_TIME_OFF,
    MANUAL_CLOCK_IN,
    MANUAL_CLOCK_OUT,
    ADD_NOTE,
    MAP_CLICK,
    NONE;

    /**
     * This is built once at class load from values(), in declaration order.
     */
    private static final EnumEntries LOOKUP = EnumEntriesFactory.asEnumEntries(values());
}
