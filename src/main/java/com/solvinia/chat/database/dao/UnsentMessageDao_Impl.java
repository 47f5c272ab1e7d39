/*
 * Stores chat messages in the Messages table and reads or deletes them through RxJava types. The
 * constructor builds two reusable statements: an upsert adapter and a delete-by-id statement. The
 * write methods run these inside a transaction each time their Completable is subscribed. The two
 * read methods bind their query at call time but run it only on subscription, mapping each cursor
 * row into a MessageEntity with the same six columns the insert writes. No database work happens
 * until the caller subscribes.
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

import com.solvinia.chat.database.entities.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UnsentMessageDao_Impl implements UnsentMessageDao {
    /**
     * Database handle shared by every statement and transaction in this class.
     */
    private final RoomDatabase __db;

    /**
     * Writes one MessageEntity per call with the upsert SQL below; it is built once and reused for
     * every save.
     */
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

    /**
     * Compiled delete-by-id statement reused across calls; each use acquires it and releases it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    public UnsentMessageDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that a new row clashing with an existing row's primary key or
                // unique column replaces that row, so saving the same message twice leaves one row
                // with the latest values. The column order here fixes bind indices 1 to 6 in bind
                // below.
                return "INSERT OR REPLACE INTO `Messages` (`message_id`,`conversation_id`,`message`,`user_uuid`,`message_type`,`image_preview`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final MessageEntity entity) {
                // Each nullable string becomes SQL NULL rather than being passed to bindString;
                // index 1 matches message_id, the first placeholder.
                if (entity.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageId());
                }
                if (entity.getConversationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getConversationId());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserUUID());
                }
                // The message type is a primitive int, so it needs no null branch and is widened
                // to long for SQLite.
                statement.bindLong(5, entity.getMessageType());
                if (entity.getImagePreview() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImagePreview());
                }
            }
        };
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM Messages WHERE message_id = ?";
                return query;
            }
        };
    }

    @Override
    public Completable saveUnsentMessage(final MessageEntity message) {
        // fromCallable defers the insert until subscription, and each new subscription inserts
        // again.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the write back and the exception reaches the subscriber as
                // an error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMessageEntity.insert(message);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteMessage(final String messageId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Takes the statement for this call; the finally block hands it back after the
                // transaction ends, even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
                // A null id binds NULL, and message_id = NULL is never true in SQL, so nothing is
                // deleted and the Completable still completes.
                if (messageId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, messageId);
                }
                __db.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so an id that is not stored completes
                    // normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteMessage.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<MessageEntity>> getUnsentMessages(final String conversation_id) {
        // The filter is on conversation_id alone, so every stored row of that conversation is
        // returned.
        final String _sql = "SELECT * FROM Messages WHERE conversation_id = ?";
        // The pooled query has one argument slot and is bound now, at call time, so every
        // subscription to the Single reuses this conversation id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null conversation id binds NULL, which matches no row, so the Single emits an empty
        // list.
        if (conversation_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversation_id);
        }
        // createSingle runs the callable on each subscription; the callable never returns null, so
        // the Single emits a list, which is empty when no row matches.
        return RxRoom.createSingle(new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() throws Exception {
                // Queries without copying the cursor and with no cancellation signal; the finally
                // block closes the cursor whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved once by name before the loop; a missing column
                    // throws, and the Single delivers that as an error.
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
                    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
                    final int _cursorIndexOfImagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview");
                    // getCount presizes the list to the row count, so for example 12 rows give
                    // capacity 12 and the list never has to grow.
                    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final String _tmpMessageId;
                        // isNull is checked before getString so that SQL NULL becomes a Java null
                        // in the entity.
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final String _tmpUserUUID;
                        if (_cursor.isNull(_cursorIndexOfUserUUID)) {
                            _tmpUserUUID = null;
                        } else {
                            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID);
                        }
                        final int _tmpMessageType;
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                        final String _tmpImagePreview;
                        if (_cursor.isNull(_cursorIndexOfImagePreview)) {
                            _tmpImagePreview = null;
                        } else {
                            _tmpImagePreview = _cursor.getString(_cursorIndexOfImagePreview);
                        }
                        // Argument order follows MessageEntity's constructor and mirrors the
                        // insert's column order.
                        _item = new MessageEntity(_tmpMessageId,_tmpConversationId,_tmpMessage,_tmpUserUUID,_tmpMessageType,_tmpImagePreview);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<MessageEntity>> getAllUnsentMessages() {
        // Same row mapping as getUnsentMessages, but over the whole table and with zero bind
        // arguments.
        final String _sql = "SELECT * FROM Messages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
                    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
                    final int _cursorIndexOfImagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview");
                    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final String _tmpUserUUID;
                        if (_cursor.isNull(_cursorIndexOfUserUUID)) {
                            _tmpUserUUID = null;
                        } else {
                            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID);
                        }
                        final int _tmpMessageType;
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                        final String _tmpImagePreview;
                        if (_cursor.isNull(_cursorIndexOfImagePreview)) {
                            _tmpImagePreview = null;
                        } else {
                            _tmpImagePreview = _cursor.getString(_cursorIndexOfImagePreview);
                        }
                        _item = new MessageEntity(_tmpMessageId,_tmpConversationId,_tmpMessage,_tmpUserUUID,_tmpMessageType,_tmpImagePreview);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports no type converters, since every column is read and written directly as a String or
     * an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
