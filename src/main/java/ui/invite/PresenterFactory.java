/*
 * Builds an InvitePresenter from the view its provider yields. get() reads the provider again and
 * returns a new presenter each call, while newInstance takes a MemberRoleView directly.
 */
package ui.invite;

import O4.d_2;

import app.team.member2.MemberRoleView;

public final class PresenterFactory implements d_2 {
    private final E5.a_2 viewProvider;

    public PresenterFactory(E5.a_2 viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static PresenterFactory create(E5.a_2 viewProvider) {
        return new PresenterFactory(viewProvider);
    }

    public static InvitePresenter newInstance(MemberRoleView view) {
        return new InvitePresenter(view);
    }

    @Override
    public InvitePresenter get() {
        // The provider must yield a MemberRoleView, otherwise the cast throws
        // ClassCastException.
        return newInstance((MemberRoleView) this.viewProvider.get());
    }
}
