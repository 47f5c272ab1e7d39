/*
 * Creates and checks the SQLite schema for the Conversations and Messages tables, and hands out
 * one DAO of each kind per database instance. createOpenHelper wires a RoomOpenHelper delegate
 * whose methods create, drop, validate and open the tables, and each lifecycle event is forwarded
 * to the registered RoomDatabase callbacks. onOpen stores the opened database and starts
 * invalidation tracking over both tables. clearAllTables empties both tables in one transaction,
 * and the DAO getters build their implementations lazily under a lock.
 */
package com.solvinia.chat.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solvinia.chat.database.dao.ConversationDao;
import com.solvinia.chat.database.dao.ConversationDao_Impl;
import com.solvinia.chat.database.dao.UnsentMessageDao;
import com.solvinia.chat.database.dao.UnsentMessageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares the Conversations and Messages tables and hands out their DAOs (written by hand: the
 * build runs no Room processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
    // Volatile, so the unlocked read in conversationDao sees a fully built instance published by
    // another thread.
    private volatile ConversationDao _conversationDao;

    private volatile UnsentMessageDao _unsentMessageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares the hash stored in room_master_table with the two strings passed
        // after this delegate and fails when neither matches. The first string must equal the
        // value createAllTables writes.
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(ChatDatabase.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every Conversations column is NOT NULL, with conversation_id as the primary key.
                // onValidateSchema rebuilds exactly these fourteen columns, so the two must change
                // together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Conversations` (`conversation_id` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `avatar` TEXT NOT NULL, `created_at` TEXT NOT NULL, `is_group` INTEGER NOT NULL, `last_message` TEXT NOT NULL, `message_id` TEXT NOT NULL, `name` TEXT NOT NULL, `initials` TEXT NOT NULL, `can_read_unread` INTEGER NOT NULL, `message_read` INTEGER NOT NULL, `is_message_sent` INTEGER NOT NULL, `is_message_delivered` INTEGER NOT NULL, `is_message_seen` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
                // Only message_id and message_type are NOT NULL here; the other four columns
                // accept null, matching the false flags in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`message_id` TEXT NOT NULL, `conversation_id` TEXT, `message` TEXT, `user_uuid` TEXT, `message_type` INTEGER NOT NULL, `image_preview` TEXT, PRIMARY KEY(`message_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table. Its hash literal must
                // stay equal to the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c0e3b0d4c7e4f0f9a1c2b3d4e5f6a7b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when the helper falls back to a destructive migration: both tables are
                // dropped first, then each callback's onDestructiveMigration runs.
                db.execSQL("DROP TABLE IF EXISTS `Conversations`");
                db.execSQL("DROP TABLE IF EXISTS `Messages`");
                // mCallbacks stays null when no callback was added, hence the check before each
                // loop.
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = ChatDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = ChatDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is initialised and before the
                // callbacks run, so both see this instance when they query.
                ChatDatabase_Impl.this.mDatabase = db;
                ChatDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = ChatDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // This is the expected schema for Conversations, sized for 14 columns:
                // conversation_id at primary-key position 1, plus 7 TEXT and 6 INTEGER columns
                // from the loops. All of them are not-null and have no default.
                final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(14);
                _columnsConversations.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, 1));
                for (String text : new String[] {"user_uuid", "avatar", "created_at", "last_message", "message_id", "name", "initials"}) {
                    _columnsConversations.put(text, new TableInfo.Column(text, "TEXT", true, 0, null, 1));
                }
                for (String flag : new String[] {"is_group", "can_read_unread", "message_read", "is_message_sent", "is_message_delivered", "is_message_seen"}) {
                    _columnsConversations.put(flag, new TableInfo.Column(flag, "INTEGER", true, 0, null, 1));
                }
                final TableInfo _infoConversations = new TableInfo("Conversations", _columnsConversations, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingConversations = TableInfo.read(_db, "Conversations");
                // TableInfo.equals compares columns, foreign keys and indices. On a mismatch the
                // result carries both descriptions, and RoomOpenHelper stops the open with an
                // IllegalStateException.
                if (!_infoConversations.equals(_existingConversations)) {
                    return new RoomOpenHelper.ValidationResult(false, "Conversations(com.solvinia.chat.database.entities.ConversationEntity).\n"
                            + " Expected:\n" + _infoConversations + "\n"
                            + " Found:\n" + _existingConversations);
                }
                // Six columns, with notNull true only for message_id and message_type, mirroring
                // the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(6);
                _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
                _columnsMessages.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, 1));
                _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsMessages.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", false, 0, null, 1));
                _columnsMessages.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("image_preview", new TableInfo.Column("image_preview", "TEXT", false, 0, null, 1));
                final TableInfo _infoMessages = new TableInfo("Messages", _columnsMessages, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMessages = TableInfo.read(_db, "Messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "Messages(com.solvinia.chat.database.entities.MessageEntity).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5c0e3b0d4c7e4f0f9a1c2b3d4e5f6a7b", "8d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a");
        // The configured name becomes the database file name; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views. The tracker
        // watches just the two named tables, and observers must use those names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Conversations", "Messages");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so a failure leaves both tables as they were.
            _db.execSQL("DELETE FROM `Conversations`");
            _db.execSQL("DELETE FROM `Messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing after endTransaction moves the emptied pages out of the WAL file.
            // VACUUM then runs only outside any enclosing transaction, where SQLite permits it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs report empty lists, so no type converter has to be supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UnsentMessageDao.class, UnsentMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // Returns a fresh empty list: this database declares no auto-migrations.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public ConversationDao conversationDao() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // second check inside stops two threads from each creating a DAO.
        if (_conversationDao != null) {
            return _conversationDao;
        } else {
            synchronized (this) {
                if (_conversationDao == null) {
                    _conversationDao = new ConversationDao_Impl(this);
                }
                return _conversationDao;
            }
        }
    }

    @Override
    public UnsentMessageDao unsentMessageDao() {
        // Same lazy pattern as conversationDao, locking on the same object.
        if (_unsentMessageDao != null) {
            return _unsentMessageDao;
        } else {
            synchronized (this) {
                if (_unsentMessageDao == null) {
                    _unsentMessageDao = new UnsentMessageDao_Impl(this);
                }
                return _unsentMessageDao;
            }
        }
    }
}
