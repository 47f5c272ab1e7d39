/*
 * Holds one fixed value as a g_2 whose a() always reports true; its text is String.valueOf of that
 * value, so null prints "null".
 */
package F5;

import java.io.Serializable;

public final class d_2 implements g_2, Serializable {
    private final Object a;

    public d_2(Object value) {
        this.a = value;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public Object getValue() {
        return a;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
