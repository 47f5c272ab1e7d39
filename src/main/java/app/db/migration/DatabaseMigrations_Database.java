/*
 * Defines the DBFlow database. The constructor adds its one migration and a model adapter for
 * every table, and the overrides give DBFlow the database's class, name and version. DBFlow reads
 * these when it opens the database, so a table needs its adapter registered here to be part of
 * this database. The version decides which registered migrations apply.
 */
package app.db.migration;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app's DBFlow database, named after DatabaseMigrations: every table adapter, and
 * CreateTablesMigration at version 1.
 */
public final class DatabaseMigrations_Database extends DatabaseDefinition {
    public DatabaseMigrations_Database(DatabaseHolder holder) {
        // CreateTablesMigration is keyed to version 1, the same number getDatabaseVersion returns.
        // A schema change needs a higher version there and a migration registered under that
        // number.
        addMigration(1, new DatabaseMigrations.CreateTablesMigration());
        // Each adapter is registered with both this definition and the shared holder. Some adapter
        // constructors also take the holder, others only this definition.
        addModelAdapter(new tech.branozo.atto.network.dbModels.BreaksItem_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.JobsItem_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.TimeSheetResponse_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.TemporaryLocations_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.LastLocation_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.favoriteLocations.FavoriteLocation_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.RallaVelResponse_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.CompanyJobResponse_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.UserSettingsResponse_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.TimeSheet_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.User_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.RegionData_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.UserRole_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.CompanySettingsTable_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.database.models.Company_Table(holder, this), holder);
        addModelAdapter(new tech.branozo.atto.network.currency.Currency_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.CompanyWorkingDays_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.Users_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.MibeTraResponse_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.CompanyDepartmentResponse_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.MarkNewChangesResponse_Table(this), holder);
        // Two different classes named Company_Table, from different packages, are both registered.
        // Only their fully qualified names keep them apart, so neither may be imported by its
        // short name here.
        addModelAdapter(new tech.branozo.atto.network.dbModels.Company_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.CompanySettings_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.SettingsResponse_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.dbModels.UserWorkingDays_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.init.TimeOptionTable_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.init.Weekday_Table(this), holder);
        addModelAdapter(new tech.branozo.atto.network.init.PayrollScheduler_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return DatabaseMigrations.class;
    }

    @Override
    public String getDatabaseName() {
        // Changing this name opens a differently named database, and data stored under the old
        // name is no longer read.
        return "DatabaseMigrations";
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }
}
