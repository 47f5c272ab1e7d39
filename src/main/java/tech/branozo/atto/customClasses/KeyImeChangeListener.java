package tech.branozo.atto.customClasses;

import android.view.KeyEvent;

/**
 * Told by CustomEditText when the back key is released while its input method is shown.
 */
public interface KeyImeChangeListener {
    void onKeyIme(int keyCode, KeyEvent event);
}
