/*
 * Maps MarkNewChangesResponse objects to and from a SQLite table keyed by id, with eight INTEGER
 * columns (id among them) and two TEXT columns, through the ModelAdapter overrides that DBFlow
 * calls to save, load and delete. The static Property constants name each column for typed
 * queries. The SQL strings returned here contain placeholders whose positions the bindTo methods
 * must fill in the same order. Writes store a null timestamp as an empty string, and
 * loadFromCursor reads a NULL or missing timestamp back as an empty string, so null does not
 * survive a round trip. Only the id identifies a row in the update, delete and existence checks.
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

public final class MarkNewChangesResponse_Table extends ModelAdapter<MarkNewChangesResponse> {
  /**
   * Typed handle for the key column; getPrimaryConditionClause builds its id = ? condition from
   * it.
   */
  public static final Property<Integer> id = new Property<Integer>(MarkNewChangesResponse.class, "id");

  public static final Property<Integer> companyJobs = new Property<Integer>(MarkNewChangesResponse.class, "companyJobs");

  public static final Property<Integer> userSettings = new Property<Integer>(MarkNewChangesResponse.class, "userSettings");

  public static final Property<Integer> companies = new Property<Integer>(MarkNewChangesResponse.class, "companies");

  public static final Property<String> updatedAt = new Property<String>(MarkNewChangesResponse.class, "updatedAt");

  public static final Property<Integer> userId = new Property<Integer>(MarkNewChangesResponse.class, "userId");

  public static final Property<Integer> companySettings = new Property<Integer>(MarkNewChangesResponse.class, "companySettings");

  public static final Property<String> createdAt = new Property<String>(MarkNewChangesResponse.class, "createdAt");

  public static final Property<Integer> users = new Property<Integer>(MarkNewChangesResponse.class, "users");

  public static final Property<Integer> companyUsers = new Property<Integer>(MarkNewChangesResponse.class, "companyUsers");

  /**
   * Keeps the same column order as the CREATE TABLE and INSERT strings; getAllColumnProperties
   * hands out this one shared array, so changing its contents affects every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,companyJobs,userSettings,companies,updatedAt,userId,companySettings,createdAt,users,companyUsers};

  public MarkNewChangesResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkNewChangesResponse> getModelClass() {
    return MarkNewChangesResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`MarkNewChangesResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`; any other name, such as a column of
    // another table, falls to the default case and throws IllegalArgumentException.
    final String columnQuoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnQuoted) {
      case "`id`": {
        return id;
      }
      case "`companyJobs`": {
        return companyJobs;
      }
      case "`userSettings`": {
        return userSettings;
      }
      case "`companies`": {
        return companies;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`userId`": {
        return userId;
      }
      case "`companySettings`": {
        return companySettings;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`users`": {
        return users;
      }
      case "`companyUsers`": {
        return companyUsers;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The key is a plain table-level PRIMARY KEY with no AUTOINCREMENT and no auto-increment
    // overrides in this adapter, so the id value comes from the model in the INSERT column list.
    return "CREATE TABLE IF NOT EXISTS `MarkNewChangesResponse`(`id` INTEGER, `companyJobs` INTEGER, `userSettings` INTEGER, `companies` INTEGER, `updatedAt` TEXT, `userId` INTEGER, `companySettings` INTEGER, `createdAt` TEXT, `users` INTEGER, `companyUsers` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The id appears in both SET and WHERE, so bindToUpdateStatement must fill eleven
    // placeholders, the last one being the id again.
    return "UPDATE `MarkNewChangesResponse` SET `id`=?,`companyJobs`=?,`userSettings`=?,`companies`=?,`updatedAt`=?,`userId`=?,`companySettings`=?,`createdAt`=?,`users`=?,`companyUsers`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders in column order with id first; bindToInsertStatement fills them at 1+start
    // through 10+start.
    return "INSERT INTO `MarkNewChangesResponse`(`id`,`companyJobs`,`userSettings`,`companies`,`updatedAt`,`userId`,`companySettings`,`createdAt`,`users`,`companyUsers`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MarkNewChangesResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      MarkNewChangesResponse model) {
    // bindNumberOrNull binds SQL NULL when the id is null, and since id = NULL is never true in
    // SQL, such a delete matches no row.
    databaseStatement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      MarkNewChangesResponse model) {
    // Position 1 writes the id column itself while position 11 selects the row, so the row is
    // rewritten in place with its key unchanged.
    databaseStatement.bindNumberOrNull(1, model.getId());
    databaseStatement.bindLong(2, model.getCompanyJobs());
    databaseStatement.bindLong(3, model.getUserSettings());
    databaseStatement.bindLong(4, model.getCompanies());
    // A null timestamp is stored as an empty string rather than NULL; the same rule applies to
    // createdAt and to the insert and ContentValues paths.
    if (model.getUpdatedAt() != null) {
      databaseStatement.bindString(5, model.getUpdatedAt());
    } else {
      databaseStatement.bindString(5, "");
    }
    databaseStatement.bindLong(6, model.getUserId());
    databaseStatement.bindLong(7, model.getCompanySettings());
    if (model.getCreatedAt() != null) {
      databaseStatement.bindString(8, model.getCreatedAt());
    } else {
      databaseStatement.bindString(8, "");
    }
    databaseStatement.bindLong(9, model.getUsers());
    databaseStatement.bindLong(10, model.getCompanyUsers());
    // Same id as position 1, filling the trailing WHERE `id`=? of the update string.
    databaseStatement.bindNumberOrNull(11, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      MarkNewChangesResponse model, int start) {
    // start shifts every position: with start 0 the id lands at 1 and companyUsers at 10, while a
    // caller that has already bound earlier values passes a larger start.
    databaseStatement.bindNumberOrNull(1 + start, model.getId());
    databaseStatement.bindLong(2 + start, model.getCompanyJobs());
    databaseStatement.bindLong(3 + start, model.getUserSettings());
    databaseStatement.bindLong(4 + start, model.getCompanies());
    if (model.getUpdatedAt() != null) {
      databaseStatement.bindString(5 + start, model.getUpdatedAt());
    } else {
      databaseStatement.bindString(5 + start, "");
    }
    databaseStatement.bindLong(6 + start, model.getUserId());
    databaseStatement.bindLong(7 + start, model.getCompanySettings());
    if (model.getCreatedAt() != null) {
      databaseStatement.bindString(8 + start, model.getCreatedAt());
    } else {
      databaseStatement.bindString(8 + start, "");
    }
    databaseStatement.bindLong(9 + start, model.getUsers());
    databaseStatement.bindLong(10 + start, model.getCompanyUsers());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      MarkNewChangesResponse model) {
    // Keys carry backticks to match the quoted column names used elsewhere; the id is put as it
    // is, whereas the two text columns below get the empty-string rule.
    contentValues.put("`id`", model.getId());
    contentValues.put("`companyJobs`", model.getCompanyJobs());
    contentValues.put("`userSettings`", model.getUserSettings());
    contentValues.put("`companies`", model.getCompanies());
    if (model.getUpdatedAt() != null) {
      contentValues.put("`updatedAt`", model.getUpdatedAt());
    } else {
      contentValues.put("`updatedAt`", "");
    }
    contentValues.put("`userId`", model.getUserId());
    contentValues.put("`companySettings`", model.getCompanySettings());
    if (model.getCreatedAt() != null) {
      contentValues.put("`createdAt`", model.getCreatedAt());
    } else {
      contentValues.put("`createdAt`", "");
    }
    contentValues.put("`users`", model.getUsers());
    contentValues.put("`companyUsers`", model.getCompanyUsers());
  }

  @Override
  public final boolean exists(MarkNewChangesResponse model, DatabaseWrapper wrapper) {
    // Runs a COUNT query on the id condition against the given wrapper; no id check comes first,
    // so the query runs even when the id is null.
    return SQLite.selectCountOf()
    .from(MarkNewChangesResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MarkNewChangesResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id forms the condition, so two models with equal ids count as the same row whatever
    // their other fields hold.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkNewChangesResponse model) {
    // The explicit null default lets a missing or NULL id load as null, while the other integer
    // columns use the single-argument form and its own default.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setCompanyJobs(cursor.getIntOrDefault("companyJobs"));
    model.setUserSettings(cursor.getIntOrDefault("userSettings"));
    model.setCompanies(cursor.getIntOrDefault("companies"));
    // A NULL or missing text column loads as an empty string, mirroring how writes store null, so
    // a model saved with a null timestamp reloads with an empty string.
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt", ""));
    model.setUserId(cursor.getIntOrDefault("userId"));
    model.setCompanySettings(cursor.getIntOrDefault("companySettings"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt", ""));
    model.setUsers(cursor.getIntOrDefault("users"));
    model.setCompanyUsers(cursor.getIntOrDefault("companyUsers"));
  }

  @Override
  public final MarkNewChangesResponse newInstance() {
    // Bare instance that loadFromCursor then fills field by field.
    return new MarkNewChangesResponse();
  }
}
