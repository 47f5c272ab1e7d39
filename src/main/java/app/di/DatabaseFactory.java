/*
 * Supplies a LocalJobRepository built by DatabaseModule2.database(); get() delegates to static
 * provideDatabase, which callers can use without a factory.
 */
package app.di;

import app.repository.LocalJobRepository;

public final class DatabaseFactory implements O4.d_2 {
  @Override
  public LocalJobRepository get() {
    return provideDatabase();
  }

  public static LocalJobRepository provideDatabase() {
    return (LocalJobRepository) O4.h_2.e(DatabaseModule2.database());
  }

  public static DatabaseFactory create() {
    return DatabaseHolder2.INSTANCE;
  }

  /**
   * Created once on first create(); every caller gets this factory.
   */
  private abstract static class DatabaseHolder2 {
    private static final DatabaseFactory INSTANCE = new DatabaseFactory();
  }
}
