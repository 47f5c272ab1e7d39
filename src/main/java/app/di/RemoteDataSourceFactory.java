/*
 * Supplies a ShiftDao by passing converter, wrapped by O4.c_2.a on each get(), to provideDao on
 * the DatabaseModule3 held since construction.
 */
package app.di;

import app.dao.ShiftDao;

public final class RemoteDataSourceFactory implements O4.d_2 {
  private final DatabaseModule3 provider;
  private final E5.a_2 converter;

  public RemoteDataSourceFactory(DatabaseModule3 provider, E5.a_2 converter) {

    this.provider = provider;
    this.converter = converter;
  }

  @Override
  public ShiftDao get() {
    return provideRemoteDataSource(provider, O4.c_2.a(converter));
  }

  /**
   * Static path for callers that already hold an L4.a_2 rather than the E5.a_2 type of the field.
   */
  public static ShiftDao provideRemoteDataSource(DatabaseModule3 provider,
      L4.a_2 converter) {
    return (ShiftDao) O4.h_2.e(provider.provideDao(converter));
  }

  public static RemoteDataSourceFactory create(DatabaseModule3 provider,
      E5.a_2 converter) {
    return new RemoteDataSourceFactory(provider, converter);
  }
}
