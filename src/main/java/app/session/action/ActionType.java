/*
 * Lists nine action kinds, ending with NONE; LOOKUP holds them as a Kotlin EnumEntries list in
 * declaration order.
 */
package app.session.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
