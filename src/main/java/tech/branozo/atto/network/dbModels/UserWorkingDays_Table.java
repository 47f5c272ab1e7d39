/*
 * Maps UserWorkingDays objects to and from a SQLite table that holds an auto-incremented integer
 * id and seven day flags, each stored as INTEGER 0 or 1. The static Property fields name the
 * columns for typed queries, and getProperty resolves a column name back to one of them. The SQL
 * string methods supply statements whose placeholders the bind methods fill by position, so every
 * binder, the SQL strings and ALL_COLUMN_PROPERTIES must keep the same day order: Sunday,
 * Saturday, Tuesday, Wednesday, Thursday, Friday, Monday. Rows come back through loadFromCursor,
 * and exists and getPrimaryConditionClause find a row by id alone.
 */
package tech.branozo.atto.network.dbModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter bound to one database definition; it holds no per-model state, so one instance serves
 * every UserWorkingDays object.
 */
public final class UserWorkingDays_Table extends ModelAdapter<UserWorkingDays> {

    /**
     * Primary key column; it is the only column used to find, update or delete a row.
     */
    public static final Property<Integer> id = new Property<Integer>(UserWorkingDays.class, "id");

    public static final Property<Boolean> isSunday = new Property<Boolean>(UserWorkingDays.class, "isSunday");

    public static final Property<Boolean> isSaturday = new Property<Boolean>(UserWorkingDays.class, "isSaturday");

    public static final Property<Boolean> isTuesday = new Property<Boolean>(UserWorkingDays.class, "isTuesday");

    public static final Property<Boolean> isWednesday = new Property<Boolean>(UserWorkingDays.class, "isWednesday");

    public static final Property<Boolean> isThursday = new Property<Boolean>(UserWorkingDays.class, "isThursday");

    public static final Property<Boolean> isFriday = new Property<Boolean>(UserWorkingDays.class, "isFriday");

    public static final Property<Boolean> isMonday = new Property<Boolean>(UserWorkingDays.class, "isMonday");

