/*
 * One-method callback that takes no arguments and returns nothing, so it carries only the signal
 * itself.
 */
package app.injection2;

public interface ReadyListener {
    void onReady();
}
