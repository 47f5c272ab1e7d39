/*
 * Builds Jetpack Navigation directions that leave the scheduling conflicts screen, pairing a fixed
 * action id from ResourceIds with typed arguments. The static factories are the only way to get an
 * action, because both nested constructors are private. Each action fills its private map once in
 * the constructor, rejecting a null id. From then on getArguments copies the map into a new Bundle
 * under the same keys the getters read. equals, hashCode and toString all work from those map
 * values plus the action id, so two actions built from equal inputs compare equal and hash alike.
 */
package tech.branozo.atto.ui.scheduling.conflicts.presentation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

import app.res.ResourceIds;

public abstract class ActionSchedulingConflictsFragmentDirections {
    /**
     * The id must be non-null or the constructor throws IllegalArgumentException before any object
     * is returned.
     */
    public static ToClassicRalleLorAction toClassicRalleLorBottomSheetFragment(String id) {
        return new ToClassicRalleLorAction(id);
    }

    /**
     * Only shiftId is checked for null; the two flags are primitives and so always have a value.
     */
    public static ToShiftDetailsAction toShiftDetailsBottomSheetFragment(String shiftId, boolean isFromResolvingConflicts, boolean isRequest) {
        return new ToShiftDetailsAction(shiftId, isFromResolvingConflicts, isRequest);
    }

    /**
     * Arguments live in a map so getArguments() can copy only the keys present into the Bundle.
     */
    public static class ToShiftDetailsAction implements NavDirections {
        /**
         * Holds the keys "shiftId", "isFromResolvingConflicts" and "isRequest"; the flags are
         * stored boxed as Boolean and unboxed by the getters.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes a caller makes to it never reach the
            // map.
            Bundle __outBundle = new Bundle();
            // For any constructed instance all three checks pass, since the constructor stores
            // every key or throws.
            if (this.arguments.containsKey("shiftId")) {
                __outBundle.putString("shiftId", (String) this.arguments.get("shiftId"));
            }
            if (this.arguments.containsKey("isFromResolvingConflicts")) {
                // Unboxes the stored Boolean so the Bundle holds a primitive boolean under the
                // same key.
                __outBundle.putBoolean("isFromResolvingConflicts", ((Boolean) this.arguments.get("isFromResolvingConflicts")).booleanValue());
            }
            if (this.arguments.containsKey("isRequest")) {
                __outBundle.putBoolean("isRequest", ((Boolean) this.arguments.get("isRequest")).booleanValue());
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // This id differs from the one used by the schedule screen's shift details action,
            // which is what tells the two apart in equals.
            return ResourceIds.action_scheduling_conflicts_to_shift_details_bottom_sheet_fragment;
        }

        private ToShiftDetailsAction(String shiftId, boolean isFromResolvingConflicts, boolean isRequest) {
            if (shiftId != null) {
                this.arguments.put("shiftId", shiftId);
                // Both flags are autoboxed into Boolean values when put into the raw map.
                this.arguments.put("isFromResolvingConflicts", isFromResolvingConflicts);
                this.arguments.put("isRequest", isRequest);
                return;
            }
            // Null is rejected here because getArguments() and getShiftId() assume a String value.
            throw new IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value.");
        }

        public boolean isFromResolvingConflicts() {
            // The constructor always stores this key, so the value is non-null and unboxing cannot
            // fail.
            return (Boolean) this.arguments.get("isFromResolvingConflicts");
        }

        public boolean isRequest() {
            return (Boolean) this.arguments.get("isRequest");
        }

        public String getShiftId() {
            return (String) this.arguments.get("shiftId");
        }

        /**
         * Checks, for each argument in turn, that both maps agree on the key's presence and then
         * on its value, and only then compares action ids.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing getClass rather than using instanceof means an instance of any subclass
            // never equals this one.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToShiftDetailsAction that = (ToShiftDetailsAction) object;
            if (this.arguments.containsKey("shiftId") != that.arguments.containsKey("shiftId")) {
                return false;
            }
            // Null-safe comparison: two null shiftIds count as equal, and a null against a
            // non-null does not.
            if (getShiftId() != null ? !getShiftId().equals(that.getShiftId()) : that.getShiftId() != null) {
                return false;
            }
            if (this.arguments.containsKey("isFromResolvingConflicts") != that.arguments.containsKey("isFromResolvingConflicts")) {
                return false;
            }
            if (isFromResolvingConflicts() != that.isFromResolvingConflicts()) {
                return false;
            }
            if (this.arguments.containsKey("isRequest") != that.arguments.containsKey("isRequest")) {
                return false;
            }
            if (isRequest() != that.isRequest()) {
                return false;
            }
            // For example, two actions built with ("s1", true, false) pass every earlier check and
            // end here with the same id, so they are equal.
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        /**
         * Kept in line with equals: equal objects share shiftId, both flags and action id, so they
         * produce the same value.
         */
        public int hashCode() {
            // Starts from shiftId's hash (0 if null), adds 31, then folds in each flag as 1 or 0
            // and finally getActionId(), multiplying by 31 between steps; for example with a hash of 0, both
            // flags false and id N this gives 29791 + N.
            return (((((((getShiftId() != null ? getShiftId().hashCode() : 0) + 31) * 31) + (isFromResolvingConflicts() ? 1 : 0)) * 31) + (isRequest() ? 1 : 0)) * 31) + getActionId();
        }

        /**
         * Prints the action id first, then every argument read through its getter.
         */
        public String toString() {
            return "ActionSchedulingConflictsFragmentToShiftDetailsBottomSheetFragment(actionId=" + getActionId() + "){shiftId=" + getShiftId() + ", isFromResolvingConflicts=" + isFromResolvingConflicts() + ", isRequest=" + isRequest() + "}";
        }
    }

    /**
     * Same pattern as the shift details action, but with a single required argument stored under
     * "id".
     */
    public static class ToClassicRalleLorAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true after construction, since the constructor stores "id" or throws.
            if (this.arguments.containsKey("id")) {
                __outBundle.putString("id", (String) this.arguments.get("id"));
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed id for this action; it is included in equals, hashCode and the toString text.
            return ResourceIds.action_to_classic_time_off_details_bottom_sheet_fragment;
        }

        private ToClassicRalleLorAction(String id) {
            if (id != null) {
                this.arguments.put("id", id);
                return;
            }
            // Thrown before the map is touched, so no half-filled action can exist.
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }

        public String getId() {
            return (String) this.arguments.get("id");
        }

        /**
         * Two actions are equal when their id strings are equal, with null matching only null, and
         * their action ids match.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToClassicRalleLorAction that = (ToClassicRalleLorAction) object;
            if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Hash is (hash of id, or 0 when null, + 31) * 31 + getActionId(); for example a null id gives
            // 961 + getActionId().
            return (((getId() != null ? getId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * For an id "x" this yields the class label followed by "(actionId=" plus the id number
         * and then "){id=x}".
         */
        public String toString() {
            return "ActionSchedulingConflictsFragmentToClassicRalleLorBottomSheetFragment(actionId=" + getActionId() + "){id=" + getId() + "}";
        }
    }
}
