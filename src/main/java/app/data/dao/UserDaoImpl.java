/*
 * Keeps the users table in step with DbUser objects through Room. It offers an insert-or-replace
 * of all six columns, an update that sets biometricKey to NULL for one userId, and three reads.
 * Each method builds its SQL, binds its arguments and passes a Callable to CoroutinesRoom.execute,
 * which runs it away from the caller and resumes the continuation with Unit, a DbUser, null or a
 * list. Writes sit in a begin/commit/end transaction so that a failure leaves the row as it was.
 * The three reads map rows the same way: they look up all six column indexes by name, then copy
 * each column into a DbUser and keep SQL NULL as null.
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

import org.belbezo.evc.android.data.models.DbUser;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  // Compiled once per instance, and each insertUser call binds one DbUser to it.
  public final EntityInsertionAdapter<DbUser> __insertionAdapterOfDbUser;

  // Shared UPDATE statement that clearBiometricKey must release after use, so that later calls can
  // acquire the same compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfClearBiometricKey;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUser = new EntityInsertionAdapter<DbUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a user whose key clashes with a stored row overwrites that row in every
        // listed column, including biometricKey, instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `users` (`userId`,`biometricKey`,`oldpin`,`usernamepin`,`username`,`userData`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUser value) {
        // The six placeholders follow the column list in order: 1 userId, 2 biometricKey, 3
        // oldpin, 4 usernamepin, 5 username, 6 userData. Each string is checked for null first
        // because bindString accepts only a value.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getBiometricKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBiometricKey());
        }
        if (value.getOldpin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOldpin());
        }
        if (value.getUsernamepin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsernamepin());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getUserData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserData());
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfClearBiometricKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only biometricKey changes; the rest of the row, and every other user, stays as it was.
        final String _query = "UPDATE users set biometricKey = null where userId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public Object insertUser(final DbUser user, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run this work on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDbUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not insert threw, and unless setTransactionSuccessful was reached
          // first, ending the transaction rolls the insert back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearBiometricKey(final String userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBiometricKey.acquire();
        // A null userId binds NULL, and userId = NULL matches no row, so the call then updates
        // nothing and still returns Unit.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction closes, so the shared statement is free for the next
          // caller even when the update throws.
          __preparedStmtOfClearBiometricKey.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserByUsernamePin(final String userId, final Continuation<? super DbUser> continuation) {
    // The argument is matched against the usernamepin column, not the userId column.
    final String _sql = "SELECT * FROM users where usernamepin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound before execute, so the pooled query carries its argument when the callable later runs.
    _statement.bindString(1, userId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbUser>() {
      @Override
      public DbUser call() throws Exception {
        // The cursor and the pooled query are both given back in the finally block on every path,
        // including an exception thrown for a missing column.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per query, so the mapping does not depend on the
          // table's column order, and a column absent from the result throws here.
          int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          int _cursorIndexOfBiometricKey = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricKey");
          int _cursorIndexOfOldpin = CursorUtil.getColumnIndexOrThrow(_cursor, "oldpin");
          int _cursorIndexOfUsernamepin = CursorUtil.getColumnIndexOrThrow(_cursor, "usernamepin");
          int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
          final DbUser _result;
          // Only the first matching row is used: if several users share this usernamepin the rest
          // are ignored, and with none the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBiometricKey;
            if (_cursor.isNull(_cursorIndexOfBiometricKey)) {
              _tmpBiometricKey = null;
            } else {
              _tmpBiometricKey = _cursor.getString(_cursorIndexOfBiometricKey);
            }
            final String _tmpOldpin;
            if (_cursor.isNull(_cursorIndexOfOldpin)) {
              _tmpOldpin = null;
            } else {
              _tmpOldpin = _cursor.getString(_cursorIndexOfOldpin);
            }
            final String _tmpUsernamepin;
            if (_cursor.isNull(_cursorIndexOfUsernamepin)) {
              _tmpUsernamepin = null;
            } else {
              _tmpUsernamepin = _cursor.getString(_cursorIndexOfUsernamepin);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUserData;
            if (_cursor.isNull(_cursorIndexOfUserData)) {
              _tmpUserData = null;
            } else {
              _tmpUserData = _cursor.getString(_cursorIndexOfUserData);
            }
            // The constructor arguments follow the insert's column order, so a user written by
            // insertUser reads back field for field.
            _result = new DbUser(_tmpUserId,_tmpBiometricKey,_tmpOldpin,_tmpUsernamepin,_tmpUsername,_tmpUserData);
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

  @Override
  public Object getAllUsers(final Continuation<? super List<DbUser>> continuation) {
    final String _sql = "SELECT * FROM users";
    // The query has no bound arguments, and the pooled query is released once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbUser>>() {
      @Override
      public List<DbUser> call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          int _cursorIndexOfBiometricKey = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricKey");
          int _cursorIndexOfOldpin = CursorUtil.getColumnIndexOrThrow(_cursor, "oldpin");
          int _cursorIndexOfUsernamepin = CursorUtil.getColumnIndexOrThrow(_cursor, "usernamepin");
          int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
          // Sized from the row count, so an empty table gives an empty list rather than null.
          final List<DbUser> _result = new ArrayList<DbUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbUser _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBiometricKey;
            if (_cursor.isNull(_cursorIndexOfBiometricKey)) {
              _tmpBiometricKey = null;
            } else {
              _tmpBiometricKey = _cursor.getString(_cursorIndexOfBiometricKey);
            }
            final String _tmpOldpin;
            if (_cursor.isNull(_cursorIndexOfOldpin)) {
              _tmpOldpin = null;
            } else {
              _tmpOldpin = _cursor.getString(_cursorIndexOfOldpin);
            }
            final String _tmpUsernamepin;
            if (_cursor.isNull(_cursorIndexOfUsernamepin)) {
              _tmpUsernamepin = null;
            } else {
              _tmpUsernamepin = _cursor.getString(_cursorIndexOfUsernamepin);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUserData;
            if (_cursor.isNull(_cursorIndexOfUserData)) {
              _tmpUserData = null;
            } else {
              _tmpUserData = _cursor.getString(_cursorIndexOfUserData);
            }
            _item = new DbUser(_tmpUserId,_tmpBiometricKey,_tmpOldpin,_tmpUsernamepin,_tmpUsername,_tmpUserData);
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
  public Object getUserWithBiometricKey(final String username,
      final Continuation<? super DbUser> continuation) {
    // Both conditions must hold, so a user whose biometricKey was cleared is not returned even
    // when the username matches. clearBiometricKey filters on userId, while this query filters on
    // username.
    final String _sql = "SELECT * FROM users WHERE username = ? AND biometricKey IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null username binds NULL, which no row can equal, so the result is then null.
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbUser>() {
      @Override
      public DbUser call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          int _cursorIndexOfBiometricKey = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricKey");
          int _cursorIndexOfOldpin = CursorUtil.getColumnIndexOrThrow(_cursor, "oldpin");
          int _cursorIndexOfUsernamepin = CursorUtil.getColumnIndexOrThrow(_cursor, "usernamepin");
          int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
          final DbUser _result;
          // The first matching row wins and no match gives null, as in getUserByUsernamePin. The
          // biometricKey read here is never null because of the WHERE clause.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBiometricKey;
            if (_cursor.isNull(_cursorIndexOfBiometricKey)) {
              _tmpBiometricKey = null;
            } else {
              _tmpBiometricKey = _cursor.getString(_cursorIndexOfBiometricKey);
            }
            final String _tmpOldpin;
            if (_cursor.isNull(_cursorIndexOfOldpin)) {
              _tmpOldpin = null;
            } else {
              _tmpOldpin = _cursor.getString(_cursorIndexOfOldpin);
            }
            final String _tmpUsernamepin;
            if (_cursor.isNull(_cursorIndexOfUsernamepin)) {
              _tmpUsernamepin = null;
            } else {
              _tmpUsernamepin = _cursor.getString(_cursorIndexOfUsernamepin);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpUserData;
            if (_cursor.isNull(_cursorIndexOfUserData)) {
              _tmpUserData = null;
            } else {
              _tmpUserData = _cursor.getString(_cursorIndexOfUserData);
            }
            _result = new DbUser(_tmpUserId,_tmpBiometricKey,_tmpOldpin,_tmpUsernamepin,_tmpUsername,_tmpUserData);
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
