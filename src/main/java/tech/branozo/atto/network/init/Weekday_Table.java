/*
 * Maps Weekday objects to a two-column SQLite table whose id the database assigns on insert. Plain
 * inserts use getInsertStatementQuery, which leaves id out, and AutoIncrementModelSaver then
 * stores the new row id in the model through updateAutoIncrement. getCompiledStatementQuery,
 * bindToStatement and bindToContentValues include the id for writes where it is already known. A
 * null name is written as the empty string, and a NULL or missing name reads back as the empty
 * string.
 */
package tech.branozo.atto.network.init;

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

public final class Weekday_Table extends ModelAdapter<Weekday> {
  public static final Property<Integer> id = new Property<Integer>(Weekday.class, "id");

  public static final Property<String> name = new Property<String>(Weekday.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name};

  public Weekday_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<Weekday> createSingleModelSaver() {
    // This saver is what inserts without the id and then passes the returned row id to
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<Weekday>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Weekday`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite pick ids above any used before in this table, so ids of deleted
    // rows are not reused.
    return "CREATE TABLE IF NOT EXISTS `Weekday`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Weekday` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Only name is bound here; bindToInsertStatement with start 0 fills this one placeholder.
    return "INSERT INTO `Weekday`(`name`) VALUES (?)";
  }

  @Override
  public final Class<Weekday> getModelClass() {
    return Weekday.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return Weekday_Table.name;
      }
      default:
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`Weekday`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Weekday` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Weekday model) {
    // The id is put first and name is added by bindToInsertValues, so these values carry both
    // columns while insert-only values carry just name.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Weekday model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Weekday model,
      int start) {
    // A null name is bound as "" so this adapter never writes NULL into the name column.
    if (model.getName() != null) {
      databaseStatement.bindString(1 + start, model.getName());
    } else {
      databaseStatement.bindString(1 + start, "");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Weekday model) {
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`", "");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Weekday model) {
    databaseStatement.bindLong(1, model.getId());
    // Passing start 1 moves name to position 2, after the id at position 1, matching the two
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Weekday model) {
    databaseStatement.bindLong(1, model.getId());
    if (model.getName() != null) {
      databaseStatement.bindString(2, model.getName());
    } else {
      databaseStatement.bindString(2, "");
    }
    // The third placeholder is the WHERE id, so the row is matched by the id also written in SET.
    databaseStatement.bindLong(3, model.getId());
  }

  @Override
  public final boolean exists(Weekday model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as not yet inserted, so the result is false without any query and
    // the saver takes the insert path.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Weekday.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(Weekday model) {
    return model.getId();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Weekday model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Weekday model) {
    model.setId(cursor.getIntOrDefault("id"));
    // A NULL or missing name reads as "", the same value a null name is written as.
    model.setName(cursor.getStringOrDefault("name", ""));
  }

  @Override
  public final Weekday newInstance() {
    return new Weekday();
  }

  @Override
  public final void updateAutoIncrement(Weekday model, Number id) {
    // The row id arrives as a Number and is narrowed with intValue, which keeps only the low 32
    // bits of values beyond int range.
    model.setId(id.intValue());
  }
}
