package ui.invite;

import O4.d_2;

import app.team.member2.MemberRepository;

public final class PresenterFactory implements d_2 {
    private final E5.a_2 memberRepositoryProvider;

    public PresenterFactory(E5.a_2 memberRepositoryProvider) {
        this.memberRepositoryProvider = memberRepositoryProvider;
    }

    public static PresenterFactory create(E5.a_2 memberRepositoryProvider) {
        return new PresenterFactory(memberRepositoryProvider);
    }

    /**
     * Always returns a new InvitePresenter; no instance is cached.
     */
    public static InvitePresenter newInstance(MemberRepository memberRepository) {
        return new InvitePresenter(memberRepository);
    }

    @Override
    public InvitePresenter get() {
        // The provider must yield a MemberRepository, otherwise the cast throws
        // ClassCastException.
        return newInstance((MemberRepository) this.memberRepositoryProvider.get());
    }
}
