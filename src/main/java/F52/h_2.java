package F52;

import java.lang.reflect.Modifier;

/**
 * Formats signatures in various verbosity levels.
 **/
class h_2
{
    /**
     * j hides types, k shows simple type names, and l shows modifiers and full names.
     */
    static h_2 j;
    static h_2 k;
    static h_2 l;

    /** The slot of this formatter in the signature string cache. */
    int i;

    /** Notes whether simple names or fully-qualified names should be used for types. **/
    boolean a = true;

    /** Notes whether or not to show types. **/
    boolean b = true;

    /** Notes whether or not to show thrown types. **/
    boolean c = false;

    /** Indicates if we should show modifiers. */
    boolean d = false;

    /**
     * Whether the simple name or fully-qualified name of the declaring class
     * should be used.
     **/
    boolean e = false;

    boolean f = true;

    boolean g = true;

    boolean h = true;

    static {
        j = new h_2();
        j.a = true;
        j.b = false;
        j.c = false;
        j.d = false;
        j.e = true;
        j.f = false;
        j.g = false;
        j.i = 0;

        k = new h_2();
        k.a = true;
        k.b = true;
        k.c = false;
        k.d = false;
        k.e = false;
        j.i = 1;

        l = new h_2();
        l.a = false;
        l.b = true;
        l.c = false;
        l.d = true;
        l.e = false;
        l.h = false;
        l.i = 2;
    }

    /**
     * Appends the parameter types in parenthesis, or "(..)" when types
     * are hidden and there are parameters.
     **/
    public void a(StringBuffer buf, Class[] paramTypes) {
        if (paramTypes == null) {
            return;
        } else if (!b) {
            // With types hidden, "()" and "(..)" still tell an empty list from a non-empty one.
            if (paramTypes.length == 0) {
                buf.append("()");
            } else {
                buf.append("(..)");
            }
            return;
        } else {
            buf.append("(");
            c(buf, paramTypes);
            buf.append(")");
            return;
        }
    }

    /**
     * Appends the thrown types when they are to be shown.
     **/
    public void b(StringBuffer buf, Class[] exParams) {
        // A null or empty exception list prints nothing, even when c is set.
        if (c && exParams != null && exParams.length != 0) {
            buf.append(" throws ");
            c(buf, exParams);
        }
    }

    public void c(StringBuffer buf, Class[] types) {
        for (int index = 0; index < types.length; index++) {
            if (index > 0) {
                buf.append(", ");
            }
            buf.append(g(types[index]));
        }
    }

    // Returns the part after the last '-'.
    String d(final String name) {
        final int lastIndex = name.lastIndexOf('-');
        // "pre-run" gives "run", and a name without '-' is returned whole.
        return (lastIndex == -1) ? name : name.substring(lastIndex + 1);
    }

    String e(int mods) {
        if (!d) {
            return "";
        }
        String modString = Modifier.toString(mods);
        // Modifier.toString(9) is "public static", so this yields "public static ". Zero modifiers
        // give "".
        return modString.length() == 0 ? "" : modString + " ";
    }

    public String f(final Class c, final String name) {
        return h(c, name, e);
    }

    public String g(final Class c) {
        // Uses the class's own name, unlike f(), which takes the name passed in.
        return h(c, c.getName(), a);
    }

    String h(final Class c, final String name, final boolean simpleNames) {
        if (c == null) {
            // A null class prints as ANONYMOUS.
            return "ANONYMOUS";
        } else if (c.isArray()) {
            Class componentType = c.getComponentType();
            // Arrays recurse on the component type, so String[][] becomes "String[][]" with simple
            // names.
            return h(componentType, componentType.getName(), simpleNames) + "[]";
        } else if (simpleNames) {
            // "java.util.Map$Entry" becomes "Map$Entry" and then "Map.Entry".
            return i(name).replace('$', '.');
        } else {
            return name.replace('$', '.');
        }
    }

    String i(String name) {
        int lastDot = name.lastIndexOf('.');
        return (lastDot == -1) ? name : name.substring(lastDot + 1);
    }

}
