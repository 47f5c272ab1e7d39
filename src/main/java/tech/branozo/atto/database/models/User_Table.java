/*
 * Maps User objects to and from the SQLite table User through the DBFlow ModelAdapter it extends,
 * with user_id as the auto-increment key. Fourteen Property fields name the columns. The creation,
 * insert, compiled-insert and update queries each list those columns in one fixed order, and every
 * bind method fills placeholders by position in that order, so queries and binders must change
 * together. Strings are bound with bindStringOrNull so that null fields become SQL NULL, and
 * isTimezoneDst is stored as 1 or 0. loadFromCursor reads each column back onto the model.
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

public final class User_Table extends ModelAdapter<User> {
    public static final Property<Integer> user_id = new Property(User.class, "user_id");
    public static final Property<String> uid = new Property(User.class, "uid");
    public static final Property<String> firstName = new Property(User.class, "firstName");
    public static final Property<String> lastName = new Property(User.class, "lastName");
    public static final Property<String> email = new Property(User.class, "email");
    public static final Property<String> token = new Property(User.class, "token");
    public static final Property<Integer> currentCompany = new Property(User.class, "currentCompany");
    public static final Property<String> timezoneOffset = new Property(User.class, "timezoneOffset");
    public static final Property<Boolean> isTimezoneDst = new Property(User.class, "isTimezoneDst");
    public static final Property<String> avatar = new Property(User.class, "avatar");
    /**
     * logged_in and synchronizedUser are Integer columns, bound and read as plain ints, unlike the
     * Boolean isTimezoneDst, which is converted to 1 or 0.
     */
    public static final Property<Integer> logged_in = new Property(User.class, "logged_in");
    public static final Property<Integer> synchronizedUser = new Property(User.class, "synchronizedUser");
    public static final Property<String> deviceToken = new Property(User.class, "deviceToken");
    public static final Property<String> updatedAt = new Property(User.class, "updatedAt");
    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {user_id, uid, firstName, lastName, email, token, currentCompany, timezoneOffset, isTimezoneDst, avatar, logged_in, synchronizedUser, deviceToken, updatedAt};

    /**
     * quoteIfNeeded adds backticks to a bare name, so user_id and `user_id` both match. An unknown
     * name, or one from another table, throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`user_id`":
                return user_id;

            case "`uid`":
                return uid;

            case "`firstName`":
                return firstName;

            case "`lastName`":
                return lastName;

            case "`email`":
                return email;

            case "`token`":
                return token;

            case "`currentCompany`":
                return currentCompany;

            case "`timezoneOffset`":
                return timezoneOffset;

            case "`isTimezoneDst`":
                return isTimezoneDst;

            case "`avatar`":
                return avatar;

            case "`logged_in`":
                return logged_in;

            case "`synchronizedUser`":
                return synchronizedUser;

            case "`deviceToken`":
                return deviceToken;

            case "`updatedAt`":
                return updatedAt;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final Class<User> getModelClass() {
        return User.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getTableName() {
        return "`User`";
    }

    /**
     * timezoneOffset and updatedAt are TEXT columns, kept exactly as the model holds them, with no
     * parsing here.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `User`(`user_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `token` TEXT, `currentCompany` INTEGER, `timezoneOffset` TEXT, `isTimezoneDst` INTEGER, `avatar` TEXT, `logged_in` INTEGER, `synchronizedUser` INTEGER, `deviceToken` TEXT, `updatedAt` TEXT)";
    }

    public final User newInstance() {
        return new User();
    }

    /**
     * Thirteen placeholders, one per column except user_id, which SQLite assigns.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `User`(`uid`,`firstName`,`lastName`,`email`,`token`,`currentCompany`,`timezoneOffset`,`isTimezoneDst`,`avatar`,`logged_in`,`synchronizedUser`,`deviceToken`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `User`(`user_id`,`uid`,`firstName`,`lastName`,`email`,`token`,`currentCompany`,`timezoneOffset`,`isTimezoneDst`,`avatar`,`logged_in`,`synchronizedUser`,`deviceToken`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Fifteen placeholders: fourteen SET values in column order, then the key for WHERE last.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `User` SET `user_id`=?,`uid`=?,`firstName`=?,`lastName`=?,`email`=?,`token`=?,`currentCompany`=?,`timezoneOffset`=?,`isTimezoneDst`=?,`avatar`=?,`logged_in`=?,`synchronizedUser`=?,`deviceToken`=?,`updatedAt`=? WHERE `user_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `User` WHERE `user_id`=?";
    }

    /**
     * Worked positions: bindToStatement passes start 1, so uid goes to 2 and updatedAt to 14,
     * after user_id at 1, filling the fourteen placeholders of the compiled insert. With start 0
     * the same values fill 1 to 13 of the plain insert.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, User model, int start) {
        // bindStringOrNull binds SQL NULL when the string is null instead of failing.
        databaseStatement.bindStringOrNull(start + 1, model.getUid());
        databaseStatement.bindStringOrNull(start + 2, model.getFirstName());
        databaseStatement.bindStringOrNull(start + 3, model.getLastName());
        databaseStatement.bindStringOrNull(start + 4, model.getEmail());
        databaseStatement.bindStringOrNull(start + 5, model.getToken());
        databaseStatement.bindLong(start + 6, (long) model.getCurrentCompany());
        databaseStatement.bindStringOrNull(start + 7, model.getTimezoneOffset());
        // Stored as 1 or 0 in the INTEGER column; loadFromCursor turns it back into a boolean.
        databaseStatement.bindLong(start + 8, (long) (model.isTimezoneDst() ? 1 : 0));
        databaseStatement.bindStringOrNull(start + 9, model.getAvatar());
        databaseStatement.bindLong(start + 10, (long) model.getLogged_in());
        databaseStatement.bindLong(start + 11, (long) model.getSynchronizedUser());
        databaseStatement.bindStringOrNull(start + 12, model.getDeviceToken());
        databaseStatement.bindStringOrNull(start + 13, model.getUpdatedAt());
    }

    /**
     * Same thirteen columns as bindToInsertStatement. The keys carry backticks to match the quoted
     * names used in the queries.
     */
    public final void bindToInsertValues(ContentValues values, User model) {
        values.put("`uid`", model.getUid());
        values.put("`firstName`", model.getFirstName());
        values.put("`lastName`", model.getLastName());
        values.put("`email`", model.getEmail());
        values.put("`token`", model.getToken());
        values.put("`currentCompany`", Integer.valueOf(model.getCurrentCompany()));
        values.put("`timezoneOffset`", model.getTimezoneOffset());
        values.put("`isTimezoneDst`", model.isTimezoneDst() ? 1 : 0);
        values.put("`avatar`", model.getAvatar());
        values.put("`logged_in`", Integer.valueOf(model.getLogged_in()));
        values.put("`synchronizedUser`", Integer.valueOf(model.getSynchronizedUser()));
        values.put("`deviceToken`", model.getDeviceToken());
        values.put("`updatedAt`", model.getUpdatedAt());
    }

    /**
     * Binds user_id at 1 and 15: SET rewrites the key with its own value, and WHERE finds the row
     * by it. Positions 2 to 14 mirror the insert binder with start 1.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, User model) {
        databaseStatement.bindLong(1, (long) model.getUser_id());
        databaseStatement.bindStringOrNull(2, model.getUid());
        databaseStatement.bindStringOrNull(3, model.getFirstName());
        databaseStatement.bindStringOrNull(4, model.getLastName());
        databaseStatement.bindStringOrNull(5, model.getEmail());
        databaseStatement.bindStringOrNull(6, model.getToken());
        databaseStatement.bindLong(7, (long) model.getCurrentCompany());
        databaseStatement.bindStringOrNull(8, model.getTimezoneOffset());
        databaseStatement.bindLong(9, (long) (model.isTimezoneDst() ? 1 : 0));
        databaseStatement.bindStringOrNull(10, model.getAvatar());
        databaseStatement.bindLong(11, (long) model.getLogged_in());
        databaseStatement.bindLong(12, (long) model.getSynchronizedUser());
        databaseStatement.bindStringOrNull(13, model.getDeviceToken());
        databaseStatement.bindStringOrNull(14, model.getUpdatedAt());
        databaseStatement.bindLong(15, (long) model.getUser_id());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, User model) {
        databaseStatement.bindLong(1, (long) model.getUser_id());
    }

    /**
     * intValue keeps the low 32 bits of the new key, so a key past Integer.MAX_VALUE would not be
     * stored intact.
     */
    public final void updateAutoIncrement(User model, Number id) {
        model.setUser_id(id.intValue());
    }

    public final Number getAutoIncrementingId(User model) {
        return Integer.valueOf(model.getUser_id());
    }

    /**
     * Returned without backticks, unlike the quoted names in the queries.
     */
    public final String getAutoIncrementingColumnName() {
        return "user_id";
    }

    /**
     * Each getStringOrDefault or getIntOrDefault call falls back to a default when its column is
     * missing from the cursor or NULL, so a partial projection still fills the model.
     */
    public final void loadFromCursor(FlowCursor cursor, User model) {
        int i;
        model.setUser_id(cursor.getIntOrDefault("user_id"));
        model.setUid(cursor.getStringOrDefault("uid"));
        model.setFirstName(cursor.getStringOrDefault("firstName"));
        model.setLastName(cursor.getStringOrDefault("lastName"));
        model.setEmail(cursor.getStringOrDefault("email"));
        model.setToken(cursor.getStringOrDefault("token"));
        model.setCurrentCompany(cursor.getIntOrDefault("currentCompany"));
        model.setTimezoneOffset(cursor.getStringOrDefault("timezoneOffset"));
        // The boolean needs a manual check. Index -1 means the cursor lacks the column, and that
        // case or a NULL value yields false.
        i = cursor.getColumnIndex("isTimezoneDst");
        if (i == -1 || cursor.isNull(i)) {
            model.setTimezoneDst(false);
        } else {
            model.setTimezoneDst(cursor.getBoolean(i));
        }
        model.setAvatar(cursor.getStringOrDefault("avatar"));
        model.setLogged_in(cursor.getIntOrDefault("logged_in"));
        model.setSynchronizedUser(cursor.getIntOrDefault("synchronizedUser"));
        model.setDeviceToken(cursor.getStringOrDefault("deviceToken"));
        model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    }

    /**
     * Puts user_id first, then the thirteen insert values, giving all fourteen columns.
     */
    public final void bindToContentValues(ContentValues values, User model) {
        values.put("`user_id`", Integer.valueOf(model.getUser_id()));
        bindToInsertValues(values, model);
    }

    /**
     * Position 1 holds user_id, and the insert binder with start 1 then fills positions 2 to 14.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, User model) {
        databaseStatement.bindLong(1, (long) model.getUser_id());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * A user_id of 0 or below returns false without touching the database. A positive one counts
     * rows matching the primary clause.
     */
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        return model.getUser_id() > 0 && SQLite.selectCountOf(new IProperty[0]).from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds the WHERE user_id equals the model's key condition that exists uses.
     */
    public final OperatorGroup getPrimaryConditionClause(User model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(user_id.eq(Integer.valueOf(model.getUser_id())));
        return clause;
    }

    /**
     * The saver pairs with getAutoIncrementingId and updateAutoIncrement to handle the user_id
     * key.
     */
    public final ModelSaver<User> createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public User_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
