/*
 * Implements the app's Room database over five tables (audit, collections, users, file_uploads,
 * folders) and hands out one DAO per table. createOpenHelper plugs a RoomOpenHelper delegate into
 * the SQLite helper factory taken from the configuration. The delegate creates the tables on a
 * fresh file, compares the live schema against the expected columns on open, and on open stores
 * the database and starts invalidation tracking before running registered callbacks. The
 * invalidation tracker watches the same five tables, clearAllTables empties them in one
 * transaction, and each DAO accessor builds its implementation once and caches it on this
 * instance.
 */
package org.belbezo.evc.android.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AuditDao;
import app.data.dao.AuditDaoImpl;
import app.data.dao.CollectionDao;
import app.data.dao.CollectionDaoImpl;
import app.data.dao.FileUploadDao;
import app.data.dao.FileUploadDaoImpl;
import app.data.dao.FolderDao;
import app.data.dao.FolderDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EvcDatabase_Impl extends EvcDatabase {
   /**
    * Each DAO field stays null until its accessor is first called; volatile makes an instance set
    * by one thread visible to the unlocked null check in other threads.
    */
   public volatile AuditDao _auditDao;

   public volatile CollectionDao _collectionDao;

   public volatile UserDao _userDao;

   public volatile FileUploadDao _fileUploadDao;

   public volatile FolderDao _folderDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate is built with version 8, and the first string passed after it is the same
      // identity string that createAllTables writes into room_master_table, so RoomOpenHelper can
      // compare the two on later opens.
      final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes re-running creation harmless for tables already present; each
            // table gets one TEXT primary key and no foreign keys or indices, exactly what
            // onValidateSchema expects, so any edit here must be mirrored there.
            db.execSQL("CREATE TABLE IF NOT EXISTS `audit` (`auditId` TEXT NOT NULL, `auId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `rawTitle` TEXT NOT NULL, `share_url` TEXT, `passphrase` TEXT, PRIMARY KEY(`auditId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`collectionId` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `listData` TEXT, `rawData` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `userId` TEXT NOT NULL, `folderId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` TEXT NOT NULL, `biometricKey` TEXT, `oldpin` TEXT NOT NULL, `usernamepin` TEXT NOT NULL, `username` TEXT NOT NULL, `userData` TEXT NOT NULL, PRIMARY KEY(`userId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `file_uploads` (`file_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `is_remove` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`folderId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
            // room_master_table holds the identity string read back when the file is opened again;
            // INSERT OR REPLACE on a fixed id keeps it to a single row no matter how often
            // creation runs.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ffb41cfff9ef581f4ab2a4a256680fd')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // IF EXISTS lets the drop proceed when some tables are already gone; the same five
            // names must appear here and in createAllTables, or a reset would leave a stale table
            // behind.
            db.execSQL("DROP TABLE IF EXISTS `audit`");
            db.execSQL("DROP TABLE IF EXISTS `collections`");
            db.execSQL("DROP TABLE IF EXISTS `users`");
            db.execSQL("DROP TABLE IF EXISTS `file_uploads`");
            db.execSQL("DROP TABLE IF EXISTS `folders`");
            if (EvcDatabase_Impl.this.mCallbacks != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                  Objects.requireNonNull((RoomDatabase.Callback) EvcDatabase_Impl.this.mCallbacks.get(_i));
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (EvcDatabase_Impl.this.mCallbacks != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                  Objects.requireNonNull((RoomDatabase.Callback) EvcDatabase_Impl.this.mCallbacks.get(_i));
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored and the invalidation tracker initialized before any
            // callback's onOpen runs, so callbacks already see a usable instance.
            EvcDatabase_Impl.this.mDatabase = db;
            EvcDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (EvcDatabase_Impl.this.mCallbacks != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                  EvcDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
               }

            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
            // After any migration, FTS sync triggers left in the file are dropped through DBUtil.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each table is checked the same way: build the expected columns as name, SQL type,
            // not-null flag and primary-key position (1 for the key column, 0 for the rest), read
            // the live table with TableInfo.read, and return a failed result at the first
            // mismatch. For example, an older file whose audit table lacks passphrase yields
            // differing column maps, so validation fails naming audit with both the expected and
            // found descriptions.
            final HashMap<String, TableInfo.Column> _columnsAudit = new HashMap<String, TableInfo.Column>(7);
            _columnsAudit.put("auditId", new TableInfo.Column("auditId", "TEXT", true, 1, null, 1));
            _columnsAudit.put("auId", new TableInfo.Column("auId", "TEXT", true, 0, null, 1));
            _columnsAudit.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            _columnsAudit.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
            _columnsAudit.put("rawTitle", new TableInfo.Column("rawTitle", "TEXT", true, 0, null, 1));
            // share_url and passphrase are the only nullable audit columns, matching the missing
            // NOT NULL in createAllTables; changing nullability in one place but not the other
            // makes validation fail.
            _columnsAudit.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
            _columnsAudit.put("passphrase", new TableInfo.Column("passphrase", "TEXT", false, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAudit = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesAudit = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoAudit = new TableInfo("audit", _columnsAudit, _foreignKeysAudit, _indicesAudit);
            final TableInfo _existingAudit = TableInfo.read(db, "audit");
            if (! _infoAudit.equals(_existingAudit)) {
              return new RoomOpenHelper.ValidationResult(false, "audit(org.belbezo.evc.android.data.models.DbAudit).\n"
                      + " Expected:\n" + _infoAudit + "\n"
                      + " Found:\n" + _existingAudit);
            }
            final HashMap<String, TableInfo.Column> _columnsCollections = new HashMap<String, TableInfo.Column>(8);
            _columnsCollections.put("collectionId", new TableInfo.Column("collectionId", "TEXT", true, 1, null, 1));
            _columnsCollections.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
            _columnsCollections.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
            // listData is the only nullable column in collections; folderId is required, so every
            // stored row must carry a folder id.
            _columnsCollections.put("listData", new TableInfo.Column("listData", "TEXT", false, 0, null, 1));
            _columnsCollections.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, null, 1));
            _columnsCollections.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
            _columnsCollections.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
            _columnsCollections.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysCollections = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesCollections = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoCollections = new TableInfo("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections);
            final TableInfo _existingCollections = TableInfo.read(db, "collections");
            if (! _infoCollections.equals(_existingCollections)) {
              return new RoomOpenHelper.ValidationResult(false, "collections(org.belbezo.evc.android.data.models.DbCollection).\n"
                      + " Expected:\n" + _infoCollections + "\n"
                      + " Found:\n" + _existingCollections);
            }
            final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(6);
            _columnsUsers.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
            // biometricKey may be null, while both pin columns, username and userData must always
            // be present.
            _columnsUsers.put("biometricKey", new TableInfo.Column("biometricKey", "TEXT", false, 0, null, 1));
            _columnsUsers.put("oldpin", new TableInfo.Column("oldpin", "TEXT", true, 0, null, 1));
            _columnsUsers.put("usernamepin", new TableInfo.Column("usernamepin", "TEXT", true, 0, null, 1));
            _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
            _columnsUsers.put("userData", new TableInfo.Column("userData", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
            final TableInfo _existingUsers = TableInfo.read(db, "users");
            if (! _infoUsers.equals(_existingUsers)) {
              return new RoomOpenHelper.ValidationResult(false, "users(org.belbezo.evc.android.data.models.DbUser).\n"
                      + " Expected:\n" + _infoUsers + "\n"
                      + " Found:\n" + _existingUsers);
            }
            final HashMap<String, TableInfo.Column> _columnsFileUploads = new HashMap<String, TableInfo.Column>(3);
            _columnsFileUploads.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, 1));
            _columnsFileUploads.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
            _columnsFileUploads.put("is_remove", new TableInfo.Column("is_remove", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysFileUploads = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesFileUploads = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoFileUploads = new TableInfo("file_uploads", _columnsFileUploads, _foreignKeysFileUploads, _indicesFileUploads);
            final TableInfo _existingFileUploads = TableInfo.read(db, "file_uploads");
            if (! _infoFileUploads.equals(_existingFileUploads)) {
              return new RoomOpenHelper.ValidationResult(false, "file_uploads(org.belbezo.evc.android.data.models.DbFileUploads).\n"
                      + " Expected:\n" + _infoFileUploads + "\n"
                      + " Found:\n" + _existingFileUploads);
            }
            final HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<String, TableInfo.Column>(3);
            _columnsFolders.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 1, null, 1));
            _columnsFolders.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
            _columnsFolders.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesFolders = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoFolders = new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
            final TableInfo _existingFolders = TableInfo.read(db, "folders");
            if (! _infoFolders.equals(_existingFolders)) {
              return new RoomOpenHelper.ValidationResult(false, "folders(org.belbezo.evc.android.data.models.DbFolder).\n"
                      + " Expected:\n" + _infoFolders + "\n"
                      + " Found:\n" + _existingFolders);
            }
            // Reached only when all five tables matched their expected column sets, foreign keys
            // and indices.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "3ffb41cfff9ef581f4ab2a4a256680fd", "e85e016bac63b7e434eb922af40fc929");
    Context context = config.context;
    String name = config.name;

          // Without a context the helper configuration cannot be built, so a missing one is
          // rejected up front with IllegalArgumentException.
          if (context == null) {
          throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }




       // The actual helper comes from the factory in the configuration, named by config.name and
       // driven by the delegate above for create, open, migrate and validate.
       return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());

  }

  @Override
   public InvalidationTracker createInvalidationTracker() {
      // No table names are remapped and no views are declared, so both maps are empty and the
      // tracker observes only the five listed tables.
      HashMap<String, String> hashMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, hashMap,viewTables, "audit","collections",
        "users","file_uploads","folders");
  }

  @Override
   public void clearAllTables() {
    // Clearing does blocking writes, so calling it on the main thread is rejected before any work
    // starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
        // All five deletes share one transaction, so a failure part way rolls back the earlier
        // deletes and no table is left half cleared.
        super.beginTransaction();
        _db.execSQL("DELETE FROM `audit`");
        _db.execSQL("DELETE FROM `collections`");
        _db.execSQL("DELETE FROM `users`");
        _db.execSQL("DELETE FROM `file_uploads`");
        _db.execSQL("DELETE FROM `folders`");
        super.setTransactionSuccessful();

   } finally {
   // endTransaction runs even when a delete throws; the full WAL checkpoint then writes pending
   // changes into the main file, and VACUUM, which SQLite cannot run inside a transaction, is
   // skipped while an outer transaction is still open.
   super.endTransaction();
     _db.query("PRAGMA wal_checkpoint(FULL)").close();
     if (!_db.inTransaction()) {
       _db.execSQL("VACUUM");
     }
   }
 }

  @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, telling Room that none of them needs a type converter
    // supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuditDao.class, Collections.emptyList());
    _typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileUploadDao.class, Collections.emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
   public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so version changes rely on whatever migrations the
    // configuration provides.
    return Arrays.asList(new Migration[0]);
  }

  @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because there are no automatic migrations that would need a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Each DAO is created on first use, under the database's lock, and kept in its volatile field.
  @Override
  public AuditDao auditDao() {
    // The unlocked check skips locking once the DAO exists; the second check inside the lock stops
    // two threads that both saw null from each creating an instance.
    if (_auditDao == null) {
      synchronized (this) {
        if (_auditDao == null) _auditDao = new AuditDaoImpl(this);
      }
    }
    return _auditDao;
  }

  @Override
  public CollectionDao collectionDao() {
    if (_collectionDao == null) {
      synchronized (this) {
        if (_collectionDao == null) _collectionDao = new CollectionDaoImpl(this);
      }
    }
    return _collectionDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) _userDao = new UserDaoImpl(this);
      }
    }
    return _userDao;
  }

  @Override
  public FileUploadDao fileUploadDao() {
    if (_fileUploadDao == null) {
      synchronized (this) {
        if (_fileUploadDao == null) _fileUploadDao = new FileUploadDaoImpl(this);
      }
    }
    return _fileUploadDao;
  }

  @Override
  public FolderDao folderDao() {
    if (_folderDao == null) {
      synchronized (this) {
        if (_folderDao == null) _folderDao = new FolderDaoImpl(this);
      }
    }
    return _folderDao;
  }
}
