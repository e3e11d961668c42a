/*
 * Stores and reads DbAudit rows in the audit table of a RoomDatabase. The two writes, insert and
 * deleteTypeTen, go through CoroutinesRoom.execute with its transaction flag set to true, and each
 * also opens an explicit transaction around its statement. The one-shot reads run through
 * CoroutinesRoom.execute with a CancellationSignal, and each maps every cursor row into a new
 * DbAudit by looking up columns by name. observeByAuId instead builds a LiveData through the
 * database's InvalidationTracker, so its query runs again after the audit table is invalidated.
 * Each query taken from RoomSQLiteQuery.acquire is released once it is finished with, while the
 * insertion adapter and the delete statement are built once in the constructor and reused on every
 * call.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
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

import org.belbezo.evc.android.data.models.DbAudit;


/**
 * Every SQL string in this class reads or writes only the audit table, so that is the only table
 * the LiveData from observeByAuId has to watch.
 */
public final class AuditDaoImpl implements AuditDao {
    /**
     * Used both to run statements and to begin and end transactions; the anonymous callables reach
     * it through AuditDaoImpl.this.
     */
    public final RoomDatabase database;
    /**
     * Writes the seven DbAudit fields into the placeholders in the same order as the column list
     * in its INSERT string.
     */
    public final EntityInsertionAdapter<DbAudit> insertionAdapterOfDbAudit;
    /**
     * Holds one compiled DELETE that each deleteTypeTen call acquires and must release after use.
     */
    public final SharedSQLiteStatement clearStatement;

