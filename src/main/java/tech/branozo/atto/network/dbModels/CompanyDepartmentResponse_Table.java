/*
 * Maps CompanyDepartmentResponse objects to and from the `CompanyDepartmentResponse` table for
 * DBFlow, with id as the only key column. The SQL strings and the binder methods share one column
 * order (id, name, companyId), and each bound index points at a placeholder in the matching
 * string. Insert, update and delete all find rows by the id value, and loadFromCursor fills an
 * object from newInstance by reading columns by name.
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

public final class CompanyDepartmentResponse_Table extends ModelAdapter<CompanyDepartmentResponse> {
  public static final Property<Integer> id = new Property<Integer>(CompanyDepartmentResponse.class, "id");

  public static final Property<String> name = new Property<String>(CompanyDepartmentResponse.class, "name");

  public static final Property<Integer> companyId = new Property<Integer>(CompanyDepartmentResponse.class, "companyId");

  /**
   * Kept in table column order; getAllColumnProperties returns this same shared array rather than
   * a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,companyId};

  public CompanyDepartmentResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyDepartmentResponse> getModelClass() {
    return CompanyDepartmentResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`CompanyDepartmentResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompanyDepartmentResponse model,
      int start) {
    // Indexes are shifted by start, so with start 0 the values fill placeholders 1 to 3 of the
    // INSERT string; a null id, name or companyId is bound as SQL NULL.
    statement.bindNumberOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindNumberOrNull(3 + start, model.getCompanyId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CompanyDepartmentResponse model) {
    // Positions 1 to 3 fill the SET list and position 4 repeats the id for the WHERE clause, so a
    // model with id 7 updates row 7 and writes 7 back into id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindNumberOrNull(3, model.getCompanyId());
    statement.bindNumberOrNull(4, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompanyDepartmentResponse model) {
    // Keys keep the backticks so they match the quoted column names of the creation query.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`companyId`", model.getCompanyId());
  }

  @Override
  public final boolean exists(CompanyDepartmentResponse model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id and reports whether that count query returns
    // data.
    return SQLite.selectCountOf()
    .from(CompanyDepartmentResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CompanyDepartmentResponse model) {
    // Columns are looked up by name, so their order in the cursor does not matter; a NULL column
    // yields null on the model.
    model.setId(cursor.getIntOrDefault("id", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCompanyId(cursor.getIntOrDefault("companyId", null));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyDepartmentResponse model) {
    // Only id goes into the clause, so exists and other key lookups compare that single column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `CompanyDepartmentResponse`(`id` INTEGER, `name` TEXT, `companyId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyDepartmentResponse`(`id`,`name`,`companyId`) VALUES (?,?,?)";
  }

  @Override
  public final CompanyDepartmentResponse newInstance() {
    return new CompanyDepartmentResponse();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyDepartmentResponse` SET `id`=?,`name`=?,`companyId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyDepartmentResponse` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CompanyDepartmentResponse model) {
    // The single placeholder is the WHERE id of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means callers may pass either id or `id`; any other name ends in the
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`companyId`": {
        return companyId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
