/*
 * Maps Currency objects to the Currency SQLite table for DBFlow. It supplies the SQL for create,
 * insert, update and delete, binds a model's fields into those statements or into ContentValues,
 * and fills a model back from a cursor row. The id column is auto-incremented, so the plain insert
 * leaves it out and the key the database assigns is written back through updateAutoIncrement. Null
 * text fields are written as empty strings, and text read back defaults to the empty string.
 */
package tech.branozo.atto.network.currency;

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
 * DBFlow adapter that maps {@link Currency} to the `Currency` table and binds it to
 * the database statements.
 */
public final class Currency_Table extends ModelAdapter<Currency> {
  /**
   * ID column for this table.
   */
  public static final Property<Integer> id = new Property<>(Currency.class, "id");

  /**
   * Links {@link Currency} to the database.
   */
  public Currency_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Property getProperty(String name) {
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    // Quoting first lets both "name" and "`name`" match the backtick-quoted cases; any other
    // column name throws.
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`symbol`": {
        return symbol;
      }
      case "`code`": {
        return code;
      }
      case "`name`": {
        // Qualified with the class name because the String parameter called name shadows the
        // static name column.
        return Currency_Table.name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Tells DBFlow which column receives generated keys; it is unquoted, unlike the table name.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final boolean exists(Currency model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or less is reported as absent without touching the database; otherwise
    // a count query on the id decides.
    return (model.getId() > 0 && SQLite.selectCountOf().from(Currency.class).where(getPrimaryConditionClause(model)).hasData(wrapper));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Currency model) {
    // The id alone identifies a row, so exists, update and delete all match on this one column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`Currency`";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Currency`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `symbol` TEXT, `code` TEXT, `name` TEXT)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id so an explicit key is written; bindToStatement fills it with id at index 1 and
    // the other three columns after it.
    return "INSERT INTO `Currency`(`id`,`symbol`,`code`,`name`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns the key; the three placeholders are filled by
    // bindToInsertStatement.
    return "INSERT INTO `Currency`(`symbol`,`code`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders in the order id, symbol, code, name, then id again for the WHERE clause,
    // matching bindToUpdateStatement.
    return "UPDATE `Currency` SET `id`=?,`symbol`=?,`code`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Currency` WHERE `id`=?";
  }

  /**
   * start offsets every index, so the same code serves both the three-column insert query and the
   * four-column compiled query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Currency model,
      int start) {
    if (model.getSymbol() != null) {
      statement.bindString(start + 1, model.getSymbol());
    } else {
      // The empty string stands in for null, so this path never binds SQL NULL to the column.
      statement.bindString(start + 1, "");
    }

    if (model.getCode() != null) {
      statement.bindString(start + 2, model.getCode());
    } else {
      statement.bindString(start + 2, "");
    }

    if (model.getName() != null) {
      statement.bindString(start + 3, model.getName());
    } else {
      statement.bindString(start + 3, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Currency model) {
    // The id is bound twice: as the value written at index 1 and as the WHERE key at index 5, so
    // the row is found by the model's current id.
    statement.bindLong(1, model.getId());
    if (model.getSymbol() != null) {
      statement.bindString(2, model.getSymbol());
    } else {
      statement.bindString(2, "");
    }

    if (model.getCode() != null) {
      statement.bindString(3, model.getCode());
    } else {
      statement.bindString(3, "");
    }

    if (model.getName() != null) {
      statement.bindString(4, model.getName());
    } else {
      statement.bindString(4, "");
    }

    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Currency model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Currency model, Number id) {
    // Receives the key the database generated on insert and stores it on the model, narrowed to
    // int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Currency model) {
    return model.getId();
  }

  @Override
  public final void bindToContentValues(ContentValues values, Currency model) {
    // Puts the id first, then delegates the other three columns to bindToInsertValues; keys are
    // backtick-quoted like the SQL column names.
    values.put("`id`", model.getId()); bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Currency model) {
    if (model.getSymbol() != null) {
      values.put("`symbol`", model.getSymbol());
    } else {
      values.put("`symbol`", "");
    }

    if (model.getCode() != null) {
      values.put("`code`", model.getCode());
    } else {
      values.put("`code`", "");
    }

    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`", "");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Currency model) {
    statement.bindLong(1, model.getId());
    // With offset 1 the symbol, code and name go to indexes 2, 3 and 4, after the id bound at
    // index 1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Currency model) {
    // Each text column falls back to the empty string, matching how null fields were written.
    model.setId(cursor.getIntOrDefault("id"));
    model.setSymbol(cursor.getStringOrDefault("symbol", ""));
    model.setCode(cursor.getStringOrDefault("code", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
  }

  @Override
  public final Currency newInstance() {
    return new Currency();
  }

  @Override
  public final Class<Currency> getModelClass() {
    return Currency.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<Currency> createSingleModelSaver() {
    // The auto-increment saver goes with getAutoIncrementingColumnName and updateAutoIncrement
    // above.
    return new AutoIncrementModelSaver<Currency>();
  }

  public static final Property<String> symbol = new Property<String>(Currency.class, "symbol");

  public static final Property<String> code = new Property<String>(Currency.class, "code");

  public static final Property<String> name = new Property<String>(Currency.class, "name");

  /**
   * Must stay below the four Property fields: static initialisers run in textual order, so placing
   * it above them would fill the array with nulls. Its order matches the columns of the compiled
   * insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,symbol,code,name};
}
