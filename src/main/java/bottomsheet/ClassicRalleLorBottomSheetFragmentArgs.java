/*
 * Holds the navigation arguments for the classic bottom sheet, which need exactly one required,
 * non-null String named "id". The only way to build one is fromBundle, which validates the bundle
 * and stores the value in a map keyed by argument name. equals, hashCode and toString are all
 * based on that single id.
 */
package bottomsheet;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class ClassicRalleLorBottomSheetFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();

    /**
     * Private, so every instance comes from fromBundle and always holds a validated id.
     */
    private ClassicRalleLorBottomSheetFragmentArgs() {
    }

    public static ClassicRalleLorBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        ClassicRalleLorBottomSheetFragmentArgs classicRalleLorBottomSheetFragmentArgs = new ClassicRalleLorBottomSheetFragmentArgs();
        // Sets this class's loader before any read, so values unparcelled from the bundle resolve
        // against it.
        bundle.setClassLoader(ClassicRalleLorBottomSheetFragmentArgs.class.getClassLoader());
        // A missing key and a null value are rejected separately, each with its own
        // IllegalArgumentException message.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("id");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        // After this put, getId() always returns a non-null String.
        classicRalleLorBottomSheetFragmentArgs.values.put("id", string);
        return classicRalleLorBottomSheetFragmentArgs;
    }

    public String getId() {
        return (String) this.values.get("id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ClassicRalleLorBottomSheetFragmentArgs classicRalleLorBottomSheetFragmentArgs = (ClassicRalleLorBottomSheetFragmentArgs) obj;
        // Compares whether the key is present before comparing values, so two instances are equal
        // only when both presence and id match.
        if (this.values.containsKey("id") != classicRalleLorBottomSheetFragmentArgs.values.containsKey("id")) {
            return false;
        }
        return getId() == null ? classicRalleLorBottomSheetFragmentArgs.getId() == null : getId().equals(classicRalleLorBottomSheetFragmentArgs.getId());
    }

    @Override
    public int hashCode() {
        // Computes 31 * 1 plus the id's hash. A null id gives 31, and for id "a" (hash 97) the
        // result is 128.
        return 31 + (getId() != null ? getId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClassicRalleLorBottomSheetFragmentArgs{id=" + getId() + "}";
    }
}
