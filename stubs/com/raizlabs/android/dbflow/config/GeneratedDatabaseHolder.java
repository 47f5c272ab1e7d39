// Stands in for the DBFlow annotation processor's output (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder), which FlowManager.init loads by name.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

import app.db.migration.DatabaseMigrations_Database;

/** Registers the shared Boolean converter and the app's one database. */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        // Only Boolean is registered here; DBFlow's generated holder also registers its other
        // built-in converters, such as the ones for Date and UUID.
        putTypeConverter(Boolean.class, new BooleanConverter());
        addDatabaseDefinition(new DatabaseMigrations_Database(this));
    }
}
