/*
 * Maps Company objects to and from rows of the AttoCompany table, a name different from the model
 * class. Unlike the working-days adapter, no auto-increment saver or hooks are set up: the id
 * comes from the model and is written in every insert, ContentValues and update binding. Text
 * fields are never stored as SQL NULL. A null string is bound as "", and loadFromCursor turns
 * missing or NULL text back into "", so every string the adapter sets on a loaded model is
 * non-null. Flags are stored as INTEGER 1 or 0. Every bind method must follow the column order of
 * the query strings.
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

public final class Company_Table extends ModelAdapter<Company> {

  public static final Property<Integer> id = new Property<>(Company.class, "id");

  public static final Property<Integer> userId = new Property<>(Company.class, "userId");

  public static final Property<String> name = new Property<>(Company.class, "name");

  public static final Property<Boolean> isSubscribed = new Property<>(Company.class, "isSubscribed");

  public static final Property<Boolean> isSubscribedChat = new Property<>(Company.class, "isSubscribedChat");

  public static final Property<String> subscriptionExpiredTitle = new Property<>(Company.class, "subscriptionExpiredTitle");

  public static final Property<String> subscriptionExpiredDescription = new Property<>(Company.class, "subscriptionExpiredDescription");

  public static final Property<String> subscriptionPlansUrl = new Property<>(Company.class, "subscriptionPlansUrl");

  public static final Property<String> trialDaysLeft = new Property<>(Company.class, "trialDaysLeft");

  public static final Property<String> trialEndsAt = new Property<>(Company.class, "trialEndsAt");

  public static final Property<Boolean> isOnTrial = new Property<>(Company.class, "isOnTrial");

  public static final Property<Boolean> isCanMakeCall = new Property<>(Company.class, "isCanMakeCall");

  /**
   * This order is the same as in the creation, compiled insert and update queries. The positional
   * binds below depend on it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,name,isSubscribed,isSubscribedChat,subscriptionExpiredTitle,subscriptionExpiredDescription,subscriptionPlansUrl,trialDaysLeft,trialEndsAt,isOnTrial,isCanMakeCall};

  public Company_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // Raw SQL against this model must use the AttoCompany table name, not the class name.
    return "`AttoCompany`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets bare and backticked names both match. Unknown names throw rather than
    // return null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`userId`":{
        return userId;
      }
      case "`name`":{
        return name;
      }
      case "`isSubscribed`":{
        return isSubscribed;
      }
      case "`isSubscribedChat`":{
        return isSubscribedChat;
      }
      case "`subscriptionExpiredTitle`":{
        return subscriptionExpiredTitle;
      }
      case "`subscriptionExpiredDescription`":{
        return subscriptionExpiredDescription;
      }
      case "`subscriptionPlansUrl`":{
        return subscriptionPlansUrl;
      }
      case "`trialDaysLeft`":{
        return trialDaysLeft;
      }
      case "`trialEndsAt`":{
        return trialEndsAt;
      }
      case "`isOnTrial`":{
        return isOnTrial;
      }
      case "`isCanMakeCall`":{
        return isCanMakeCall;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Company model,
      int start) {
    // All twelve columns, id included, are bound at 1+start through 12+start. With start 0 they
    // fill the twelve placeholders of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getUserId());
    // A null name is written as the empty string. After a round trip, a null field cannot be told
    // apart from one that was set to "". The same holds for the other text columns below.
    if (model.getName() != null) {
      statement.bindString(3 + start, model.getName());
    } else {
      statement.bindString(3 + start, "");
    }
    statement.bindLong(4 + start, model.isSubscribed() ? 1L:0L);
    statement.bindLong(5 + start, model.isSubscribedChat() ? 1L:0L);
    if (model.getSubscriptionExpiredTitle() != null) {
      statement.bindString(6 + start, model.getSubscriptionExpiredTitle());
    } else {
      statement.bindString(6 + start, "");
    }
    if (model.getSubscriptionExpiredDescription() != null) {
      statement.bindString(7 + start, model.getSubscriptionExpiredDescription());
    } else {
      statement.bindString(7 + start, "");
    }
    if (model.getSubscriptionPlansUrl() != null) {
      statement.bindString(8 + start, model.getSubscriptionPlansUrl());
    } else {
      statement.bindString(8 + start, "");
    }
    if (model.getTrialDaysLeft() != null) {
      statement.bindString(9 + start, model.getTrialDaysLeft());
    } else {
      statement.bindString(9 + start, "");
    }
    if (model.getTrialEndsAt() != null) {
      statement.bindString(10 + start, model.getTrialEndsAt());
    } else {
      statement.bindString(10 + start, "");
    }
    statement.bindLong(11 + start, model.isOnTrial() ? 1L:0L);
    statement.bindLong(12 + start, model.isCanMakeCall() ? 1L:0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Company model) {
    // id is part of the insert values because the table does not generate it. A ContentValues
    // insert therefore needs the model's id to be set.
    values.put("`id`", model.getId());
    values.put("`userId`", model.getUserId());
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`", "");
    }
    values.put("`isSubscribed`", model.isSubscribed() ? 1:0);
    values.put("`isSubscribedChat`", model.isSubscribedChat() ? 1:0);
    if (model.getSubscriptionExpiredTitle() != null) {
      values.put("`subscriptionExpiredTitle`", model.getSubscriptionExpiredTitle());
    } else {
      values.put("`subscriptionExpiredTitle`", "");
    }
    if (model.getSubscriptionExpiredDescription() != null) {
      values.put("`subscriptionExpiredDescription`", model.getSubscriptionExpiredDescription());
    } else {
      values.put("`subscriptionExpiredDescription`", "");
    }
    if (model.getSubscriptionPlansUrl() != null) {
      values.put("`subscriptionPlansUrl`", model.getSubscriptionPlansUrl());
    } else {
      values.put("`subscriptionPlansUrl`", "");
    }
    if (model.getTrialDaysLeft() != null) {
      values.put("`trialDaysLeft`", model.getTrialDaysLeft());
    } else {
      values.put("`trialDaysLeft`", "");
    }
    if (model.getTrialEndsAt() != null) {
      values.put("`trialEndsAt`", model.getTrialEndsAt());
    } else {
      values.put("`trialEndsAt`", "");
    }
    values.put("`isOnTrial`", model.isOnTrial() ? 1:0);
    values.put("`isCanMakeCall`", model.isCanMakeCall() ? 1:0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Company model) {
    // The update query has thirteen placeholders: twelve SET columns at 1 to 12, then the WHERE id
    // at 13. Both positions take model.getId(), so the matching row is rewritten in place under
    // the same key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserId());
    if (model.getName() != null) {
      statement.bindString(3, model.getName());
    } else {
      statement.bindString(3, "");
    }
    statement.bindLong(4, model.isSubscribed() ? 1L:0L);
    statement.bindLong(5, model.isSubscribedChat() ? 1L:0L);
    if (model.getSubscriptionExpiredTitle() != null) {
      statement.bindString(6, model.getSubscriptionExpiredTitle());
    } else {
      statement.bindString(6, "");
    }
    if (model.getSubscriptionExpiredDescription() != null) {
      statement.bindString(7, model.getSubscriptionExpiredDescription());
    } else {
      statement.bindString(7, "");
    }
    if (model.getSubscriptionPlansUrl() != null) {
      statement.bindString(8, model.getSubscriptionPlansUrl());
    } else {
      statement.bindString(8, "");
    }
    if (model.getTrialDaysLeft() != null) {
      statement.bindString(9, model.getTrialDaysLeft());
    } else {
      statement.bindString(9, "");
    }
    if (model.getTrialEndsAt() != null) {
      statement.bindString(10, model.getTrialEndsAt());
    } else {
      statement.bindString(10, "");
    }
    statement.bindLong(11, model.isOnTrial() ? 1L:0L);
    statement.bindLong(12, model.isCanMakeCall() ? 1L:0L);
    statement.bindLong(13, model.getId());
  }

  @Override
  public final boolean exists(Company model, DatabaseWrapper wrapper) {
    // There is no id > 0 guard here, so a count query on the model's id always runs, even when the
    // id is 0.
    return SQLite.selectCountOf()
        .from(Company.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Company model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified only by id. This clause drives exists, and it mirrors the WHERE `id`=?
    // used by the update and delete queries.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is a plain PRIMARY KEY without AUTOINCREMENT. A second plain INSERT with an id that
    // already exists fails the key constraint. trialDaysLeft and trialEndsAt are TEXT columns and
    // are stored exactly as the strings the model holds.
    return "CREATE TABLE IF NOT EXISTS `AttoCompany`(`id` INTEGER, `userId` INTEGER, `name` TEXT, `isSubscribed` INTEGER, `isSubscribedChat` INTEGER, `subscriptionExpiredTitle` TEXT, `subscriptionExpiredDescription` TEXT, `subscriptionPlansUrl` TEXT, `trialDaysLeft` TEXT, `trialEndsAt` TEXT, `isOnTrial` INTEGER, `isCanMakeCall` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AttoCompany`(`id`,`userId`,`name`,`isSubscribed`,`isSubscribedChat`,`subscriptionExpiredTitle`,`subscriptionExpiredDescription`,`subscriptionPlansUrl`,`trialDaysLeft`,`trialEndsAt`,`isOnTrial`,`isCanMakeCall`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AttoCompany` SET `id`=?,`userId`=?,`name`=?,`isSubscribed`=?,`isSubscribedChat`=?,`subscriptionExpiredTitle`=?,`subscriptionExpiredDescription`=?,`subscriptionPlansUrl`=?,`trialDaysLeft`=?,`trialEndsAt`=?,`isOnTrial`=?,`isCanMakeCall`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AttoCompany` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Company model) {
    // Both integer columns fall back to a default when they are absent or NULL, instead of
    // throwing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("userId"));
    // The "" default matches the "" written for null names, so the model ends up with a non-null
    // string.
    model.setName(cursor.getStringOrDefault("name", ""));
    int indexisSubscribed = cursor.getColumnIndex("isSubscribed");
    // A missing column (index -1) or SQL NULL sets the flag to false, resetting any value left in
    // a reused model. The other three flags work the same way.
    if(indexisSubscribed != -1 && !cursor.isNull(indexisSubscribed)) {
      model.setSubscribed(cursor.getBoolean(indexisSubscribed));
    } else {
      model.setSubscribed(false);
    }
    int indexisSubscribedChat = cursor.getColumnIndex("isSubscribedChat");
    if(indexisSubscribedChat != -1 && !cursor.isNull(indexisSubscribedChat)) {
      model.setSubscribedChat(cursor.getBoolean(indexisSubscribedChat));
    } else {
      model.setSubscribedChat(false);
    }
    // These four text fields, and trialEndsAt below, use the same "" fallback as name, mirroring
    // how the bind methods write null strings.
    model.setSubscriptionExpiredTitle(cursor.getStringOrDefault("subscriptionExpiredTitle", ""));
    model.setSubscriptionExpiredDescription(cursor.getStringOrDefault("subscriptionExpiredDescription", ""));
    model.setSubscriptionPlansUrl(cursor.getStringOrDefault("subscriptionPlansUrl", ""));
    model.setTrialDaysLeft(cursor.getStringOrDefault("trialDaysLeft", ""));
    model.setTrialEndsAt(cursor.getStringOrDefault("trialEndsAt", ""));
    int indexisOnTrial = cursor.getColumnIndex("isOnTrial");
    if(indexisOnTrial != -1 && !cursor.isNull(indexisOnTrial)) {
      model.setOnTrial(cursor.getBoolean(indexisOnTrial));
    } else {
      model.setOnTrial(false);
    }
    int indexisCanMakeCall = cursor.getColumnIndex("isCanMakeCall");
    if(indexisCanMakeCall != -1 && !cursor.isNull(indexisCanMakeCall)) {
      model.setCanMakeCall(cursor.getBoolean(indexisCanMakeCall));
    } else {
      model.setCanMakeCall(false);
    }
  }

  @Override
  public final Company newInstance() {
    // An empty model is created here for loadFromCursor to fill from the current row.
    return new Company();
  }
}
