package F52;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

/**
 * An abstract base for signatures described by a '-' separated string.
 **/
abstract class f_2 implements C6.b_2
{
    /**
     * Static, so one failed cache creation turns caching off for every signature.
     */
    private static boolean h = true;
    static String[] i = new String[0];
    static Class[] j = new Class[0];
    String c;
    a_2 e;
    private String f;
    ClassLoader g = null;
    /**
     * -1 marks the modifiers as not yet known, and i() then parses them from segment 0.
     */
    int a;
    String b;
    Class d;

    f_2(int modifiers, String name, Class declaringClass) {
        this.a = modifiers;
        this.b = name;
        this.d = declaringClass;
    }

    private ClassLoader h() {
        if (g == null) {
            g = getClass().getClassLoader();
        }
        return g;
    }

    /**
     * Returns the specified segment as a hexadecimal integer.
     **/
    int b(int index) {
        // Segments are hexadecimal, so "11" yields 17. A non-hex segment throws
        // NumberFormatException.
        return Integer.parseInt(c(index), 16);
    }

    /**
     * Returns the specified '-' segment.
     *
     * @param index 0 for the first segment.
     **/
    String c(int index) {
        // For "1-run-Foo" and index 1 this returns "run". With no '-' at all, index 0 returns the
        // whole string.
        int start = 0;
        int end = f.indexOf('-');

        while (index-- > 0) {
            start = end + 1;
            end = f.indexOf('-', start);
        }

        // The last segment has no trailing '-', so it runs to the end of the string.
        if (end == -1) {
            end = f.length();
        }

        return f.substring(start, end);
    }

    /**
     * Loads the class found at the specified segment index.
     **/
    Class d(int segment) {
        return F6.b_2.b(c(segment), h());
    }

    /**
     * Loads the classes found at the specified segment index.
     **/
    Class[] e(int segment) {
        String names = c(segment);

        // ':' is the separator character.
        StringTokenizer st = new StringTokenizer(names, ":");
        // An empty segment yields a zero-length array.
        Class[] classes = new Class[st.countTokens()];

        for (int index=0; index<classes.length; index++) {
            classes[index] = F6.b_2.b(st.nextToken(), h());
        }

        return classes;
    }

    public Class f() {
        if (d == null) {
            // The declaring type is always at segment index 2.
            d = d(2);
        }
        return d;
    }

    public String g() {
        if (c == null) {
            // Cached in c after the first call, so a later change to d does not update it.
            c = f().getName();
        }
        return c;
    }

    public int i() {
        // The modifiers are always at the first segment.
        if (a == -1) {
            a = b(0);
        }
        return a;
    }

    public String j() {
        // The name is always at the second segment.
        if (b == null) {
            b = c(1);
        }
        return b;
    }

    /**
     * The formatter's slot i is the cache index, so it must be 0, 1 or 2.
     */
    String k(h_2 formatter) {
        String string = null;

        if (h) {
            if (e == null) {
                try {
                    // Right after creation the lookup is skipped, since the new cache is empty.
                    e = new b_2();
                } catch (Throwable t) {
                    // Disable the cache if it cannot be created.
                    h = false;
                }
            } else {
                string = e.get(formatter.i);
            }
        }

        // A miss, a cleared soft reference and disabled caching all fall back to formatting.
        if (string == null) {
            string = a(formatter);
        }

        // The result is stored again even when it came from the cache.
        if (h) {
            e.a(formatter.i, string);
        }

        return string;
    }

    @Override
    public final String toString() {
        return k(h_2.k);
    }

    protected abstract String a(h_2 formatter);

    private interface a_2 {
        void a(int index, String string);
        String get(int index);
    }

    /**
     * A memory sensitive cache.
     **/
    private static final class b_2 implements a_2 {
        /**
         * Soft, so the GC may drop the strings under memory pressure. Readers then see null and
         * rebuild.
         */
        private SoftReference a;

        public b_2() {
            c();
        }

        private String[] b() {
            return (String[]) a.get();
        }

        private String[] c() {
            // One slot per formatter.
            String[] strings = new String[3];
            a = new SoftReference(strings);
            return strings;
        }

        @Override
        public void a(int index, String string) {
            String[] strings = b();
            if (strings == null) {
                // A cleared array is replaced with a fresh empty one, so the other slots are lost
                // too.
                strings = c();
            }
            strings[index] = string;
        }

        @Override
        public String get(int index) {
            String[] strings = b();
            return (strings == null) ? null : strings[index];
        }
    }

}
