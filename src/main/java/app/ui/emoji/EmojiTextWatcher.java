/*
 * Processes emoji in an EditText's text as it is typed. With EmojiCompat loaded, onTextChanged
 * processes just the inserted range; while loading, it registers a lazily created callback that
 * later reprocesses the whole text. setEnabled unregisters that callback on every change and, when
 * turning on, reprocesses the whole text at once. processEditText is the shared full-text path and
 * keeps the cursor selection across processing.
 */
package app.ui.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Watcher for EditText to preprocess editable text to provide emoji support.
 */
final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;

    /**
     * When false, text is not processed until EmojiCompat is configured.
     */
    private final boolean bypassIfUninitialized;

    private boolean enabled;

    /**
     * Upper limit passed to EmojiCompat.process for each edit. It stays at Integer.MAX_VALUE,
     * since nothing here changes it.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;

    /**
     * Emoji replace strategy passed on when processing the attached EditText.
     */
    private int replaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;
    /**
     * Created on first need and then reused, so setEnabled unregisters the same instance that
     * onTextChanged registered.
     */
    private EmojiCompat.InitCallback processor;

    EmojiTextWatcher(final EditText editText, boolean expectInitializedEmojiCompat) {
        this.editText = editText;
        bypassIfUninitialized = expectInitializedEmojiCompat;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getProcessor() {
        if (processor == null) {
            processor = new WeakEditTextInitCallback(editText);
        }
        return processor;
    }

    /**
     * Skips unless loading succeeded and the EditText is non-null and attached to a window. The
     * selection is read before processing and restored afterwards from the saved values.
     */
    static void processEditText(EditText editText, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
                && (editText != null && editText.isAttachedToWindow())) {
            final Editable editable = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);

            final EmojiCompat emojiCompat = EmojiCompat.get();
            emojiCompat.process(editable);
            // Restore the cursor position.
            EmojiInputFilter.updateSpans(editable, selectionStart, selectionEnd);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Acts only on a real change. Any registered callback is dropped first; enabling then
     * reprocesses the whole text using the current load state, so text typed while disabled also
     * gets processed.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            if (processor != null) {
                final EmojiCompat emojiCompat = EmojiCompat.get();
                emojiCompat.unregisterInitCallback(processor);
            }
            this.enabled = enabled;
            if (enabled) {
                processEditText(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i,
                                  final int i1, final int i2) {
        // do nothing
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        if (editText.isInEditMode() || shouldSkipProcessing()) {
            return;
        }

        // if we are deleting, do nothing
        if (before > count) {
            // A replacement that shrinks the text counts as deletion. Replacing 3 characters with
            // 1 gives before 3 > count 1, so it is skipped.
            return;
        }

        // only Spannable text can be processed
        if (!(s instanceof Spannable)) {
            return;
        }

        final int loadState = EmojiCompat.get().getLoadState();

        switch (loadState) {
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT: {
                final EmojiCompat.InitCallback processor = getProcessor();

                final EmojiCompat emojiCompat = EmojiCompat.get();
                emojiCompat.registerInitCallback(processor);
                break;
            }
            case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                final Spannable spannable = (Spannable) s;

                final EmojiCompat emojiCompat = EmojiCompat.get();
                // Only the inserted range is processed: start 5 and count 2 passes the range 5 to
                // 7.
                emojiCompat.process(spannable, start, start + count, maxEmojiCount,
                        this.replaceStrategy);
                break;
            }
            case EmojiCompat.LOAD_STATE_FAILED:
            default:
                // no-op
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // do nothing
    }

    /**
     * && binds tighter than ||. So this skips when disabled, or when bypassIfUninitialized is
     * false and EmojiCompat is not configured.
     */
    private boolean shouldSkipProcessing() {
        return !enabled || !bypassIfUninitialized
                && !EmojiCompat.isConfigured();
    }

    private static class WeakEditTextInitCallback extends EmojiCompat.InitCallback {

        /**
         * Held weakly so a registered callback does not keep the EditText alive. A collected
         * EditText yields null, which processEditText ignores.
         */
        private final Reference editTextRef;

        WeakEditTextInitCallback(EditText editText) {
            editTextRef = new WeakReference(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            processEditText((EditText) editTextRef.get(), 1);
        }
    }

}
