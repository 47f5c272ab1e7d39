package F52;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Builds signatures, descriptors and call sites from compact string descriptions.
 **/
public final class b_2
{
    /** Cached class of java.lang.ClassNotFoundException. */
    static Class g;

    /** Maps primitive type names to their primitive classes. */
    static Hashtable e = new Hashtable();
    static {
        e.put("void", void.class);
        e.put("boolean", boolean.class);
        e.put("byte", byte.class);
        e.put("char", char.class);
        e.put("short", short.class);
        e.put("int", int.class);
        e.put("long", long.class);
        e.put("float", float.class);
        e.put("double", double.class);
    }

    private static Object[] f = new Object[0];

    /** The name passed to each created source location. */
    String c;

    /** The declaring class passed to each created source location. */
    Class a;

    /** The next index assigned to a created descriptor. */
    int d;

    /** What class loader to use to resolve types. */ 
    ClassLoader b;

    /**
     * declaringClass must be non-null because its loader resolves all later type names. A null
     * loader, as for bootstrap classes, makes b() fall back to Class.forName(name).
     */
    public b_2(String name, Class declaringClass) {
        this.c = name;
        this.a = declaringClass;
        d = 0;
        b = declaringClass.getClassLoader();
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
     */
    static Class access$1000(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Loads the class by the specified name. Returns null for the wildcard '*'
     * and the ClassNotFoundException class when the name can't be resolved.
     *
     * @param name the binary name of the class
     * @param loader the class loader to be used
     **/
    static Class b(String name, ClassLoader loader) {
        if (name.equals("*")) {
            return null;
        }

        // Handle primitives.
        Class c = (Class) e.get(name);
        if (c != null) {
            return c;
        }

        try {
            // Class.forName(name) initializes the class. With a loader, passing false defers
            // initialization.
            return (loader == null) ? Class.forName(name) :
                 Class.forName(name, false, loader);
        } catch (ClassNotFoundException ex) {
            // Looked up once and then kept in g.
            if (g == null) {
                g = access$1000("java.lang.ClassNotFoundException");
            }
            return g;
        }
    }

    public static C6.a_2 c(C6.a_2.a_3 descriptor, Object target, Object argument) {
        // All bindings without extra arguments share the one empty array f.
        return new c_2(descriptor, target, argument, f);
    }

    public static C6.a_2 d(C6.a_2.a_3 descriptor, Object target, Object argument, Object extra) {
        return new c_2(descriptor, target, argument, new Object[]{extra});
    }

    /**
     * Constructs a method signature from its modifiers, name, declaring class,
     * parameter types, parameter names, exception types and return type.
     **/
    public D6.a_2 e(
        String modifiers,
        String methodName,
        String declaringClassName,
        String types,
        String paramNames,
        String exceptionTypes,
        String returnType) {

        // Modifiers are hexadecimal, so "9" gives 9, which is public static.
        int methodModifiers = Integer.parseInt(modifiers, 16);

        Class c = b(declaringClassName, b);

        // Empty strings give zero-length arrays. An unresolvable type becomes
        // ClassNotFoundException.class instead of failing.
        StringTokenizer st = new StringTokenizer(types, ":");
        Class[] params = new Class[st.countTokens()];
        for (int index = 0; index < params.length; index++)
            params[index] = b(st.nextToken(), b);
        st = new StringTokenizer(paramNames, ":");
        String[] paramNamesArray = new String[st.countTokens()];
        for (int index = 0; index < paramNamesArray.length; index++)
            paramNamesArray[index] = st.nextToken();
        st = new StringTokenizer(exceptionTypes, ":");
        Class[] exParams = new Class[st.countTokens()];
        for (int index = 0; index < exParams.length; index++)
            exParams[index] = b(st.nextToken(), b);
        Class retType = b(returnType, b);

        return new e_2(methodModifiers, methodName, c, params, paramNamesArray, exParams, retType);
    }
    
    /**
     * Indices start at 0 and follow call order. typeKey becomes the source location's slot.
     */
    public C6.a_2.a_3 f(String methodName, C6.b_2 entry, int typeKey) {
        // Each descriptor created by this instance gets its own index.
        return new c_2.a_2(d++, methodName, entry, g(typeKey, -1));
    }

    public D6.b_2 g(int slot, int index) {
        // Only slot varies between locations; the class and name come from this builder.
        return new g_2(a, c, slot);
    }
    
}
