/*
 * Maps CompanyWorkingDays objects to and from rows of the CompanyWorkingDays SQLite table through
 * DBFlow's ModelAdapter contract. The static Property fields name each column for query building.
 * The bind methods fill the placeholders of the SQL strings returned below, and loadFromCursor
 * reads a row back into a model. Each weekday flag is stored as INTEGER 1 or 0. The id column is
 * AUTOINCREMENT, so the plain insert leaves it out and the auto-increment saver writes the
 * generated key back onto the model.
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

public final class CompanyWorkingDays_Table extends ModelAdapter<CompanyWorkingDays> {

  public static final Property<Integer> id = new Property<>(CompanyWorkingDays.class, "id");

  public static final Property<Boolean> isSunday = new Property<>(CompanyWorkingDays.class, "isSunday");

  public static final Property<Boolean> isSaturday = new Property<>(CompanyWorkingDays.class, "isSaturday");

  public static final Property<Boolean> isTuesday = new Property<>(CompanyWorkingDays.class, "isTuesday");

  public static final Property<Boolean> isWednesday = new Property<>(CompanyWorkingDays.class, "isWednesday");

  public static final Property<Boolean> isThursday = new Property<>(CompanyWorkingDays.class, "isThursday");

  public static final Property<Boolean> isFriday = new Property<>(CompanyWorkingDays.class, "isFriday");

  public static final Property<Boolean> isMonday = new Property<>(CompanyWorkingDays.class, "isMonday");

  /**
   * The order is id, then Sunday, Saturday, Tuesday through Friday, and Monday last. It matches
   * the column lists in the creation, compiled insert and update queries, which the bind methods
   * fill by position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,isSunday,isSaturday,isTuesday,isWednesday,isThursday,isFriday,isMonday};

  public CompanyWorkingDays_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyWorkingDays> getModelClass() {
    return CompanyWorkingDays.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<CompanyWorkingDays> createSingleModelSaver() {
    // The saver runs the id-less insert from getInsertStatementQuery and then passes the new row
    // id to updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(CompanyWorkingDays model) {
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(CompanyWorkingDays model, Number id) {
    // intValue() keeps only the low 32 bits, so a generated key above Integer.MAX_VALUE would not
    // survive the round trip into the int id.
    model.setId(id.intValue());
  }

  @Override
  public final String getTableName() {
    return "`CompanyWorkingDays`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both isSunday and `isSunday` match the backticked cases. Any name not
    // belonging to this table throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`isSunday`":{
        return isSunday;
      }
      case "`isSaturday`":{
        return isSaturday;
      }
      case "`isTuesday`":{
        return isTuesday;
      }
      case "`isWednesday`":{
        return isWednesday;
      }
      case "`isThursday`":{
        return isThursday;
      }
      case "`isFriday`":{
        return isFriday;
      }
      case "`isMonday`":{
        return isMonday;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CompanyWorkingDays model, int start) {
    // Each index is offset by start. With start 0 the seven flags fill the seven placeholders of
    // getInsertStatementQuery, which has no id. With start 1 they fill positions 2 to 8 after the
    // id.
    statement.bindLong(1 + start, model.isSunday() ? 1L:0L);
    statement.bindLong(2 + start, model.isSaturday() ? 1L:0L);
    statement.bindLong(3 + start, model.isTuesday() ? 1L:0L);
    statement.bindLong(4 + start, model.isWednesday() ? 1L:0L);
    statement.bindLong(5 + start, model.isThursday() ? 1L:0L);
    statement.bindLong(6 + start, model.isFriday() ? 1L:0L);
    statement.bindLong(7 + start, model.isMonday() ? 1L:0L);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CompanyWorkingDays model) {
    // id is added here on top of the insert values, which leave it out so that SQLite can assign
    // it on a plain insert.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyWorkingDays model) {
    values.put("`isSunday`", model.isSunday() ? 1:0);
    values.put("`isSaturday`", model.isSaturday() ? 1:0);
    values.put("`isTuesday`", model.isTuesday() ? 1:0);
    values.put("`isWednesday`", model.isWednesday() ? 1:0);
    values.put("`isThursday`", model.isThursday() ? 1:0);
    values.put("`isFriday`", model.isFriday() ? 1:0);
    values.put("`isMonday`", model.isMonday() ? 1:0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      CompanyWorkingDays model) {
    // id goes to position 1, then the flags are bound with start 1 and land at 2 to 8. This
    // matches the eight placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CompanyWorkingDays model) {
    // The update query has nine placeholders: the eight SET columns at 1 to 8 and the WHERE id at
    // 9. Both id positions receive the same model id, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.isSunday() ? 1L:0L);
    statement.bindLong(3, model.isSaturday() ? 1L:0L);
    statement.bindLong(4, model.isTuesday() ? 1L:0L);
    statement.bindLong(5, model.isWednesday() ? 1L:0L);
    statement.bindLong(6, model.isThursday() ? 1L:0L);
    statement.bindLong(7, model.isFriday() ? 1L:0L);
    statement.bindLong(8, model.isMonday() ? 1L:0L);
    statement.bindLong(9, model.getId());
  }

  @Override
  public final boolean exists(CompanyWorkingDays model, DatabaseWrapper wrapper) {
    // A model with id 0 or below has not been given a key yet, so the && short-circuits to false
    // without a query. Otherwise a count query on the id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
        .from(CompanyWorkingDays.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyWorkingDays model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CompanyWorkingDays`(`isSunday`,`isSaturday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isMonday`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyWorkingDays`(`id`,`isSunday`,`isSaturday`,`isTuesday`,`isWednesday`,`isThursday`,`isFriday`,`isMonday`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyWorkingDays` SET `id`=?,`isSunday`=?,`isSaturday`=?,`isTuesday`=?,`isWednesday`=?,`isThursday`=?,`isFriday`=?,`isMonday`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyWorkingDays` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The weekday flags are INTEGER columns holding the 1 or 0 written by the bind methods.
    return "CREATE TABLE IF NOT EXISTS `CompanyWorkingDays`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSunday` INTEGER, `isSaturday` INTEGER, `isTuesday` INTEGER, `isWednesday` INTEGER, `isThursday` INTEGER, `isFriday` INTEGER, `isMonday` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CompanyWorkingDays model) {
    // getIntOrDefault falls back to a default when the id column is absent or NULL instead of
    // throwing.
    model.setId(cursor.getIntOrDefault("id"));
    int indexisSunday = cursor.getColumnIndex("isSunday");
    // An index of -1 means the cursor has no such column. Both that case and SQL NULL set the flag
    // to false, so a reused model never keeps a value from an earlier row. The same pattern
    // repeats for every day below.
    if(indexisSunday != -1 && !cursor.isNull(indexisSunday)) {
      model.setSunday(cursor.getBoolean(indexisSunday));
    } else {
      model.setSunday(false);
    }
    int indexisSaturday = cursor.getColumnIndex("isSaturday");
    if(indexisSaturday != -1 && !cursor.isNull(indexisSaturday)) {
      model.setSaturday(cursor.getBoolean(indexisSaturday));
    } else {
      model.setSaturday(false);
    }
    int indexisTuesday = cursor.getColumnIndex("isTuesday");
    if(indexisTuesday != -1 && !cursor.isNull(indexisTuesday)) {
      model.setTuesday(cursor.getBoolean(indexisTuesday));
    } else {
      model.setTuesday(false);
    }
    int indexisWednesday = cursor.getColumnIndex("isWednesday");
    if(indexisWednesday != -1 && !cursor.isNull(indexisWednesday)) {
      model.setWednesday(cursor.getBoolean(indexisWednesday));
    } else {
      model.setWednesday(false);
    }
    int indexisThursday = cursor.getColumnIndex("isThursday");
    if(indexisThursday != -1 && !cursor.isNull(indexisThursday)) {
      model.setThursday(cursor.getBoolean(indexisThursday));
    } else {
      model.setThursday(false);
    }
    int indexisFriday = cursor.getColumnIndex("isFriday");
    if(indexisFriday != -1 && !cursor.isNull(indexisFriday)) {
      model.setFriday(cursor.getBoolean(indexisFriday));
    } else {
      model.setFriday(false);
    }
    int indexisMonday = cursor.getColumnIndex("isMonday");
    if(indexisMonday != -1 && !cursor.isNull(indexisMonday)) {
      model.setMonday(cursor.getBoolean(indexisMonday));
    } else {
      model.setMonday(false);
    }
  }

  @Override
  public final CompanyWorkingDays newInstance() {
    // An empty model is created here for loadFromCursor to populate.
    return new CompanyWorkingDays();
  }
}
