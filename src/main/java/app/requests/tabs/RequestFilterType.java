/*
 * Two request filters, each mapped to the string returned by getApiValue.
 */
package app.requests.tabs;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequestFilterType {
    TEAM_REQUESTS,
    MY_REQUESTS;

    public final String getApiValue() {
        String value;
        // The mapping is by ordinal, so TEAM_REQUESTS (0) gives "team" and MY_REQUESTS (1) gives
        // "mine". Reordering the constants would swap them.
        switch (ordinal()) {
            case 0:
                value = "team";
                break;
            case 1:
                value = "mine";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
