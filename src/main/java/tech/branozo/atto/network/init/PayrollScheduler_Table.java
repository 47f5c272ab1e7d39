/*
 * Maps PayrollScheduler objects to and from the two-column `PayrollScheduler` SQLite table for
 * DBFlow, with id as the primary key. id is bound with bindLong and has no null branch. A null
 * name is replaced by the empty string on every write, and on read when the column is absent or
 * NULL. The SQL strings and the bind methods share one column order: id, then name.
 */
package tech.branozo.atto.network.init;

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

public final class PayrollScheduler_Table extends ModelAdapter<PayrollScheduler> {
    public static final Property<Integer> id = new Property<>(PayrollScheduler.class, "id");
    public static final Property<String> name = new Property<>(PayrollScheduler.class, "name");
    /**
     * The order matches the insert and update column lists.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, name};

    public PayrollScheduler_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PayrollScheduler`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation on database open harmless.
        return "CREATE TABLE IF NOT EXISTS `PayrollScheduler`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PayrollScheduler` WHERE `id`=?";
    }

    @Override
    public final Class<PayrollScheduler> getModelClass() {
        return PayrollScheduler.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(columnName);
        quoteIfNeeded.hashCode();
        // After backticks are added when missing, name is checked before id, so "id" and "`id`"
        // both return id. Any other column name throws IllegalArgumentException.
        if (!quoteIfNeeded.equals("`name`")) {
            if (quoteIfNeeded.equals("`id`")) {
                return id;
            }
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return name;
    }

    @Override
    public final String getTableName() {
        return "`PayrollScheduler`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // id is bound at position 1 for SET and again at position 3 for the WHERE key.
        return "UPDATE `PayrollScheduler` SET `id`=?,`name`=? WHERE `id`=?";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PayrollScheduler payrollScheduler) {
        // The id is bound directly with no null check, unlike name below.
        databaseStatement.bindLong(1, payrollScheduler.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PayrollScheduler payrollScheduler, int index) {
        databaseStatement.bindLong(index + 1, payrollScheduler.getId());
        // A null name is written as "" instead of SQL NULL. index offsets the positions as in the
        // insert SQL, so index 0 puts id at 1 and name at 2.
        if (payrollScheduler.getName() != null) {
            databaseStatement.bindString(index + 2, payrollScheduler.getName());
        } else {
            databaseStatement.bindString(index + 2, "");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PayrollScheduler payrollScheduler) {
        contentValues.put("`id`", Integer.valueOf(payrollScheduler.getId()));
        // This applies the same empty-string substitution as the statement binders, so both write
        // paths store identical values.
        contentValues.put("`name`", payrollScheduler.getName() != null ? payrollScheduler.getName() : "");
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PayrollScheduler payrollScheduler) {
        databaseStatement.bindLong(1, payrollScheduler.getId());
        if (payrollScheduler.getName() != null) {
            databaseStatement.bindString(2, payrollScheduler.getName());
        } else {
            databaseStatement.bindString(2, "");
        }
        databaseStatement.bindLong(3, payrollScheduler.getId());
    }

    @Override
    public final boolean exists(PayrollScheduler payrollScheduler, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(PayrollScheduler.class).where(getPrimaryConditionClause(payrollScheduler)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PayrollScheduler payrollScheduler) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key clause is a single equality on id.
        clause.and(id.eq(Integer.valueOf(payrollScheduler.getId())));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, PayrollScheduler payrollScheduler) {
        // The one-argument int form falls back to 0 for an absent or NULL id. name falls back to
        // "", mirroring the write side.
        payrollScheduler.setId(flowCursor.getIntOrDefault("id"));
        payrollScheduler.setName(flowCursor.getStringOrDefault("name", ""));
    }

    @Override
    public final PayrollScheduler newInstance() {
        // Returns an empty instance that loadFromCursor then fills.
        return new PayrollScheduler();
    }
}