    /**
     * Order matches the column list of the full insert and update statements, with id first and
     * then the days in the table's fixed order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, isSunday, isSaturday, isTuesday, isWednesday, isThursday, isFriday, isMonday};

    public UserWorkingDays_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "isMonday" and "`isMonday`" match the backticked cases below;
        // any other name, such as a column of another table, ends in the exception.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`isThursday`": {
                return isThursday;
            }
            case "`isTuesday`": {
                return isTuesday;
            }
            case "`isMonday`": {
                return isMonday;
            }
            case "`isSaturday`": {
                return isSaturday;
            }
            case "`id`": {
                return id;
            }
            case "`isWednesday`": {
                return isWednesday;
            }
            case "`isSunday`": {
                return isSunday;
            }
            case "`isFriday`": {
                return isFriday;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(UserWorkingDays model, Number id) {
        // The database returns the new row id as a Number, and the model keeps it as an int.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(UserWorkingDays model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full insert that includes id, with eight placeholders; bindToStatement fills it with id
        // at position 1 and the flags at 2 to 8.
        return "INSERT INTO `UserWorkingDays`(`id`,`isSunday`,`isSaturday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isMonday`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Booleans have no SQLite type of their own, so each flag is an INTEGER column, and
        // AUTOINCREMENT lets the database choose ids for inserts that leave id out.
        return "CREATE TABLE IF NOT EXISTS `UserWorkingDays`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSunday` INTEGER, `isSaturday` INTEGER, `isTuesday` INTEGER, `isWednesday` INTEGER, `isThursday` INTEGER, `isFriday` INTEGER, `isMonday` INTEGER)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserWorkingDays model, int start) {
        // start shifts every placeholder: with start 0 Sunday binds at 1 for the seven-column
        // insert, and with start 1 (from bindToStatement) it binds at 2, after id; true becomes 1
        // and false becomes 0.
        statement.bindLong(1 + start, model.isSunday() ? 1L : 0L);
        statement.bindLong(2 + start, model.isSaturday() ? 1L : 0L);
        statement.bindLong(3 + start, model.isTuesday() ? 1L : 0L);
        statement.bindLong(4 + start, model.isWednesday() ? 1L : 0L);
        statement.bindLong(5 + start, model.isThursday() ? 1L : 0L);
        statement.bindLong(6 + start, model.isFriday() ? 1L : 0L);
        statement.bindLong(7 + start, model.isMonday() ? 1L : 0L);
    }

    @Override
    public final String getTableName() {
        return "`UserWorkingDays`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UserWorkingDays` SET `id`=?,`isSunday`=?,`isSaturday`=?,`isTuesday`=?,`isWednesday`=?,`isThursday`=?,`isFriday`=?,`isMonday`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it; the seven placeholders line up with
        // bindToInsertStatement at start 0.
        return "INSERT INTO `UserWorkingDays`(`isSunday`,`isSaturday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isMonday`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserWorkingDays` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserWorkingDays model) {
        // Keys carry the same backtick quoting as the SQL strings; id is left out so an insert
        // from these values gets a database-assigned key.
        values.put("`isSunday`", model.isSunday() ? 1 : 0);
        values.put("`isSaturday`", model.isSaturday() ? 1 : 0);
        values.put("`isTuesday`", model.isTuesday() ? 1 : 0);
        values.put("`isWednesday`", model.isWednesday() ? 1 : 0);
        values.put("`isThursday`", model.isThursday() ? 1 : 0);
        values.put("`isFriday`", model.isFriday() ? 1 : 0);
        values.put("`isMonday`", model.isMonday() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserWorkingDays model) {
        // Adds id ahead of the flags, so the same values can also describe an existing row.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserWorkingDays model) {
        // Sets position 1 to id before the seven flags are bound at 2 to 8, matching the column
        // order of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UserWorkingDays model) {
        // id is bound twice, at 1 for SET `id`=? and at 9 for WHERE `id`=?; both come from getId,
        // so an update rewrites the key with the same value and never moves the row.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.isSunday() ? 1L : 0L);
        statement.bindLong(3, model.isSaturday() ? 1L : 0L);
        statement.bindLong(4, model.isTuesday() ? 1L : 0L);
        statement.bindLong(5, model.isWednesday() ? 1L : 0L);
        statement.bindLong(6, model.isThursday() ? 1L : 0L);
        statement.bindLong(7, model.isFriday() ? 1L : 0L);
        statement.bindLong(8, model.isMonday() ? 1L : 0L);
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UserWorkingDays model) {
        // The single placeholder is the WHERE `id`=? of the delete statement.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UserWorkingDays model) {
        // getIntOrDefault falls back to a default when the id column is absent or null, instead of
        // throwing.
        model.setId(cursor.getIntOrDefault("id"));
        int index_isSunday = cursor.getColumnIndex("isSunday");
        // A flag whose column is not in the cursor (index -1) or holds NULL loads as false, so a
        // query that selects only some days still fills the rest; for example, a NULL isSunday
        // gives false.
        if(index_isSunday != -1 && !cursor.isNull(index_isSunday)) {
            model.setSunday(cursor.getBoolean(index_isSunday));
        } else {
            model.setSunday(false);
        }
        int index_isSaturday = cursor.getColumnIndex("isSaturday");
        if(index_isSaturday != -1 && !cursor.isNull(index_isSaturday)) {
            model.setSaturday(cursor.getBoolean(index_isSaturday));
        } else {
            model.setSaturday(false);
        }
        int index_isTuesday = cursor.getColumnIndex("isTuesday");
        if(index_isTuesday != -1 && !cursor.isNull(index_isTuesday)) {
            model.setTuesday(cursor.getBoolean(index_isTuesday));
        } else {
            model.setTuesday(false);
        }
        int index_isWednesday = cursor.getColumnIndex("isWednesday");
        if(index_isWednesday != -1 && !cursor.isNull(index_isWednesday)) {
            model.setWednesday(cursor.getBoolean(index_isWednesday));
        } else {
            model.setWednesday(false);
        }
        int index_isThursday = cursor.getColumnIndex("isThursday");
        if(index_isThursday != -1 && !cursor.isNull(index_isThursday)) {
            model.setThursday(cursor.getBoolean(index_isThursday));
        } else {
            model.setThursday(false);
        }
        int index_isFriday = cursor.getColumnIndex("isFriday");
        if(index_isFriday != -1 && !cursor.isNull(index_isFriday)) {
            model.setFriday(cursor.getBoolean(index_isFriday));
        } else {
            model.setFriday(false);
        }
        int index_isMonday = cursor.getColumnIndex("isMonday");
        if(index_isMonday != -1 && !cursor.isNull(index_isMonday)) {
            model.setMonday(cursor.getBoolean(index_isMonday));
        } else {
            model.setMonday(false);
        }
    }

    @Override
    public final boolean exists(UserWorkingDays model, DatabaseWrapper wrapper) {
        // A model whose id is 0 or negative, such as one never inserted, returns false at once
        // without a query; otherwise the row count for that id decides.
        return model.getId() > 0 && SQLite.selectCountOf()
    .from(UserWorkingDays.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserWorkingDays model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is the single id column, so this clause selects at most one row.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<UserWorkingDays> getModelClass() {
        return UserWorkingDays.class;
    }

    @Override
    public final UserWorkingDays newInstance() {
        // Plain constructor; loadFromCursor then fills the new object.
        return new UserWorkingDays();
    }

    @Override
    public final ModelSaver<UserWorkingDays> createSingleModelSaver() {
        // Saver for a model with an auto-increment key, matching the id handling in
        // updateAutoIncrement and getAutoIncrementingId.
        return new AutoIncrementModelSaver<UserWorkingDays>();
    }

}
