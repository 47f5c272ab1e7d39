/*
 * Maps RallaVelResponse objects to and from the `RallaVelResponse` table for DBFlow, keyed on id,
 * across five columns in the order id, companyId, name, type, typeLabel. Writes go through three
 * paths that must agree: prepared INSERT binding, prepared UPDATE binding and ContentValues. All
 * three replace a null typeLabel with an empty string and bind type as a plain number. Reads fill
 * a model from newInstance column by column, with defaults that undo nulls the same way.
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
 * DBFlow adapter for RallaVelResponse; type and typeLabel are not nullable like the other
 * columns.
 */
public final class RallaVelResponse_Table extends ModelAdapter<RallaVelResponse> {
  public static final Property<Integer> id = new Property<Integer>(RallaVelResponse.class, "id");

  public static final Property<Integer> companyId = new Property<Integer>(RallaVelResponse.class, "companyId");

  public static final Property<String> name = new Property<String>(RallaVelResponse.class, "name");

  public static final Property<Integer> type = new Property<Integer>(RallaVelResponse.class, "type");

  public static final Property<String> typeLabel = new Property<String>(RallaVelResponse.class, "typeLabel");

  /**
   * Five properties in table column order, which the binders and SQL strings follow.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,companyId,name,type,typeLabel};

  public RallaVelResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RallaVelResponse> getModelClass() {
    return RallaVelResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`RallaVelResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RallaVelResponse model,
      int start) {
    // With start 0 the values fill placeholders 1 to 5; start shifts them all together.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getCompanyId());
    statement.bindStringOrNull(3 + start, model.getName());
    // type goes through bindLong, so it is always written as a number rather than as SQL NULL.
    statement.bindLong(4 + start, model.getType());
    // A null label is stored as "", so a model saved with no label reads back with "" and not
    // null.
    if (model.getTypeLabel() != null) {
      statement.bindString(5 + start, model.getTypeLabel());
    } else {
      statement.bindString(5 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RallaVelResponse model) {
    // Positions 1 to 5 are the SET values and position 6 is the WHERE id; a model with id 7 binds
    // 7 at both 1 and 6.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getCompanyId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindLong(4, model.getType());
    // Uses the same empty-string fallback as the insert path so both writes store identical
    // values.
    if (model.getTypeLabel() != null) {
      statement.bindString(5, model.getTypeLabel());
    } else {
      statement.bindString(5, "");
    }
    statement.bindNumberOrNull(6, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RallaVelResponse model) {
    values.put("`id`", model.getId());
    values.put("`companyId`", model.getCompanyId());
    values.put("`name`", model.getName());
    values.put("`type`", model.getType());
    // ContentValues writes apply the same "" fallback, keeping this path in step with the
    // statement binders.
    if (model.getTypeLabel() != null) {
      values.put("`typeLabel`", model.getTypeLabel());
    } else {
      values.put("`typeLabel`", "");
    }
  }

  @Override
  public final boolean exists(RallaVelResponse model, DatabaseWrapper wrapper) {
    // Asks for a count of rows matching this model's id and reports whether the query returns
    // data.
    return SQLite.selectCountOf()
    .from(RallaVelResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RallaVelResponse model) {
    // Lookups are by column name; id and companyId fall back to null and name to the cursor's
    // string default.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setCompanyId(cursor.getIntOrDefault("companyId", null));
    model.setName(cursor.getStringOrDefault("name"));
    // A NULL or missing type becomes the cursor's int default of 0, and a missing label becomes
    // "".
    model.setType(cursor.getIntOrDefault("type"));
    model.setTypeLabel(cursor.getStringOrDefault("typeLabel", ""));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RallaVelResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause compares only id, matching the single-column primary key.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation a no-op when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `RallaVelResponse`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, `type` INTEGER, `typeLabel` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RallaVelResponse`(`id`,`companyId`,`name`,`type`,`typeLabel`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final RallaVelResponse newInstance() {
    return new RallaVelResponse();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RallaVelResponse` SET `id`=?,`companyId`=?,`name`=?,`type`=?,`typeLabel`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RallaVelResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RallaVelResponse model) {
    // Binds the lone WHERE id placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final Property getProperty(String columnName) {
    // After quoting, both type and `type` match their case; a name outside the five columns
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`name`": {
        return name;
      }
      case "`type`": {
        return type;
      }
      case "`typeLabel`": {
        return typeLabel;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
