/*
 * Dagger factory that builds a new ChangePasswordPresenter on each get call, for the view supplied
 * by its provider.
 */
package app.changepassword;

import app.changepassword2.ChangePasswordView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory {

    private final Provider provider;

    public ChangePasswordPresenterFactory(Provider provider) {
        this.provider = provider;
    }

    public static ChangePasswordPresenterFactory create(Provider provider) {
        return new ChangePasswordPresenterFactory(provider);
    }

    public static ChangePasswordPresenter newInstance(ChangePasswordView view) {
        return new ChangePasswordPresenter(view);
    }

    @Override
    public ChangePasswordPresenter get() {
        // The provider's value is cast to ChangePasswordView, so a provider yielding any other
        // type fails here with ClassCastException.
        return newInstance((ChangePasswordView) provider.get());
    }
}
