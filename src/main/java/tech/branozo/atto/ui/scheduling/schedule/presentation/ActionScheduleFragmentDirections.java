/*
 * Builds Jetpack Navigation directions for leaving the schedule screen. There are two
 * argument-free actions to the shifts and conflicts screens, and one typed action to shift
 * details. Each factory returns a new object on every call. The shift details action stores its
 * arguments in a private map filled once by the private constructor, which rejects a null shiftId.
 * getArguments, the getters, equals, hashCode and toString all read that same map, together with
 * the action id that identifies this screen's route.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

import app.res.ResourceIds;

public abstract class ActionScheduleFragmentDirections {
    /**
     * ActionOnlyNavDirections wraps only the action id, so its Bundle carries no arguments.
     */
    public static NavDirections toScheduleShiftsFragment() {
        return new ActionOnlyNavDirections(ResourceIds.action_to_schedule_shifts_fragment);
    }

    /**
     * Like the shifts route, this passes no arguments and differs only in its action id from
     * ResourceIds.
     */
    public static NavDirections toScheduleConflictsFragment() {
        return new ActionOnlyNavDirections(ResourceIds.action_to_schedule_conflicts_fragment);
    }

    /**
     * Throws IllegalArgumentException when shiftId is null; the flags are copied into the map as
     * given.
     */
    public static ToShiftDetailsAction toShiftDetailsBottomSheetFragment(String shiftId, boolean isFromResolvingConflicts, boolean isRequest) {
        return new ToShiftDetailsAction(shiftId, isFromResolvingConflicts, isRequest);
    }

    /**
     * A separate class from the conflicts screen's action of the same name, so getClass differs
     * and instances of the two never compare equal.
     */
    public static class ToShiftDetailsAction implements NavDirections {
        /**
         * After construction this always holds all three keys, because the constructor stores
         * every one or throws.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            // Built fresh per call; keys and value types match what the getters read back.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("shiftId")) {
                __outBundle.putString("shiftId", (String) this.arguments.get("shiftId"));
            }
            if (this.arguments.containsKey("isFromResolvingConflicts")) {
                __outBundle.putBoolean("isFromResolvingConflicts", ((Boolean) this.arguments.get("isFromResolvingConflicts")).booleanValue());
            }
            if (this.arguments.containsKey("isRequest")) {
                __outBundle.putBoolean("isRequest", ((Boolean) this.arguments.get("isRequest")).booleanValue());
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // This is the only value that differs from the conflicts screen's shift details action
            // besides the class itself.
            return ResourceIds.action_schedule_to_shift_details_bottom_sheet_fragment;
        }

        /**
         * Private, so toShiftDetailsBottomSheetFragment is the only way to create this action.
         */
        private ToShiftDetailsAction(String shiftId, boolean isFromResolvingConflicts, boolean isRequest) {
            if (shiftId != null) {
                this.arguments.put("shiftId", shiftId);
                this.arguments.put("isFromResolvingConflicts", isFromResolvingConflicts);
                this.arguments.put("isRequest", isRequest);
                return;
            }
            // Rejecting null up front lets getArguments and getShiftId treat the stored value as a
            // String without further checks.
            throw new IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value.");
        }

        public boolean isFromResolvingConflicts() {
            // Cannot be null here, since the constructor always stores this flag.
            return (Boolean) this.arguments.get("isFromResolvingConflicts");
        }

        public boolean isRequest() {
            return (Boolean) this.arguments.get("isRequest");
        }

        public String getShiftId() {
            return (String) this.arguments.get("shiftId");
        }

        /**
         * Compares each argument's presence and value, then the action id; any mismatch returns
         * false at once.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Rejects null and any object of another class, including a subclass.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToShiftDetailsAction that = (ToShiftDetailsAction) object;
            if (this.arguments.containsKey("shiftId") != that.arguments.containsKey("shiftId")) {
                return false;
            }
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
            // For example, ("a", false, true) built twice reaches this check with equal ids, so
            // the result is true.
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Uses the same 31-based fold as the conflicts version; only getActionId() differs between them.
            return (((((((getShiftId() != null ? getShiftId().hashCode() : 0) + 31) * 31) + (isFromResolvingConflicts() ? 1 : 0)) * 31) + (isRequest() ? 1 : 0)) * 31) + getActionId();
        }

        /**
         * Lists the action id and then each argument through its getter, in the same order as
         * getArguments.
         */
        public String toString() {
            return "ActionScheduleFragmentToShiftDetailsBottomSheetFragment(actionId=" + getActionId() + "){shiftId=" + getShiftId() + ", isFromResolvingConflicts=" + isFromResolvingConflicts() + ", isRequest=" + isRequest() + "}";
        }
    }
}
