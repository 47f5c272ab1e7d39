/*
 * Three mode constants; e holds the result of passing values() to L5.b_2.a.
 */
package F5;

public enum k_2 {
    SYNCHRONIZED,

    PUBLICATION,

    NONE;

    private static final L5.a_2 e = L5.b_2.a(values());
}
