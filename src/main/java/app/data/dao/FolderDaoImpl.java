/*
 * Stores and reads rows of the folders table through Room, turning each row into or out of a
 * DbFolder with folderId, folderName and createdDate. Every public method wraps its SQL in a
 * Callable and hands it to CoroutinesRoom.execute, which runs it away from the caller and resumes
 * the given continuation with the result. Writes run inside an explicit transaction that commits
 * only once setTransactionSuccessful is reached, so a thrown error leaves the table unchanged. The
 * insert adapter and the delete statement are built once in the constructor and shared by every
 * call on this instance.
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
import java.util.concurrent.atomic.AtomicBoolean;

import org.belbezo.evc.android.data.models.DbFolder;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class FolderDaoImpl implements app.data.dao.FolderDao {
  public final RoomDatabase __db;

  // Compiles the insert SQL once and binds one DbFolder to it for each insert.
  public final EntityInsertionAdapter<DbFolder> __insertionAdapterOfDbFolder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFolderById;

  public FolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbFolder = new EntityInsertionAdapter<DbFolder>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose key clashes with a stored one replaces that row instead of
        // failing, so inserting the same folder twice leaves a single row.
        return "INSERT OR REPLACE INTO `folders` (`folderId`,`folderName`,`createdDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbFolder value) {
        // Placeholder positions 1 to 3 follow the column order in the INSERT text, so reordering
        // one without the other would write values into the wrong columns. Null strings go through
        // bindNull because bindString takes only a value.
        if (value.getFolderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFolderId());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        // createdDate is a primitive long, so it needs no null branch.
        stmt.bindLong(3, value.getCreatedDate());
      }
    };
    new AtomicBoolean(false);
    // A single compiled DELETE is shared across calls: acquire hands it out, and release must
    // follow so the next call can reuse it.
    this.__preparedStmtOfDeleteFolderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from folders where folderId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertFolder(final DbFolder folder,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this work as a transaction, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDbFolder.insert(folder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, and without setTransactionSuccessful the insert is
          // rolled back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFolderById(final String folderId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderById.acquire();
        // A null id binds NULL, and because folderId = NULL is never true in SQL, the delete then
        // removes no rows.
        if (folderId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, folderId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after the transaction ends, so the statement is not handed out again
          // while still in use.
          __preparedStmtOfDeleteFolderById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllFolders(final Continuation<? super List<DbFolder>> continuation) {
    final String _sql = "SELECT * FROM folders";
    // Borrowed from Room's query pool with zero arguments; it goes back to the pool in the finally
    // block and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbFolder>>() {
      @Override
      public List<DbFolder> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          // The row count sizes the list up front, and an empty table yields an empty list, never
          // null.
          final List<DbFolder> _result = new ArrayList<DbFolder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbFolder _item;
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _item = new DbFolder(_tmpFolderId,_tmpFolderName,_tmpCreatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFolderById(final String folderId,
      final Continuation<? super DbFolder> continuation) {
    final String _sql = "SELECT * FROM folders where folderId = ?";
    // Bound here, before the callable is scheduled, so the pooled query already carries the id
    // when it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (folderId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, folderId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbFolder>() {
      @Override
      public DbFolder call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final DbFolder _result;
          // Only the first row is read, and with no match the method resolves to null. A null id
          // matches nothing, for the same reason as in deleteFolderById.
          if(_cursor.moveToFirst()) {
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _result = new DbFolder(_tmpFolderId,_tmpFolderName,_tmpCreatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