    public AuditDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfDbAudit = new EntityInsertionAdapter<DbAudit>(database) {
            @Override
            public String createQuery() {
                // On a conflict with an existing row's key, SQLite deletes the old row and inserts
                // this one, so inserting the same record again overwrites it instead of throwing.
                return "INSERT OR REPLACE INTO `audit` (`auditId`,`auId`,`type`,`createdDate`,`rawTitle`,`share_url`,`passphrase`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DbAudit value) {
                if (value.getAuditId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAuditId());
                }
                if (value.getAuId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAuId());
                }
                // type and createdDate are primitives, so they need no null check; the int type is
                // widened to long for bindLong.
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getCreatedDate());
                if (value.getRawTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getRawTitle());
                }
                if (value.getShareUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getShareUrl());
                }
                if (value.getPassphrase() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPassphrase());
                }
            }
        };
        new AtomicBoolean(false);
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement has no placeholders, so the same compiled DELETE serves every call
                // without any rebinding.
                return "DELETE FROM audit WHERE type = '10'";
            }
        };
    }

    @Override
    public Object insert(DbAudit dbAudit, Continuation<? super Unit> $completion) {
        final DbAudit auditToInsert = dbAudit;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if the insert did not throw.
                // endTransaction in finally then either commits or rolls back, so a failed insert
                // leaves no partial write.
                AuditDaoImpl.this.database.beginTransaction();
                try {
                    AuditDaoImpl.this.insertionAdapterOfDbAudit.insert(auditToInsert);
                    AuditDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AuditDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<DbAudit>> observeByAuId(String auId) {
        // Returns at most the five rows with the largest createdDate, taken from both this auId's
        // rows and rows whose auId is 'UnknownUser'. For example, with three rows for "a1" and
        // four 'UnknownUser' rows, the newest five of those seven come back. The statement
        // outlives a single run because the LiveData may call the callable again, so it is not
        // released inside call().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audit where auId = ? or auId = 'UnknownUser' order by createdDate DESC limit 5", 1);
        // A null auId binds NULL, and "auId = NULL" is never true in SQL, so only the
        // 'UnknownUser' rows are returned.
        if (auId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, auId);
        }
        InvalidationTracker tracker = this.database.getInvalidationTracker();
        // Only writes to these tables make the LiveData run the query again.
        final String[] _tables = {"audit"};
        Callable<List<DbAudit>> computeFunction = new Callable<List<DbAudit>>() {
            // The query is released once the LiveData no longer holds this callable
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<DbAudit> call() {
                // false means the cursor is not copied into memory first, and null means no
                // cancellation signal is passed.
                Cursor _cursor = DBUtil.query(AuditDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are found by name on each run, and the lookup throws if a column is
                    // missing, so the column order of SELECT * does not matter.
                    int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditId");
                    int _cursorIndexOfAuId = CursorUtil.getColumnIndexOrThrow(_cursor, "auId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfRawTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rawTitle");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
                    // The list is sized to the row count ahead of time; an empty table gives an
                    // empty list, not null.
                    List<DbAudit> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        boolean moveToNext = _cursor.moveToNext();
                        if (!moveToNext) {
                            return _result;
                        }
                        // Nullable text columns are checked with isNull first, so SQL NULL becomes
                        // Java null; type and createdDate are read as plain numbers.
                        String _tmpAuditId = _cursor.isNull(_cursorIndexOfAuditId) ? null : _cursor.getString(_cursorIndexOfAuditId);
                        String _tmpAuId = _cursor.isNull(_cursorIndexOfAuId) ? null : _cursor.getString(_cursorIndexOfAuId);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        long _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        String _tmpRawTitle = _cursor.isNull(_cursorIndexOfRawTitle) ? null : _cursor.getString(_cursorIndexOfRawTitle);
                        String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        String _tmpPassphrase = _cursor.isNull(_cursorIndexOfPassphrase) ? null : _cursor.getString(_cursorIndexOfPassphrase);
                        DbAudit dbAudit = new DbAudit(_tmpAuditId, _tmpAuId, _tmpType, _tmpCreatedDate, _tmpRawTitle, _tmpShareUrl, _tmpPassphrase);
                        _result.add(dbAudit);
                    }
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next run.
                    _cursor.close();
                }
            }
        };
        // createLiveData checks that every observed name is a known table, and false means the
        // computation runs outside a transaction.
        return tracker.createLiveData(_tables, false, computeFunction);
    }

    @Override
    public Object findByAuId(String auId, Continuation<? super List<DbAudit>> $completion) {
        // Uses the same auId or 'UnknownUser' filter as observeByAuId, but with no limit and in
        // ascending createdDate order, so it returns every matching row, oldest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audit where auId = ? or auId = 'UnknownUser' order by createdDate", 1);
        if (auId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, auId);
        }
        // false keeps this read out of the transaction path, and the CancellationSignal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<DbAudit>>() {
            @Override
            public List<DbAudit> call() {
                Cursor _cursor = DBUtil.query(AuditDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditId");
                    int _cursorIndexOfAuId = CursorUtil.getColumnIndexOrThrow(_cursor, "auId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfRawTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rawTitle");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
                    List<DbAudit> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        boolean moveToNext = _cursor.moveToNext();
                        if (!moveToNext) {
                            return _result;
                        }
                        String _tmpAuditId = _cursor.isNull(_cursorIndexOfAuditId) ? null : _cursor.getString(_cursorIndexOfAuditId);
                        String _tmpAuId = _cursor.isNull(_cursorIndexOfAuId) ? null : _cursor.getString(_cursorIndexOfAuId);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        long _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        String _tmpRawTitle = _cursor.isNull(_cursorIndexOfRawTitle) ? null : _cursor.getString(_cursorIndexOfRawTitle);
                        String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        String _tmpPassphrase = _cursor.isNull(_cursorIndexOfPassphrase) ? null : _cursor.getString(_cursorIndexOfPassphrase);
                        DbAudit dbAudit = new DbAudit(_tmpAuditId, _tmpAuId, _tmpType, _tmpCreatedDate, _tmpRawTitle, _tmpShareUrl, _tmpPassphrase);
                        _result.add(dbAudit);
                    }
                } finally {
                    _cursor.close();
                    // This query runs only once, so it is released as soon as its cursor is
                    // closed, unlike the one held by observeByAuId.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteTypeTen(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released only
                // after it ends. Releasing it earlier could let another caller reuse the statement
                // while this delete is still running.
                SupportSQLiteStatement _stmt = AuditDaoImpl.this.clearStatement.acquire();
                AuditDaoImpl.this.database.beginTransaction();
                try {
                    // The number of deleted rows is returned by executeUpdateDelete but not used;
                    // a delete that matches no rows still commits normally.
                    _stmt.executeUpdateDelete();
                    AuditDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AuditDaoImpl.this.database.endTransaction();
                    AuditDaoImpl.this.clearStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatest(int i, Continuation<? super List<DbAudit>> $completion) {
        // Ignores auId and returns the i newest rows of the whole table. For example, i = 3 gives
        // the three largest createdDate values, i = 0 gives an empty list, and a negative i
        // removes the upper bound in SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audit order by createdDate DESC limit ?", 1);
        _statement.bindLong(1, i);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<DbAudit>>() {
            @Override
            public List<DbAudit> call() {
                Cursor _cursor = DBUtil.query(AuditDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditId");
                    int _cursorIndexOfAuId = CursorUtil.getColumnIndexOrThrow(_cursor, "auId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfRawTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rawTitle");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
                    List<DbAudit> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        boolean moveToNext = _cursor.moveToNext();
                        if (!moveToNext) {
                            return _result;
                        }
                        String _tmpAuditId = _cursor.isNull(_cursorIndexOfAuditId) ? null : _cursor.getString(_cursorIndexOfAuditId);
                        String _tmpAuId = _cursor.isNull(_cursorIndexOfAuId) ? null : _cursor.getString(_cursorIndexOfAuId);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        long _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        String _tmpRawTitle = _cursor.isNull(_cursorIndexOfRawTitle) ? null : _cursor.getString(_cursorIndexOfRawTitle);
                        String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        String _tmpPassphrase = _cursor.isNull(_cursorIndexOfPassphrase) ? null : _cursor.getString(_cursorIndexOfPassphrase);
                        DbAudit dbAudit = new DbAudit(_tmpAuditId, _tmpAuId, _tmpType, _tmpCreatedDate, _tmpRawTitle, _tmpShareUrl, _tmpPassphrase);
                        _result.add(dbAudit);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPage(String adminId, int limit, int offset, Continuation<? super List<DbAudit>> $completion) {
        // Returns one page of the same auId or 'UnknownUser' rows, newest first. For example,
        // limit 20 with offset 40 skips the 40 newest matches and returns the next 20, which is
        // the third page. An offset past the end gives an empty list. Rows inserted between calls
        // push older rows onto later pages.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audit where auId = ? or auId = 'UnknownUser' order by createdDate DESC limit ? offset ?", 3);
        if (adminId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, adminId);
        }
        // limit and offset are bound as SQL integers after the string placeholder, in the same
        // order as their ? marks in the query.
        _statement.bindLong(2, limit);
        _statement.bindLong(3, offset);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<DbAudit>>() {
            @Override
            public List<DbAudit> call() {
                Cursor _cursor = DBUtil.query(AuditDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditId");
                    int _cursorIndexOfAuId = CursorUtil.getColumnIndexOrThrow(_cursor, "auId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfRawTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rawTitle");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
                    List<DbAudit> _result = new ArrayList<>(_cursor.getCount());
                    while (true) {
                        boolean moveToNext = _cursor.moveToNext();
                        if (!moveToNext) {
                            return _result;
                        }
                        String _tmpAuditId = _cursor.isNull(_cursorIndexOfAuditId) ? null : _cursor.getString(_cursorIndexOfAuditId);
                        String _tmpAuId = _cursor.isNull(_cursorIndexOfAuId) ? null : _cursor.getString(_cursorIndexOfAuId);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        long _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        String _tmpRawTitle = _cursor.isNull(_cursorIndexOfRawTitle) ? null : _cursor.getString(_cursorIndexOfRawTitle);
                        String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        String _tmpPassphrase = _cursor.isNull(_cursorIndexOfPassphrase) ? null : _cursor.getString(_cursorIndexOfPassphrase);
                        DbAudit dbAudit = new DbAudit(_tmpAuditId, _tmpAuId, _tmpType, _tmpCreatedDate, _tmpRawTitle, _tmpShareUrl, _tmpPassphrase);
                        _result.add(dbAudit);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
