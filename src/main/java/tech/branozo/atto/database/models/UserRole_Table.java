/*
 * Maps UserRole objects to and from the SQLite table UserRole through the DBFlow ModelAdapter it
 * extends. The static Property fields name the four columns and feed getProperty and
 * ALL_COLUMN_PROPERTIES. Each SQL string fixes a column order, and each bind method fills
 * placeholders by position in that same order, so adding or moving a column means changing the
 * query text and its binder together. Rows come back through loadFromCursor. Saves go through an
 * auto-increment saver, and the new key is written back through updateAutoIncrement.
 */
package tech.branozo.atto.database.models;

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

public final class UserRole_Table extends ModelAdapter<UserRole> {
    public static final Property<Integer> id = new Property(UserRole.class, "id");
    public static final Property<Integer> roleId = new Property(UserRole.class, "roleId");
    public static final Property<Integer> userId = new Property(UserRole.class, "userId");
    public static final Property<Boolean> isSynchronized = new Property(UserRole.class, "isSynchronized");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, roleId, userId, isSynchronized};

    /**
     * quoteIfNeeded wraps a bare name in backticks, so both id and `id` reach the first case. Any
     * other name, including a column of another table, throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;

            case "`roleId`":
                return roleId;

            case "`userId`":
                return userId;

            case "`isSynchronized`":
                return isSynchronized;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final Class<UserRole> getModelClass() {
        return UserRole.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getTableName() {
        return "`UserRole`";
    }

    /**
     * SQLite assigns id on insert because it is INTEGER PRIMARY KEY AUTOINCREMENT. isSynchronized
     * is an INTEGER column because the binders store the boolean as 1 or 0.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UserRole`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `roleId` INTEGER, `userId` INTEGER, `isSynchronized` INTEGER)";
    }

    public final UserRole newInstance() {
        return new UserRole();
    }

    /**
     * Leaves id out so the database picks the key; the compiled query below also lists id, for
     * writing a row whose key is already known.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserRole`(`roleId`,`userId`,`isSynchronized`) VALUES (?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserRole`(`id`,`roleId`,`userId`,`isSynchronized`) VALUES (?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `UserRole` SET `id`=?,`roleId`=?,`userId`=?,`isSynchronized`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserRole` WHERE `id`=?";
    }

    /**
     * start shifts every placeholder index. With start 0, roleId lands on 1, userId on 2 and
     * isSynchronized on 3, matching the insert query. bindToStatement passes 1, so the same values
     * land on 2 to 4, after id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserRole model, int start) {
        databaseStatement.bindLong(start + 1, (long) model.getRoleId());
        databaseStatement.bindLong(start + 2, (long) model.getUserId());
        databaseStatement.bindLong(start + 3, (long) (model.isSynchronized() ? 1 : 0));
    }

    public final void bindToInsertValues(ContentValues values, UserRole model) {
        values.put("`roleId`", model.getRoleId());
        values.put("`userId`", model.getUserId());
        values.put("`isSynchronized`", model.isSynchronized() ? 1 : 0);
    }

    /**
     * Binds the current id twice, at 1 for SET and at 5 for WHERE, so the row is found by its key
     * and keeps it; positions 2 to 4 follow the column order of the update query.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, UserRole model) {
        databaseStatement.bindLong(1, (long) model.getId());
        databaseStatement.bindLong(2, (long) model.getRoleId());
        databaseStatement.bindLong(3, (long) model.getUserId());
        databaseStatement.bindLong(4, (long) (model.isSynchronized() ? 1 : 0));
        databaseStatement.bindLong(5, (long) model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, UserRole model) {
        databaseStatement.bindLong(1, (long) model.getId());
    }

    /**
     * intValue keeps only the low 32 bits of the new key, so a key above Integer.MAX_VALUE would
     * not be stored intact.
     */
    public final void updateAutoIncrement(UserRole model, Number id) {
        model.setId(id.intValue());
    }

    public final Number getAutoIncrementingId(UserRole model) {
        return Integer.valueOf(model.getId());
    }

    /**
     * Returned without backticks, unlike the names used in the queries and ContentValues.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final void loadFromCursor(FlowCursor cursor, UserRole model) {
        int i;
        // getIntOrDefault falls back to a default when the column is missing from the cursor or
        // NULL, so rows read with a partial projection still load.
        model.setId(cursor.getIntOrDefault("id"));
        model.setRoleId(cursor.getIntOrDefault("roleId"));
        model.setUserId(cursor.getIntOrDefault("userId"));
        // The boolean is read by hand. An index of -1 means the cursor lacks the column, and that
        // case or a NULL value gives false.
        i = cursor.getColumnIndex("isSynchronized");
        if (i == -1 || cursor.isNull(i)) {
            model.setSynchronized(false);
        } else {
            model.setSynchronized(cursor.getBoolean(i));
        }
    }

    /**
     * Puts id first, then the three insert columns, giving the full row that the compiled
     * statement covers.
     */
    public final void bindToContentValues(ContentValues values, UserRole model) {
        values.put("`id`", Integer.valueOf(model.getId()));
        bindToInsertValues(values, model);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, UserRole model) {
        databaseStatement.bindLong(1, (long) model.getId());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * A key of 0 or below returns false without querying. A positive key counts rows matching
     * getPrimaryConditionClause.
     */
    public final boolean exists(UserRole model, DatabaseWrapper wrapper) {
        return model.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(UserRole.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(UserRole model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(model.getId())));
        return clause;
    }

    /**
     * The saver works with the auto-increment hooks above to read and record the id key.
     */
    public final ModelSaver<UserRole> createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public UserRole_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
