/*
 * Maps CompanyJobResponse objects to and from the `CompanyJobResponse` table for DBFlow, keyed on
 * id. Here the column order is id, companyId, name, and every SQL string, binder and the property
 * array follow it, so a column added or moved must change them together. Writes bind model getters
 * into prepared statements or ContentValues, and reads copy cursor columns back through the
 * setters.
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

public final class CompanyJobResponse_Table extends ModelAdapter<CompanyJobResponse> {
  public static final Property<Integer> id = new Property<Integer>(CompanyJobResponse.class, "id");

  public static final Property<Integer> companyId = new Property<Integer>(CompanyJobResponse.class, "companyId");

  public static final Property<String> name = new Property<String>(CompanyJobResponse.class, "name");

  /**
   * Same order as the table's columns, which the statement binders rely on.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,companyId,name};

  public CompanyJobResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyJobResponse> getModelClass() {
    return CompanyJobResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`CompanyJobResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompanyJobResponse model,
      int start) {
    // With start 0 the three values go to placeholders 1, 2 and 3 of getCompiledStatementQuery;
    // start moves them all by the same amount, and nulls bind as SQL NULL.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getCompanyId());
    statement.bindStringOrNull(3 + start, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CompanyJobResponse model) {
    // The fourth index feeds WHERE `id`=? in getUpdateStatementQuery, so the row matched is the
    // one with the model's current id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getCompanyId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindNumberOrNull(4, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyJobResponse model) {
    // Quoted keys match the column names used in getCreationQuery.
    values.put("`id`", model.getId());
    values.put("`companyId`", model.getCompanyId());
    values.put("`name`", model.getName());
  }

  @Override
  public final boolean exists(CompanyJobResponse model, DatabaseWrapper wrapper) {
    // True when the count query for the model's id returns data, built from
    // getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(CompanyJobResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CompanyJobResponse model) {
    // Read by column name; missing or NULL id and companyId come back as null, and name uses the
    // cursor's default for absent strings.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setCompanyId(cursor.getIntOrDefault("companyId", null));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyJobResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only primary-key column, so this clause holds one equality test.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is declared the primary key, so two rows cannot share an id; IF NOT EXISTS keeps reruns
    // from failing.
    return "CREATE TABLE IF NOT EXISTS `CompanyJobResponse`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyJobResponse`(`id`,`companyId`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final CompanyJobResponse newInstance() {
    return new CompanyJobResponse();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyJobResponse` SET `id`=?,`companyId`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyJobResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CompanyJobResponse model) {
    // Fills the one WHERE id placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted before the switch, so id and `id` resolve alike; unknown names throw.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
