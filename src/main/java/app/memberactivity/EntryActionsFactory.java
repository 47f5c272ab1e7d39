/*
 * Builds a MemberActivityPresenter for a d_2 provider graph: get takes a TimeOffEntryView from the
 * wrapped a_2 provider, casts it and passes it to newInstance, giving a new presenter on each
 * call.
 */
package app.memberactivity;

import E5.a_2;

import O4.d_2;

import app.timeoff3.TimeOffEntryView;

public final class EntryActionsFactory implements d_2 {
    private final a_2 provider;

    public EntryActionsFactory(a_2 provider) {
        this.provider = provider;
    }

    public static EntryActionsFactory create(a_2 provider) {
        return new EntryActionsFactory(provider);
    }

    /**
     * Can be used without a factory instance when the view is already at hand.
     */
    public static MemberActivityPresenter newInstance(TimeOffEntryView timeOffEntryView) {
        return new MemberActivityPresenter(timeOffEntryView);
    }

    @Override
    public MemberActivityPresenter get() {
        return newInstance(
                (TimeOffEntryView) provider.get());
    }
}
