/*
 * Extends the platform text field so that a back-key release, which reaches onKeyPreIme before the
 * input method does, clears focus and then calls the listener set through setKeyImeChangeListener
 * with the same two arguments. Without a listener only the focus change happens.
 */
package tech.branozo.atto.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class CustomEditText extends EditText {
    /**
     * Null until setKeyImeChangeListener runs; that setter rejects null, so once set the listener
     * can be replaced but not cleared.
     */
    private KeyImeChangeListener imeListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // On release of the back key the field loses focus and the listener is told.
    @Override
    public boolean onKeyPreIme(int i, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // This fires once per press, on release, not on the press itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Focus is cleared before the listener runs, so the listener already sees the field
            // without focus.
            clearFocus();
            KeyImeChangeListener keyImeChangeListener = this.imeListener;
            if (keyImeChangeListener != null) {
                if (keyImeChangeListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                keyImeChangeListener.onKeyIme(i, event);
            }
        }
        // This override never consumes the event itself; whatever the base implementation returns
        // decides the outcome.
        return super.onKeyPreIme(i, event);
    }

    public final void setKeyImeChangeListener(KeyImeChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.imeListener = listener;
    }
}
