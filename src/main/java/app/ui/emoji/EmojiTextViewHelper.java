/*
 * Keeps a TextView's input filters and transformation method in step with an on/off emoji flag.
 * The public methods forward to one of two implementations picked at construction.
 * EmojiTextViewHelperEnabled does the work, adding or removing an EmojiInputFilter and wrapping or
 * unwrapping the transformation in EmojiTransformationMethod. EmojiCompatDisabledHelper wraps that
 * same class and, while EmojiCompat is not configured, passes inputs back unchanged and only
 * records the flag. getFilters and wrapTransformationMethod return new values for the caller to
 * apply, whereas setEnabled applies them to the TextView itself.
 */
package app.ui.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Helper class that applies {@link EmojiInputFilter} and {@link EmojiTransformationMethod}
 * to a {@link TextView}.
 */
public final class EmojiTextViewHelper {

    /**
     * Chosen once in the constructor and never replaced.
     */
    private final EmojiTextViewHelperImpl helper;

    /**
     * Default constructor.
     *
     * @param textView the {@link TextView} instance, cannot be {@code null}
     */
    public EmojiTextViewHelper(final TextView textView, boolean expectInitializedEmojiCompat) {
        Preconditions.checkNotNull(textView, "textView cannot be null");

        // With false, every call checks EmojiCompat.isConfigured at that moment, so the helper
        // starts acting once configuration happens later. With true, no check is made.
        if (!expectInitializedEmojiCompat) {
            helper = new EmojiCompatDisabledHelper(textView);
        } else {
            helper = new EmojiTextViewHelperEnabled(textView);
        }
    }

    /**
     * Returns the filters with the emoji filter added or removed, depending on the enabled state.
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return helper.getFilters(filters);
    }


    /**
     * Returns boolean based on the enabled state of {@link EmojiTextViewHelper}.
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Refreshes the transformation method of the TextView when {@code isAllCaps} is true.
     */
    public void updateTransformation(boolean isAllCaps) {
        helper.updateTransformation(isAllCaps);
    }

    /**
     * Enables or disables emoji processing.
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }

    /**
     * Guard around the enabled helper. Each call re-reads whether EmojiCompat is configured rather
     * than caching the answer.
     */
    private static class EmojiCompatDisabledHelper extends EmojiTextViewHelperImpl {
        private final EmojiTextViewHelperEnabled helper;

        /**
         * Default constructor.
         *
         * @param textView the {@link TextView} instance, cannot be {@code null}
         */
        EmojiCompatDisabledHelper(final TextView textView) {
            helper = new EmojiTextViewHelperEnabled(textView);
        }

        @Override
        InputFilter[] getFilters(InputFilter[] filters) {
            if (shouldBypass()) {
                return filters;
            }
            return helper.getFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return helper.isEnabled();
        }

        @Override
        void updateTransformation(boolean isAllCaps) {
            if (shouldBypass()) {
                return;
            }
            helper.updateTransformation(isAllCaps);
        }

        @Override
        void setEnabled(boolean enabled) {
            // While EmojiCompat is unconfigured, only the flag is stored and the TextView is not
            // touched. A later getFilters or wrapTransformationMethod, made after configuration,
            // then follows the latest setting.
            if (shouldBypass()) {
                helper.setEnabledInternal(enabled);
            } else {
                helper.setEnabled(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (shouldBypass()) {
                return transformationMethod;
            }
            return helper.wrapTransformationMethod(transformationMethod);
        }

        /**
         * True when EmojiCompat has not been configured, in which case each guarded method returns
         * its input unchanged.
         */
        private boolean shouldBypass() {
            return !EmojiCompat.isConfigured();
        }
    }

    private static class EmojiTextViewHelperEnabled extends EmojiTextViewHelperImpl {

        private final TextView textView;
        private final EmojiInputFilter filter;
        /**
         * Starts true, and getFilters and wrapTransformationMethod read it to decide whether to
         * add or remove emoji handling.
         */
        private boolean enabled;

        EmojiTextViewHelperEnabled(final TextView textView) {
            super();

            this.textView = textView;
            this.enabled = true;

            filter = new EmojiInputFilter(textView);
        }

        /**
         * Checks by identity for this helper's own filter, so repeated calls never add it twice.
         * Otherwise it copies into an array one longer: two filters give a three-element array
         * with the emoji filter at index 2. filters must be non-null, because its length is read
         * first.
         */
        private InputFilter[] addEmojiFilter(InputFilter[] filters) {
            final int N = filters.length;

            for (int i = 0; i < N; i++) {
                if (filters[i] == filter) {
                    return filters;
                }
            }

            final InputFilter[] newArray = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newArray, 0, N);
            newArray[N] = filter;
            return newArray;
        }

        /**
         * Maps array index to filter for every EmojiInputFilter, including ones created by other
         * helpers, because the test is by type rather than identity.
         */
        private SparseArray getEmojiFilters(final InputFilter[] filters) {
            final SparseArray result = new SparseArray(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    result.put(i, filter);
                }
            }
            return result;
        }

