/*
 * Presenter actions on invites, keyed by invite id. The three list callbacks default to doing
 * nothing, so implementers may skip them.
 */
package ui.invite;

import mvp.base.PresenterLifecycle;

public interface InviteActions extends PresenterLifecycle {
    void deleteInvite(int inviteId);

    void resendInvite(int inviteId);

    void assignRole(int inviteId, int roleId);

    default void currentPosition(int position) {}

    default void onItemSelected(int item) {}

    default void onRangeChanged(int firstPosition, int lastPosition) {}
}
