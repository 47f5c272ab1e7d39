/*
 * Supplies a RepositoryContract by taking an L_2 from the stored provider, handing it to
 * RepositoryModule.INSTANCE.provideRepository, and passing the result through h_2.e.
 */
package app.factories;

import E5.a_2;
import O4.d_2;
import O4.h_2;

import app.team.RepositoryContract;

import i7.L_2;

public final class RepositoryFactory implements d_2<RepositoryContract> {
  private final a_2<L_2> provider;

  public RepositoryFactory(a_2<L_2> provider) {
    this.provider = provider;
  }

  public static RepositoryFactory create(a_2<L_2> provider) {

    return new RepositoryFactory(provider);
  }

  public static RepositoryContract provideRepository(L_2 retrofit) {
    return h_2.e(RepositoryModule.INSTANCE.provideRepository(retrofit));
  }

  @Override
  public RepositoryContract get() {
    // Builds a fresh repository on every call, with no caching here.
    return provideRepository(provider.get());
  }
}