        /**
         * Drops every emoji filter found above and keeps the rest in order. For [A, E, B] with E
         * an emoji filter, the map holds index 1, the new array has length 2, and j fills it with
         * A then B. When none are found, the same array is returned.
         */
        private InputFilter[] removeEmojiFilters(final InputFilter[] filters) {
            final SparseArray emojiFilters = getEmojiFilters(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }

            final int N = filters.length;
            final InputFilter[] newArray = new InputFilter[filters.length - emojiFilters.size()];
            for (int i = 0, j = 0; i < N; i++) {
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                newArray[j] = filters[i];
                j++;
            }

            return newArray;
        }

        private void updateFilters() {
            final InputFilter[] originalFilters = textView.getFilters();
            final InputFilter[] newFilters = getFilters(originalFilters);
            textView.setFilters(newFilters);
        }

        @Override
        InputFilter[] getFilters(InputFilter[] filters) {
            // When disabled, removes any emoji filter by type; when enabled, adds only this
            // helper's own instance.
            if (!enabled) {
                return removeEmojiFilters(filters);
            }
            return addEmojiFilter(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void updateTransformation(boolean isAllCaps) {
            // Only an all-caps change re-applies the wrapping here; otherwise the transformation
            // is left as it is.
            if (isAllCaps) {
                updateTransformationMethod();
            }
        }

        /**
         * The transformation is refreshed before the filters. Both read the new flag, so the flag
         * must be assigned first.
         */
        @Override
        void setEnabled(boolean enabled) {
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (enabled) {
                transformationMethod = wrapEmojiTransformation(transformationMethod);
            } else {
                transformationMethod = unwrapTransformationMethod(transformationMethod);
            }
            return transformationMethod;
        }

        /**
         * Removes one layer only, returning the delegate held by the emoji wrapper; any other
         * method comes back unchanged.
         */
        private TransformationMethod unwrapTransformationMethod(
                final TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getDelegate();
            }
            return transformationMethod;
        }

        /**
         * Reads, re-wraps and writes back the TextView's transformation. Calling it twice still
         * leaves a single emoji wrapper, because of the checks in wrapEmojiTransformation.
         */
        void updateTransformationMethod() {
            TransformationMethod transformationMethod = textView.getTransformationMethod();
            transformationMethod = wrapTransformationMethod(transformationMethod);
            textView.setTransformationMethod(transformationMethod);
        }

        private TransformationMethod wrapEmojiTransformation(
                final TransformationMethod transformationMethod) {
            final TransformationMethod returnTransformationMethod;
            if (transformationMethod instanceof EmojiTransformationMethod) {
                // If the method is already an emoji transformation, don't wrap again
                returnTransformationMethod = transformationMethod;
            } else if (transformationMethod instanceof PasswordTransformationMethod) {
                // If the transform method would destructively transform like password, don't wrap.
                returnTransformationMethod = transformationMethod;
            } else {
                // Any other method is wrapped, including null.
                returnTransformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
            return returnTransformationMethod;
        }

        /**
         * Updates the flag without refreshing the TextView's filters or transformation, unlike
         * setEnabled.
         */
        void setEnabledInternal(boolean enabled) {
            this.enabled = enabled;
        }

    }

    /**
     * Operations shared by both implementations; EmojiTextViewHelper forwards each public call to
     * one of them.
     */
    abstract static class EmojiTextViewHelperImpl {
        /**
         * Returns the filters with the emoji filter added or removed.
         *
         * @param filters the original filters
         */
        abstract InputFilter[] getFilters(InputFilter[] filters);


        /**
         * Returns boolean based on the enabled state of {@link EmojiTextViewHelper}.
         */
        public abstract boolean isEnabled();

        /**
         * Refreshes the transformation method when {@code isAllCaps} is true.
         */
        abstract void updateTransformation(boolean isAllCaps);

        /**
         * Enables or disables emoji processing.
         */
        abstract void setEnabled(boolean enabled);

        /**
         * Returns the given transformation wrapped for emoji when enabled, or with the emoji
         * wrapper removed when disabled.
         */
        abstract TransformationMethod wrapTransformationMethod(
                TransformationMethod transformationMethod);
    }

}
