/*
 * Parses and holds the edit-shift screen's navigation arguments. fromBundle reads a required
 * non-null shiftId string and a required isFromResolvingConflicts boolean into an untyped map. It
 * fails fast with IllegalArgumentException when either value is missing or shiftId is null. The
 * getters cast the map entries back to their types, and equals, hashCode and toString are built
 * from those two values.
 */
package app.ui.editshift;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class EditShiftFragmentArgs implements NavArgs {
    /**
     * Keyed by the bundle key names; with the constructor private, fromBundle is the only path
     * that fills it, and it either stores both keys or throws.
     */
    private final HashMap arguments = new HashMap();

    private EditShiftFragmentArgs() {
    }

    public static EditShiftFragmentArgs fromBundle(Bundle bundle) {
        EditShiftFragmentArgs __result = new EditShiftFragmentArgs();
        // Setting the class loader before reading lets the bundle unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(EditShiftFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shiftId")) {
            String shiftId;
            shiftId = bundle.getString("shiftId");
            if (shiftId == null) {
                throw new IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("shiftId", shiftId);
        } else {
            throw new IllegalArgumentException("Required argument \"shiftId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isFromResolvingConflicts")) {
            boolean isFromResolvingConflicts;
            // No null check is needed here because getBoolean returns a primitive; a key holding a
            // non-boolean value reads as false.
            isFromResolvingConflicts = bundle.getBoolean("isFromResolvingConflicts");
            __result.arguments.put("isFromResolvingConflicts", Boolean.valueOf(isFromResolvingConflicts));
        } else {
            throw new IllegalArgumentException("Required argument \"isFromResolvingConflicts\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIsFromResolvingConflicts() {
        // Unboxes the Boolean that fromBundle stored.
        return (boolean) arguments.get("isFromResolvingConflicts");
    }

    public String getShiftId() {
        return (String) arguments.get("shiftId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditShiftFragmentArgs that = (EditShiftFragmentArgs) object;
        if (arguments.containsKey("shiftId") != that.arguments.containsKey("shiftId")) {
            return false;
        }
        // Compares shiftId in a null-tolerant way, though fromBundle never stores null.
        if (getShiftId() != null ? !getShiftId().equals(that.getShiftId()) : that.getShiftId() != null) {
            return false;
        }
        if (arguments.containsKey("isFromResolvingConflicts") != that.arguments.containsKey("isFromResolvingConflicts")) {
            return false;
        }
        if (getIsFromResolvingConflicts() != that.getIsFromResolvingConflicts()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getShiftId() != null ? getShiftId().hashCode() : 0);
        // Worked example: shiftId "a" (hash 97) with true gives 31 * (31 + 97) + 1 = 3969.
        result = 31 * result + (getIsFromResolvingConflicts() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditShiftFragmentArgs{"
                + "shiftId=" + getShiftId()
                + ", isFromResolvingConflicts=" + getIsFromResolvingConflicts()
                + "}";
    }
}
