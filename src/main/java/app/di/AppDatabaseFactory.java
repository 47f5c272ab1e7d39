/*
 * Supplies an AttoRoomDatabase from the DatabaseModule3 given at construction: get() delegates to
 * static provideAppDatabase, which passes getAttoDatabase() through O4.h_2.e and casts the result.
 */
package app.di;

import tech.branozo.atto.database.AttoRoomDatabase;

public final class AppDatabaseFactory implements O4.d_2 {
  private final DatabaseModule3 provider;

  public AppDatabaseFactory(DatabaseModule3 provider) {
    this.provider = provider;
  }

  @Override
  public AttoRoomDatabase get() {
    return provideAppDatabase(provider);
  }

  public static AttoRoomDatabase provideAppDatabase(DatabaseModule3 provider) {
    return (AttoRoomDatabase) O4.h_2.e(provider.getAttoDatabase());
  }

  public static AppDatabaseFactory create(DatabaseModule3 provider) {
    return new AppDatabaseFactory(provider);
  }
}
