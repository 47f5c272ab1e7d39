// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls, on Android SQLite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps one model class to its table. The generated *_Table subclasses give the SQL and the
 * binding; this class runs it on the database.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /** The model class, read from the subclass's type argument when it does not say it. */
    @SuppressWarnings("unchecked")
    public Class<T> getModelClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** The primary condition with its values as ?, for the default UPDATE and DELETE. */
    private String primaryWhere() {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(newInstance()).appendConditionToQuery(where, new ArrayList<>());
        return where.toString();
    }

    public String getUpdateStatementQuery() {
        StringBuilder sb = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        IProperty[] columns = getAllColumnProperties();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) sb.append(",");
            sb.append(columns[i].getQuery()).append("=?");
        }
        return sb.append(" WHERE ").append(primaryWhere()).toString();
    }

    public String getDeleteStatementQuery() {
        return "DELETE FROM " + getTableName() + " WHERE " + primaryWhere();
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public void bindToInsertStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    /** Binds the values of the primary condition, in order. */
    public void bindToDeleteStatement(DatabaseStatement statement, T model) {
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(new StringBuilder(), args);
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) statement.bindNull(i + 1);
            else if (value instanceof Float || value instanceof Double) statement.bindDouble(i + 1, ((Number) value).doubleValue());
            else if (value instanceof Number) statement.bindLong(i + 1, ((Number) value).longValue());
            else statement.bindString(i + 1, value.toString());
        }
    }

    public String getAutoIncrementingColumnName() {
        // This stub throws UnsupportedOperationException, where DBFlow throws its
        // InvalidDBConfiguration for a table without an auto-increment or single numeric key.
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    /** True when the model already carries an id above zero. */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(T model) {
        return save(model, getWritableDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model) {
        return insert(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) save(model, wrapper);
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) insert(model, wrapper);
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) update(model, wrapper);
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) delete(model, wrapper);
    }
}
