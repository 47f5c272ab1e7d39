/*
 * Contract for a holder that exposes a value and a boolean flag a().
 */
package F5;

public interface g_2 {
    Object getValue();
    boolean a();
}
