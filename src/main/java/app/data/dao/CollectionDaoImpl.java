/*
 * Gives Room-backed access to the collections table. Each DAO method wraps its SQL in a Callable
 * and passes it to CoroutinesRoom.execute, which runs the call for the suspending caller and
 * resumes it through the Continuation. Reads go through queryList or getById, and both use
 * readRows to turn cursor rows into DbCollection objects. Writes go through the insertion adapter
 * or the shared delete statement, each inside its own database transaction. The static bindString
 * helper is also used by FileUploadDaoImpl, so its null handling applies to both DAOs.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.belbezo.evc.android.data.models.DbCollection;

/**
 * Room DAO for the collections table. Values are bound as ? parameters; each one-shot query
 * acquires its statement, reads the rows into DbCollection objects and releases the statement.
 */
public final class CollectionDaoImpl implements CollectionDao {
    /**
     * Every query and transaction runs against this database, and the statements built in the
     * constructor are tied to it.
     */
    public final RoomDatabase database;
    /**
     * Builds the INSERT OR REPLACE statement used by insert and binds one DbCollection into it.
     */
    public final EntityInsertionAdapter<DbCollection> insertionAdapterOfDbCollection;
    /**
     * One compiled DELETE reused across deleteById calls; each use acquires it before binding and
     * releases it afterwards.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public CollectionDaoImpl(RoomDatabase database) {
        this.database = database;
        // The eight placeholders map, in order, to the columns listed in createQuery, and bind
        // must fill indexes 1 to 8 in that same order. Adding a column therefore means changing
        // both the column list and bind.
        this.insertionAdapterOfDbCollection = new EntityInsertionAdapter<DbCollection>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a row that clashes on a unique or primary key removes
                // the old row and writes this one, so insert also serves as an update.
                return "INSERT OR REPLACE INTO `collections` (`collectionId`,`createdDate`,`eventType`,`listData`,`rawData`,`updatedDate`,`userId`,`folderId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DbCollection value) {
                // Text values go through bindString, so a null binds SQL NULL instead of failing.
                // The two dates are bound as longs.
                bindString(statement, 1, value.getCollectionId());
                statement.bindLong(2, value.getCreatedDate());
                bindString(statement, 3, value.getEventType());
                bindString(statement, 4, value.getListData());
                bindString(statement, 5, value.getRawData());
                statement.bindLong(6, value.getUpdatedDate());
                bindString(statement, 7, value.getUserId());
                bindString(statement, 8, value.getFolderId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM collections WHERE collectionId = ?";
            }
        };
    }

    /**
     * Binds value at the 1-based index, or SQL NULL when value is null, because the platform
     * bindString does not accept null. It is static and package-private so that
     * FileUploadDaoImpl's adapter can reuse it.
     */
    static void bindString(androidx.sqlite.db.SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object getByKey(String key, Continuation<? super List<DbCollection>> $completion) {
        // the "Incident Updated Date" filter: the user's collections, last updated first
        return queryList("SELECT * FROM collections WHERE userId = ? ORDER BY updatedDate DESC", key, $completion);
    }

    @Override
    public Object getByStatus(String status, Continuation<? super List<DbCollection>> $completion) {
        // the "Document Type" filter: the user's collections grouped by their type
        return queryList("SELECT * FROM collections WHERE userId = ? ORDER BY eventType", status, $completion);
    }

    /**
     * The query has no placeholder, so queryList is given null and binds nothing.
     */
    @Override
    public Object getAll(Continuation<? super List<DbCollection>> $completion) {
        return queryList("SELECT * FROM collections", null, $completion);
    }

    @Override
    public Object getByParent(String parentId, Continuation<? super List<DbCollection>> $completion) {
        return queryList("SELECT * FROM collections WHERE folderId = ?", parentId, $completion);
    }

    @Override
    public Object getByOwner(String ownerId, Continuation<? super List<DbCollection>> $completion) {
        return queryList("SELECT * FROM collections WHERE userId = ?", ownerId, $completion);
    }

    @Override
    public Object getById(String id, Continuation<? super DbCollection> $completion) {
        // The id goes through bindString, so a null id is bound as SQL NULL rather than failing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM collections WHERE collectionId = ?", 1);
        bindString(_statement, 1, id);
        // The false flag marks a read that needs no transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<DbCollection>() {
            @Override
            public DbCollection call() {
                Cursor _cursor = DBUtil.query(CollectionDaoImpl.this.database, _statement, false, null);
                try {
                    List<DbCollection> _rows = readRows(_cursor);
                    // readRows reads every matching row, and only the first is returned. When no
                    // row has this id, the result is null.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    // The cursor is closed and the pooled query released in finally, so both
                    // happen even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteById(String id, Continuation<? super Unit> $completion) {
        // The true flag runs the delete as a transactional write. Acquiring and binding happen
        // inside the Callable, on the thread that executes it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquire and release bracket each use of the shared statement, so a call that
                // overlaps this one gets its own statement instead of rebinding this one.
                SupportSQLiteStatement _stmt = CollectionDaoImpl.this.deleteByIdStatement.acquire();
                bindString(_stmt, 1, id);
                CollectionDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction in finally rolls the delete back, so a failed delete changes
                    // nothing.
                    CollectionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CollectionDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction, whether or not the delete
                    // succeeded.
                    CollectionDaoImpl.this.deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(DbCollection dbCollection, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The adapter's insert runs inside this transaction; an exception skips
                // setTransactionSuccessful and the insert is rolled back.
                CollectionDaoImpl.this.database.beginTransaction();
                try {
                    CollectionDaoImpl.this.insertionAdapterOfDbCollection.insert(dbCollection);
                    CollectionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CollectionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Shared by the list queries. It acquires a pooled query with one argument slot when an
     * argument is given and none when it is null, binds it at index 1, and reads every row through
     * readRows. For example, getByParent("f1") runs the folderId query with "f1" bound, while
     * getAll passes null.
     */
    private Object queryList(String sql, String argument, Continuation<? super List<DbCollection>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, argument == null ? 0 : 1);
        if (argument != null) {
            _statement.bindString(1, argument);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<DbCollection>>() {
            @Override
            public List<DbCollection> call() {
                Cursor _cursor = DBUtil.query(CollectionDaoImpl.this.database, _statement, false, null);
                try {
                    return readRows(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Looks up each column index once by name; getColumnIndexOrThrow throws
     * IllegalArgumentException if the result lacks that column. It then builds one DbCollection
     * per row, in cursor order. The list is sized by getCount, so an empty result gives an empty
     * list, never null.
     */
    static List<DbCollection> readRows(Cursor _cursor) {
        int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
        int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        int _cursorIndexOfListData = CursorUtil.getColumnIndexOrThrow(_cursor, "listData");
        int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
        int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
        List<DbCollection> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Only listData is checked with isNull. The other columns are passed as the cursor
            // returns them, in the order the DbCollection constructor takes.
            _result.add(new DbCollection(
                    _cursor.getString(_cursorIndexOfCollectionId),
                    _cursor.getLong(_cursorIndexOfCreatedDate),
                    _cursor.getString(_cursorIndexOfEventType),
                    _cursor.isNull(_cursorIndexOfListData) ? null : _cursor.getString(_cursorIndexOfListData),
                    _cursor.getString(_cursorIndexOfRawData),
                    _cursor.getLong(_cursorIndexOfUpdatedDate),
                    _cursor.getString(_cursorIndexOfUserId),
                    _cursor.getString(_cursorIndexOfFolderId)));
        }
        return _result;
    }
}
