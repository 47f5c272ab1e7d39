/*
 * Runs the Conversations queries against the given RoomDatabase. The constructor prepares a
 * reusable insert adapter and a shared delete statement, which saveConversationList and
 * deleteMessage run inside a transaction. getConversationList returns a Single whose callable
 * reads the matching rows on subscription and maps each row to a ConversationEntity.
 */
package com.solvinia.chat.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvinia.chat.database.entities.ConversationEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the Conversations table (written by hand: the build runs no Room processor).
 */
public final class ConversationDao_Impl implements ConversationDao {
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE once and rebinds it for each entity in a list.
     */
    private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversationEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    public ConversationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indices below: index 1 is conversation_id and
                // index 14 is is_message_seen.
                return "INSERT OR REPLACE INTO `Conversations` (`conversation_id`,`user_uuid`,`avatar`,`created_at`,`is_group`,`last_message`,`message_id`,`name`,`initials`,`can_read_unread`,`message_read`,`is_message_sent`,`is_message_delivered`,`is_message_seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final ConversationEntity entity) {
                // bindString rejects null, and every column is NOT NULL, so each string getter
                // must return a value.
                statement.bindString(1, entity.getConversationId());
                statement.bindString(2, entity.getUserUUID());
                statement.bindString(3, entity.getAvatar());
                statement.bindString(4, entity.getCreatedAt());
                // Booleans are stored as 1 or 0; the read path turns any non-zero value back into
                // true.
                statement.bindLong(5, entity.isGroup() ? 1 : 0);
                statement.bindString(6, entity.getLastMessage());
                statement.bindString(7, entity.getMessageId());
                statement.bindString(8, entity.getName());
                statement.bindString(9, entity.getInitials());
                statement.bindLong(10, entity.getCanReadUnread() ? 1 : 0);
                statement.bindLong(11, entity.getMessageRead() ? 1 : 0);
                statement.bindLong(12, entity.isMessageSent() ? 1 : 0);
                statement.bindLong(13, entity.isMessageDelivered() ? 1 : 0);
                statement.bindLong(14, entity.isMessageSeen() ? 1 : 0);
            }
        };
        // A pooled statement: acquire hands out the compiled DELETE, and release returns it for
        // the next call.
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Conversations";
            }
        };
    }

    @Override
    public void saveConversationList(final List<ConversationEntity> conversations) {
        // Throws when called from within a suspending transaction's context.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any entity rolls back the whole
            // list. An entity whose conversation_id already exists replaces that row.
            __insertionAdapterOfConversationEntity.insert(conversations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMessage() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        __db.beginTransaction();
        try {
            // There is no WHERE clause: every conversation of every user is removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessage.release(_stmt);
        }
    }

    @Override
    public Single<List<ConversationEntity>> getConversationList(final String userUid) {
        final String _sql = "SELECT * FROM Conversations WHERE user_uuid = ?";
        // A pooled query with one argument slot, filled with userUid on the next line.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, userUid);
        // Nothing runs yet: the callable queries each time the Single is subscribed, so one Single
        // can be reused to reread the table.
        return RxRoom.createSingle(new Callable<List<ConversationEntity>>() {
            @Override
            public List<ConversationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the SELECT * column order does not matter; a
                    // missing column throws IllegalArgumentException.
                    final int _iConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _iUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
                    final int _iAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _iCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _iIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
                    final int _iLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
                    final int _iMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _iName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _iInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
                    final int _iCanReadUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "can_read_unread");
                    final int _iMessageRead = CursorUtil.getColumnIndexOrThrow(_cursor, "message_read");
                    final int _iSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_message_sent");
                    final int _iDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_message_delivered");
                    final int _iSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_message_seen");
                    // No rows gives an empty list rather than an error.
                    final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments must stay in ConversationEntity's constructor order; the six
                        // flags are rebuilt from int != 0.
                        _result.add(new ConversationEntity(
                                _cursor.getString(_iConversationId),
                                _cursor.getString(_iUserUUID),
                                _cursor.getString(_iAvatar),
                                _cursor.getString(_iCreatedAt),
                                _cursor.getInt(_iIsGroup) != 0,
                                _cursor.getString(_iLastMessage),
                                _cursor.getString(_iMessageId),
                                _cursor.getString(_iName),
                                _cursor.getString(_iInitials),
                                _cursor.getInt(_iCanReadUnread) != 0,
                                _cursor.getInt(_iMessageRead) != 0,
                                _cursor.getInt(_iSent) != 0,
                                _cursor.getInt(_iDelivered) != 0,
                                _cursor.getInt(_iSeen) != 0));
                    }
                    return _result;
                } finally {
                    // The cursor closes even when mapping throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to the pool only when the callable is collected, not after
                // call, because every subscription reuses the same bound statement.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty, since no column of this table needs a type converter.
        return Collections.emptyList();
    }
}
