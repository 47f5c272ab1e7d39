package app.ui.emoji;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;

/**
 * Helper class for {@link android.widget.EditText} for emoji processing.
 */
public final class EmojiEditTextHelper {

    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiCount = 0;
    private final EmojiEditTextHelperImpl helper;

    /**
     * Default constructor.
     *
     * @param textView the editText instance, cannot be {@code null}
     */
    public EmojiEditTextHelper(final EditText textView, boolean expectInitializedEmojiCompat) {
        Preconditions.checkNotNull(textView, "editText cannot be null");
        helper = new EnabledEmojiEditTextHelperImpl(textView, expectInitializedEmojiCompat);
    }

    /**
     * Wraps and returns the passed {@link KeyListener}. If {@code listener} is null returns null.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        return helper.wrapKeyListener(listener);
    }



    /**
     * Returns boolean based on the enabled state of {@link EmojiEditTextHelper}.
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Wraps and returns the passed {@link InputConnection}. If {@code inputConnection} is null
     * returns null.
     */
    public InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                   EditorInfo outAttrs) {
        // Null is returned before delegating, so the implementation never wraps null.
        if (inputConnection == null) {
            return null;
        }
        return helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    /**
     * Enables or disables emoji processing.
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * Strategy behind EmojiEditTextHelper. Only the enabled implementation is ever created.
     */
    abstract static class EmojiEditTextHelperImpl {

        /**
         * Wraps and returns the passed key listener.
         */
        abstract KeyListener wrapKeyListener(KeyListener keyListener);

        /**
         * Returns boolean based on the enabled state of {@link EmojiEditTextHelper}.
         */
        abstract boolean isEnabled();

        /**
         * Wraps and returns the passed InputConnection.
         */
        abstract InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                         EditorInfo outAttrs);

        /**
         * Enables or disables emoji processing on the EditText. It is enabled by default.
         */
        abstract void setEnabled(boolean enabled);
    }

    private static class EnabledEmojiEditTextHelperImpl extends EmojiEditTextHelperImpl {
        private final EditText editText;

        private final EmojiTextWatcher watcher;

        EnabledEmojiEditTextHelperImpl(EditText editText, boolean expectInitializedEmojiCompat) {
            this.editText = editText;
            watcher = new EmojiTextWatcher(editText, expectInitializedEmojiCompat);
            // The watcher is attached first and the editable factory set after it, both once per
            // helper.
            editText.addTextChangedListener(watcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override
        KeyListener wrapKeyListener(KeyListener keyListener) {
            final KeyListener returnListener;
            // Listeners that are already wrapped come back unchanged, so repeated calls never nest
            // wrappers.
            if (keyListener instanceof KeyListenerWrapper) {
                returnListener = keyListener;
            } else if (keyListener == null) {
                returnListener = null;
            } else if (keyListener instanceof NumberKeyListener) {
                returnListener = keyListener;
            } else {
                returnListener = new KeyListenerWrapper(keyListener);
            }
            return returnListener;
        }



        @Override
        boolean isEnabled() {
            return watcher.isEnabled();
        }

        @Override
        InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                EditorInfo outAttrs) {
            // An existing wrapper is returned as is to avoid double wrapping.
            if (inputConnection instanceof InputConnectionWrapper) {
                return inputConnection;
            }
            return new InputConnectionWrapper(editText, inputConnection, outAttrs);
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only the watcher holds the enabled state. Turning it on makes the watcher reprocess
            // the whole text.
            watcher.setEnabled(enabled);
        }


    }

}
