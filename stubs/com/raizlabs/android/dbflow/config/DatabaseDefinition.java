// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One database: its name, version, tables and migrations, opened on first use with
 * SQLiteOpenHelper. Creation makes every table from its adapter, then runs the migrations up to
 * the version; an upgrade makes missing tables and runs the migrations above the old version.
 */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private final Executor transactionExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });
    private SQLiteOpenHelper openHelper;
    private AndroidDatabase database;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected <T> void addModelAdapter(ModelAdapter<T> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public Executor getTransactionExecutor() {
        return transactionExecutor;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            if (openHelper == null) {
                openHelper = new Helper();
            }
            database = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return database;
    }

    /** Runs the transaction on the calling thread; a throw rolls the whole of it back. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /** Deletes the database file; the next use creates it again, empty. */
    public synchronized void reset() {
        close();
        FlowManager.getContext().deleteDatabase(getDatabaseFileName());
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        database = null;
    }

    public boolean isForeignKeysSupported() {
        return false;
    }

    private void createTables(DatabaseWrapper wrapper) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
    }

    /**
     * Only the registered BaseMigration objects run here; DBFlow also runs, in version order, the
     * SQL files it finds under assets/migrations/ in a folder named after the database.
     */
    private void migrate(DatabaseWrapper wrapper, int oldVersion, int newVersion) {
        for (Map.Entry<Integer, List<BaseMigration>> entry : migrations.entrySet()) {
            int version = entry.getKey();
            if (version > oldVersion && version <= newVersion) {
                for (BaseMigration migration : entry.getValue()) {
                    migration.onPreMigrate();
                    migration.migrate(wrapper);
                    migration.onPostMigrate();
                }
            }
        }
    }

    private class Helper extends SQLiteOpenHelper {
        Helper() {
            super(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AndroidDatabase wrapper = new AndroidDatabase(db);
            createTables(wrapper);
            migrate(wrapper, -1, getDatabaseVersion());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AndroidDatabase wrapper = new AndroidDatabase(db);
            createTables(wrapper);
            migrate(wrapper, oldVersion, newVersion);
        }
    }
}
