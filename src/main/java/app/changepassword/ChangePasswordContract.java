/*
 * Declares the presenter operations for changing a password. Both verifyOldPassword defaults route
 * into checkOldPassword, and a static helper fills in the omitted flag from a bit mask before
 * calling that same method.
 */
package app.changepassword;

import mvp.base.PresenterLifecycle;

import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel;

public interface ChangePasswordContract extends PresenterLifecycle {

    abstract class ChangePasswordPresenterDefaults {

        /**
         * Calls checkOldPassword, passing false for shouldHideError when bit 2 of the mask is set.
         */
        public static void checkOldPassword(ChangePasswordContract ctx, String oldPassword,
                                            boolean shouldHideError, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: checkOldPassword");
            } else {
                // Only the bit with value 2 matters here. Mask 3 gives 3 & 2 = 2, so false is
                // passed whatever shouldHideError was, while mask 1 keeps the caller's flag.
                boolean hideError = (mask & 2) != 0 ? false : shouldHideError;
                ctx.checkOldPassword(oldPassword, hideError);
            }
        }

    }

    void changePassword(ChangePasswordModel model);

    void checkOldPassword(String oldPassword, boolean shouldHideError);

    default void verifyOldPassword(String oldPassword) {
        checkOldPassword(oldPassword, false);
    }

    default void verifyOldPassword(String oldPassword, boolean submit) {
        checkOldPassword(oldPassword, submit);
    }

}
