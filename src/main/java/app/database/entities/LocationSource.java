/*
 * Enumerates four location sources, each carrying a fixed numeric id from 1 to 4, which getId
 * exposes separately from the ordinal.
 */
package app.database.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationSource {
    LAST_DRIVE(1),
    LAST_KNOWN_LOCATION(2),
    LAST_REGION_LOCATION(3),
    LAST_ON_FOOT_LOCATION(4);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int id;


    private LocationSource(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
