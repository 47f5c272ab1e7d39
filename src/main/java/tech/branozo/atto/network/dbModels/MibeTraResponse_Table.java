/*
 * Maps MibeTraResponse objects to the four-column `MibeTraResponse` table. The static properties
 * feed query building and getProperty, the statement strings and bind methods write a model's
 * fields, and loadFromCursor reads them back. Placeholder order in every statement follows the
 * column order of the creation query and ALL_COLUMN_PROPERTIES.
 */
package tech.branozo.atto.network.dbModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter for MibeTraResponse. The id is a plain primary key supplied by the model,
 * not auto-incremented, so inserts always bind id explicitly.
 */
public final class MibeTraResponse_Table extends ModelAdapter<MibeTraResponse> {

    /**
     * Referenced by getPrimaryConditionClause, so update, delete and exists all locate the row by
     * this column.
     */
    public static final Property<Integer> id = new Property<Integer>(MibeTraResponse.class, "id");

    public static final Property<Integer> companyId = new Property<Integer>(MibeTraResponse.class, "companyId");

    public static final Property<String> name = new Property<String>(MibeTraResponse.class, "name");

    public static final Property<Integer> type = new Property<Integer>(MibeTraResponse.class, "type");


    public MibeTraResponse_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<MibeTraResponse> getModelClass() {
        return MibeTraResponse.class;
    }

    @Override
    public final String getTableName() {
        return "`MibeTraResponse`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // PRIMARY KEY(`id`) has no AUTOINCREMENT: the value comes from the model, and inserting a
        // second model with the same id violates the key.
        return "CREATE TABLE IF NOT EXISTS `MibeTraResponse`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, `type` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Four placeholders filled by bindToInsertStatement, id first.
        return "INSERT INTO `MibeTraResponse`(`id`,`companyId`,`name`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Five placeholders: the four SET values, then id again for WHERE, as bound in
        // bindToUpdateStatement.
        return "UPDATE `MibeTraResponse` SET `id`=?,`companyId`=?,`name`=?,`type`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MibeTraResponse` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MibeTraResponse model,
            int start) {
        // With start 0, id, companyId, name and type take indexes 1 to 4; companyId and name may
        // be NULL, while id and type are always bound as longs.
        statement.bindLong(1 + start, model.getId());
        statement.bindNumberOrNull(2 + start, model.getCompanyId());
        statement.bindStringOrNull(3 + start, model.getName());
        statement.bindLong(4 + start, model.getType());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MibeTraResponse model) {
        values.put("`id`", model.getId());
        values.put("`companyId`", model.getCompanyId());
        values.put("`name`", model.getName());
        values.put("`type`", model.getType());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MibeTraResponse model) {
        // id is bound at both 1 and 5, so the SET leaves the row's key unchanged.
        statement.bindLong(1, model.getId());
        statement.bindNumberOrNull(2, model.getCompanyId());
        statement.bindStringOrNull(3, model.getName());
        statement.bindLong(4, model.getType());
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MibeTraResponse model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(MibeTraResponse model, DatabaseWrapper wrapper) {
        // No id > 0 shortcut here: an id of 0 is a real key and is looked up like any other.
        return SQLite.selectCountOf()
        .from(MibeTraResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MibeTraResponse model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String name) {
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`" :
            return id;
            case "`companyId`" :
            return companyId;
            case "`name`" :
            // Qualified with the class name because the String parameter called name hides the
            // static field of the same name.
            return MibeTraResponse_Table.name;
            case "`type`" :
            return type;
            default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MibeTraResponse model) {
        // id and type fall back to 0 when NULL or absent, while companyId uses null as its default
        // and so stays null.
        model.setId(cursor.getIntOrDefault("id"));
        model.setCompanyId(cursor.getIntOrDefault("companyId",null));
        model.setName(cursor.getStringOrDefault("name"));
        model.setType(cursor.getIntOrDefault("type"));
    }

    @Override
    public final MibeTraResponse newInstance() {
        return new MibeTraResponse();
    }

    /**
     * The same column order as the creation query and the bind methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, companyId, name, type};
}
