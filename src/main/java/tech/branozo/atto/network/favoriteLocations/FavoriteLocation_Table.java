/*
 * Maps FavoriteLocation objects to and from the `FavoriteLocation` SQLite table through DBFlow's
 * ModelAdapter. The static Property columns feed query building and getProperty. The SQL strings
 * define the create, insert, update and delete statements. Each bind method fills those
 * statements' ? placeholders in the same column order as the SQL text. loadFromCursor reverses the
 * mapping, reading a row into a fresh instance from newInstance. Every model field is nullable
 * here, so nulls are bound as SQL NULL and read back as null.
 */
package tech.branozo.atto.network.favoriteLocations;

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

public final class FavoriteLocation_Table extends ModelAdapter<FavoriteLocation> {
    /**
     * These column handles build typed WHERE clauses. id is the primary key, and radius is stored
     * as TEXT while lat and lng are REAL.
     */
    public static final Property<Integer> id = new Property<>(FavoriteLocation.class, "id");
    public static final Property<Integer> companyId = new Property<>(FavoriteLocation.class, "companyId");
    public static final Property<String> name = new Property<>(FavoriteLocation.class, "name");
    public static final Property<String> radius = new Property<>(FavoriteLocation.class, "radius");
    public static final Property<String> address = new Property<>(FavoriteLocation.class, "address");
    public static final Property<Double> lat = new Property<>(FavoriteLocation.class, "lat");
    public static final Property<Double> lng = new Property<>(FavoriteLocation.class, "lng");
    /**
     * The order matches the column lists in the insert and update SQL below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, companyId, name, radius, address, lat, lng};

    public FavoriteLocation_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The seven placeholders are bound in this column order by bindToInsertStatement, with id
        // among them.
        return "INSERT INTO `FavoriteLocation`(`id`,`companyId`,`name`,`radius`,`address`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every database open without failing once the table
        // exists.
        return "CREATE TABLE IF NOT EXISTS `FavoriteLocation`(`id` INTEGER, `companyId` INTEGER, `name` TEXT, `radius` TEXT, `address` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FavoriteLocation` WHERE `id`=?";
    }

    @Override
    public final Class<FavoriteLocation> getModelClass() {
        return FavoriteLocation.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Backticks are added when missing, so "lat" and "`lat`" both resolve to the lat property.
        // Any other name throws IllegalArgumentException.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(columnName);
        quoteIfNeeded.hashCode();
        switch (quoteIfNeeded) {
            case "`companyId`":
                return companyId;
            case "`name`":
                return name;
            case "`id`":
                return id;
            case "`lat`":
                return lat;
            case "`lng`":
                return lng;
            case "`radius`":
                return radius;
            case "`address`":
                return address;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`FavoriteLocation`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // id appears twice: once in the SET list and again as the WHERE key, bound to positions 1
        // and 8.
        return "UPDATE `FavoriteLocation` SET `id`=?,`companyId`=?,`name`=?,`radius`=?,`address`=?,`lat`=?,`lng`=? WHERE `id`=?";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, FavoriteLocation favoriteLocation) {
        // This binds the single WHERE placeholder. A null id binds SQL NULL, and `id`=NULL matches
        // no row.
        databaseStatement.bindNumberOrNull(1, favoriteLocation.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, FavoriteLocation favoriteLocation, int index) {
        // Positions are offset by index. With index 0, id goes to placeholder 1 and lng to
        // placeholder 7, matching the insert SQL's column list.
        databaseStatement.bindNumberOrNull(index + 1, favoriteLocation.getId());
        databaseStatement.bindNumberOrNull(index + 2, favoriteLocation.getCompanyId());
        databaseStatement.bindStringOrNull(index + 3, favoriteLocation.getName());
        databaseStatement.bindStringOrNull(index + 4, favoriteLocation.getRadius());
        databaseStatement.bindStringOrNull(index + 5, favoriteLocation.getAddress());
        databaseStatement.bindDoubleOrNull(index + 6, favoriteLocation.getLat());
        databaseStatement.bindDoubleOrNull(index + 7, favoriteLocation.getLng());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, FavoriteLocation favoriteLocation) {
        // The keys are backtick-quoted to match the column names in the SQL strings, and null
        // model values go in as null entries.
        contentValues.put("`id`", favoriteLocation.getId());
        contentValues.put("`companyId`", favoriteLocation.getCompanyId());
        contentValues.put("`name`", favoriteLocation.getName());
        contentValues.put("`radius`", favoriteLocation.getRadius());
        contentValues.put("`address`", favoriteLocation.getAddress());
        contentValues.put("`lat`", favoriteLocation.getLat());
        contentValues.put("`lng`", favoriteLocation.getLng());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, FavoriteLocation favoriteLocation) {
        // Positions 1 to 7 fill the SET list and position 8 fills the WHERE clause, so the row is
        // found by the model's current id.
        databaseStatement.bindNumberOrNull(1, favoriteLocation.getId());
        databaseStatement.bindNumberOrNull(2, favoriteLocation.getCompanyId());
        databaseStatement.bindStringOrNull(3, favoriteLocation.getName());
        databaseStatement.bindStringOrNull(4, favoriteLocation.getRadius());
        databaseStatement.bindStringOrNull(5, favoriteLocation.getAddress());
        databaseStatement.bindDoubleOrNull(6, favoriteLocation.getLat());
        databaseStatement.bindDoubleOrNull(7, favoriteLocation.getLng());
        databaseStatement.bindNumberOrNull(8, favoriteLocation.getId());
    }

    @Override
    public final boolean exists(FavoriteLocation favoriteLocation, DatabaseWrapper databaseWrapper) {
        // This runs a count query filtered by the primary-key clause below, which tells whether a
        // row with this id is already stored.
        return SQLite.selectCountOf().from(FavoriteLocation.class).where(getPrimaryConditionClause(favoriteLocation)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(FavoriteLocation favoriteLocation) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the only key column, so the clause holds a single equality.
        clause.and(id.eq(favoriteLocation.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, FavoriteLocation favoriteLocation) {
        // Numeric columns fall back to null when the column is absent or NULL, so the boxed model
        // fields stay null rather than zero.
        favoriteLocation.setId(flowCursor.getIntOrDefault("id", null));
        favoriteLocation.setCompanyId(flowCursor.getIntOrDefault("companyId", null));
        // The one-argument string form also yields null for an absent or NULL column.
        favoriteLocation.setName(flowCursor.getStringOrDefault("name"));
        favoriteLocation.setRadius(flowCursor.getStringOrDefault("radius"));
        favoriteLocation.setAddress(flowCursor.getStringOrDefault("address"));
        favoriteLocation.setLat(flowCursor.getDoubleOrDefault("lat", null));
        favoriteLocation.setLng(flowCursor.getDoubleOrDefault("lng", null));
    }

    @Override
    public final FavoriteLocation newInstance() {
        // Returns an empty instance that loadFromCursor then fills.
        return new FavoriteLocation();
    }
}
