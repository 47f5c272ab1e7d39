/*
 * Non-instantiable holder whose static a() builds a new e_2(2, 0, 0) on each call.
 */
package F5;

final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {}

    /** Returns the version 2.0.0. */
    public static final e_2 a() {
        return new e_2(2, 0, 0);
    }
}
