package ui.invite;

import mvp.base.PresenterLifecycle;

public interface InviteActions extends PresenterLifecycle {
    void currentPosition(int position);

    void onItemSelected(int item);

    /**
     * Takes the first and the last position, in that order.
     */
    void onRangeChanged(int firstPosition, int lastPosition);
}
