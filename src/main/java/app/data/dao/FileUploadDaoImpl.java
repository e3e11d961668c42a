/*
 * Keeps the file_uploads queue in Room. insertFileUpload adds or replaces an entry,
 * getAllFileUploads and getFileUploadCount read the queue, and the two delete methods remove one
 * entry or all of them. Every method wraps its work in a Callable for CoroutinesRoom.execute.
 * Writes run inside a database transaction, while reads acquire a pooled query and release it
 * together with the cursor in finally. Both deletes share the private execute helper, and the
 * adapter borrows CollectionDaoImpl.bindString for null-aware text binding.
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

import org.belbezo.evc.android.data.models.DbFileUploads;

/**
 * Room DAO for the file_uploads table, the queue that the media backup works through. Values are
 * bound as ? parameters.
 */
public final class FileUploadDaoImpl implements FileUploadDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DbFileUploads> insertionAdapterOfDbFileUploads;
    /**
     * Two compiled deletes, one with a file_id placeholder and one without. execute acquires each
     * before use and releases it after.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public FileUploadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfDbFileUploads = new EntityInsertionAdapter<DbFileUploads>(database) {
            @Override
            public String createQuery() {
                // bind fills the three placeholders in column order. A row that clashes on a
                // unique or primary key is replaced, so queuing the same entry again overwrites
                // the earlier one.
                return "INSERT OR REPLACE INTO `file_uploads` (`file_id`,`file_name`,`is_remove`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DbFileUploads value) {
                CollectionDaoImpl.bindString(statement, 1, value.getFileId());
                CollectionDaoImpl.bindString(statement, 2, value.getFileName());
                // SQLite has no boolean type, so is_remove is stored as 1 for true and 0 for
                // false. getAllFileUploads reads any nonzero value back as true.
                statement.bindLong(3, value.isRemove() ? 1 : 0);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM file_uploads WHERE file_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM file_uploads";
            }
        };
    }

    @Override
    public Object insertFileUpload(DbFileUploads fileUpload, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FileUploadDaoImpl.this.database.beginTransaction();
                try {
                    // The insert runs inside this transaction; an exception skips
                    // setTransactionSuccessful, and endTransaction then rolls it back.
                    FileUploadDaoImpl.this.insertionAdapterOfDbFileUploads.insert(fileUpload);
                    FileUploadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FileUploadDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllFileUploads(Continuation<? super List<DbFileUploads>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file_uploads", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<DbFileUploads>>() {
            @Override
            public List<DbFileUploads> call() {
                Cursor _cursor = DBUtil.query(FileUploadDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    int _cursorIndexOfIsRemove = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove");
                    // Rows come back in cursor order. An empty queue gives an empty list, not
                    // null.
                    List<DbFileUploads> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new DbFileUploads(_cursor.getString(_cursorIndexOfFileId),
                                _cursor.getString(_cursorIndexOfFileName), _cursor.getInt(_cursorIndexOfIsRemove) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFileUploadById(String fileId, Continuation<? super Unit> $completion) {
        // fileId is bound at index 1 of the by-id delete.
        return execute(deleteByIdStatement, fileId, $completion);
    }

    @Override
    public Object getFileUploadCount(Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM file_uploads", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FileUploadDaoImpl.this.database, _statement, false, null);
                try {
                    // COUNT(*) yields exactly one row, so this reads the count from the first
                    // column, which is 0 for an empty table. The null branch is taken only if the
                    // cursor has no row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllFileUploads(Continuation<? super Unit> $completion) {
        // The DELETE has no placeholder, so execute is given null and binds nothing.
        return execute(deleteAllStatement, null, $completion);
    }

    /**
     * Runs one shared write statement: it acquires the statement, binds the single argument if one
     * is given, and executes it inside a transaction. It then ends the transaction and releases
     * the statement in finally. An exception from the update skips setTransactionSuccessful, so
     * endTransaction rolls the change back.
     */
    private Object execute(SharedSQLiteStatement statement, String argument, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = statement.acquire();
                if (argument != null) {
                    // This calls the statement's bindString directly, not
                    // CollectionDaoImpl.bindString; a null argument therefore means no parameter
                    // is bound.
                    _stmt.bindString(1, argument);
                }
                FileUploadDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FileUploadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FileUploadDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction, so the shared statement is
                    // free for the next call even when the delete failed.
                    statement.release(_stmt);
                }
            }
        }, $completion);
    }
}
