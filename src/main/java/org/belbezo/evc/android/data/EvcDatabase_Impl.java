package org.belbezo.evc.android.data;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.data.dao.AuditDao;
import app.data.dao.CollectionDao;
import app.data.dao.FileUploadDao;
import app.data.dao.FolderDao;
import app.data.dao.UserDao;

import g.d0.d0.h_2;
import g.v.k_2;
import g.v.r;
import g.v.t;
import g.v.u;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room-style implementation of EvcDatabase for five tables. The DAO fields are volatile, so a
 * write from one thread is visible to reads on other threads.
 */
public final class EvcDatabase_Impl extends EvcDatabase {
   public volatile AuditDao _auditDao;

   public volatile CollectionDao _collectionDao;

   public volatile UserDao _userDao;

   public volatile FileUploadDao _fileUploadDao;

   public volatile FolderDao _folderDao;

   @Override
   public g.x.a.c f(k_2 config) {
      final u _openCallback = new u(config, new u.a(8) {
         @Override
         public void a(g.x.a.b db) {
            // Each CREATE statement must match the columns checked in g() (names, types, NOT NULL,
            // primary key). Otherwise validation reports the table as mismatched.
            db.execSQL("CREATE TABLE IF NOT EXISTS `audit` (`auditId` TEXT NOT NULL, `auId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `rawTitle` TEXT NOT NULL, `share_url` TEXT, `passphrase` TEXT, PRIMARY KEY(`auditId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `collections` (`collectionId` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `listData` TEXT, `rawData` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `userId` TEXT NOT NULL, `folderId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` TEXT NOT NULL, `biometricKey` TEXT, `oldpin` TEXT NOT NULL, `usernamepin` TEXT NOT NULL, `username` TEXT NOT NULL, `userData` TEXT NOT NULL, PRIMARY KEY(`userId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `file_uploads` (`file_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `is_remove` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`folderId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first string passed with the callback at the end of this
            // constructor call. If it differs, the stored schema is treated as a different one.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ffb41cfff9ef581f4ab2a4a256680fd')");
         }

         @Override
         public void b(g.x.a.b db) {
            // Drops all five tables, so every stored row is lost before the tables are created
            // again.
            db.execSQL("DROP TABLE IF EXISTS `audit`");
            db.execSQL("DROP TABLE IF EXISTS `collections`");
            db.execSQL("DROP TABLE IF EXISTS `users`");
            db.execSQL("DROP TABLE IF EXISTS `file_uploads`");
            db.execSQL("DROP TABLE IF EXISTS `folders`");
            if (EvcDatabase_Impl.this.g_4 != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.g_4.size(); _i < _size; _i++) {
                  // The loop only checks entries for null, so a null entry throws
                  // NullPointerException.
                  Objects.requireNonNull((t.b) EvcDatabase_Impl.this.g_4.get(_i));
               }
            }
         }

         @Override
         public void c(g.x.a.b db) {
            if (EvcDatabase_Impl.this.g_4 != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.g_4.size(); _i < _size; _i++) {
                  Objects.requireNonNull((t.b) EvcDatabase_Impl.this.g_4.get(_i));
               }
            }
         }

         @Override
         public void d(g.x.a.b db) {
            // The open database is stored before n(db) and the per-entry work, so both run with it
            // already set.
            EvcDatabase_Impl.this.a_5 = db;
            EvcDatabase_Impl.this.n(db);
            if (EvcDatabase_Impl.this.g_4 != null) {
               for (int _i = 0, _size = EvcDatabase_Impl.this.g_4.size(); _i < _size; _i++) {
                  Objects.requireNonNull((h_2) (t.b) EvcDatabase_Impl.this.g_4.get(_i));
                  // each registered callback runs the work database's SQL in its own transaction
                  db.beginTransaction();
                  try {
                     // This runs once per entry, so three entries execute the statement three
                     // times. If execSQL throws, endTransaction in the finally block closes the
                     // transaction without marking it successful.
                     db.execSQL(WorkDatabase.w());
                     db.setTransactionSuccessful();
                  } finally {
                     db.endTransaction();
                  }
               }

            }
         }

         @Override
         public void e(g.x.a.b db) {
         }

         @Override
         public void f(g.x.a.b db) {
            f.a.a.a.a.I(db);
         }

         @Override
         public u.b g(g.x.a.b db) {
            // For every column, the boolean mirrors NOT NULL in the CREATE statement. The int is 1
            // only for the PRIMARY KEY column and 0 otherwise.
            final HashMap<String, g.v.c0.b.a> _columnsAudit = new HashMap<String, g.v.c0.b.a>(7);
            _columnsAudit.put("auditId", new g.v.c0.b.a("auditId", "TEXT", true, 1, null, 1));
            _columnsAudit.put("auId", new g.v.c0.b.a("auId", "TEXT", true, 0, null, 1));
            _columnsAudit.put("type", new g.v.c0.b.a("type", "INTEGER", true, 0, null, 1));
            _columnsAudit.put("createdDate", new g.v.c0.b.a("createdDate", "INTEGER", true, 0, null, 1));
            _columnsAudit.put("rawTitle", new g.v.c0.b.a("rawTitle", "TEXT", true, 0, null, 1));
            _columnsAudit.put("share_url", new g.v.c0.b.a("share_url", "TEXT", false, 0, null, 1));
            _columnsAudit.put("passphrase", new g.v.c0.b.a("passphrase", "TEXT", false, 0, null, 1));
            final HashSet<g.v.c0.b.b_2> _foreignKeysAudit = new HashSet<g.v.c0.b.b_2>(0);
            final HashSet<g.v.c0.b.d_2> _indicesAudit = new HashSet<g.v.c0.b.d_2>(0);
            final g.v.c0.b _infoAudit = new g.v.c0.b("audit", _columnsAudit, _foreignKeysAudit, _indicesAudit);
            final g.v.c0.b _existingAudit = g.v.c0.b.a(db, "audit");
            // Validation stops at the first mismatching table, so the tables after it are not
            // compared. The message names the table and its model class and shows the expected and
            // found layouts.
            if (! _infoAudit.equals(_existingAudit)) {
              return new u.b(false, "audit(org.belbezo.evc.android.data.models.DbAudit).\n"
                      + " Expected:\n" + _infoAudit + "\n"
                      + " Found:\n" + _existingAudit);
            }
            final HashMap<String, g.v.c0.b.a> _columnsCollections = new HashMap<String, g.v.c0.b.a>(8);
            _columnsCollections.put("collectionId", new g.v.c0.b.a("collectionId", "TEXT", true, 1, null, 1));
            _columnsCollections.put("createdDate", new g.v.c0.b.a("createdDate", "INTEGER", true, 0, null, 1));
            _columnsCollections.put("eventType", new g.v.c0.b.a("eventType", "TEXT", true, 0, null, 1));
            _columnsCollections.put("listData", new g.v.c0.b.a("listData", "TEXT", false, 0, null, 1));
            _columnsCollections.put("rawData", new g.v.c0.b.a("rawData", "TEXT", true, 0, null, 1));
            _columnsCollections.put("updatedDate", new g.v.c0.b.a("updatedDate", "INTEGER", true, 0, null, 1));
            _columnsCollections.put("userId", new g.v.c0.b.a("userId", "TEXT", true, 0, null, 1));
            _columnsCollections.put("folderId", new g.v.c0.b.a("folderId", "TEXT", true, 0, null, 1));
            final HashSet<g.v.c0.b.b_2> _foreignKeysCollections = new HashSet<g.v.c0.b.b_2>(0);
            final HashSet<g.v.c0.b.d_2> _indicesCollections = new HashSet<g.v.c0.b.d_2>(0);
            final g.v.c0.b _infoCollections = new g.v.c0.b("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections);
            final g.v.c0.b _existingCollections = g.v.c0.b.a(db, "collections");
            if (! _infoCollections.equals(_existingCollections)) {
              return new u.b(false, "collections(org.belbezo.evc.android.data.models.DbCollection).\n"
                      + " Expected:\n" + _infoCollections + "\n"
                      + " Found:\n" + _existingCollections);
            }
            final HashMap<String, g.v.c0.b.a> _columnsUsers = new HashMap<String, g.v.c0.b.a>(6);
            _columnsUsers.put("userId", new g.v.c0.b.a("userId", "TEXT", true, 1, null, 1));
            _columnsUsers.put("biometricKey", new g.v.c0.b.a("biometricKey", "TEXT", false, 0, null, 1));
            _columnsUsers.put("oldpin", new g.v.c0.b.a("oldpin", "TEXT", true, 0, null, 1));
            _columnsUsers.put("usernamepin", new g.v.c0.b.a("usernamepin", "TEXT", true, 0, null, 1));
            _columnsUsers.put("username", new g.v.c0.b.a("username", "TEXT", true, 0, null, 1));
            _columnsUsers.put("userData", new g.v.c0.b.a("userData", "TEXT", true, 0, null, 1));
            final HashSet<g.v.c0.b.b_2> _foreignKeysUsers = new HashSet<g.v.c0.b.b_2>(0);
            final HashSet<g.v.c0.b.d_2> _indicesUsers = new HashSet<g.v.c0.b.d_2>(0);
            final g.v.c0.b _infoUsers = new g.v.c0.b("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
            final g.v.c0.b _existingUsers = g.v.c0.b.a(db, "users");
            if (! _infoUsers.equals(_existingUsers)) {
              return new u.b(false, "users(org.belbezo.evc.android.data.models.DbUser).\n"
                      + " Expected:\n" + _infoUsers + "\n"
                      + " Found:\n" + _existingUsers);
            }
            final HashMap<String, g.v.c0.b.a> _columnsFileUploads = new HashMap<String, g.v.c0.b.a>(3);
            _columnsFileUploads.put("file_id", new g.v.c0.b.a("file_id", "TEXT", true, 1, null, 1));
            _columnsFileUploads.put("file_name", new g.v.c0.b.a("file_name", "TEXT", true, 0, null, 1));
            _columnsFileUploads.put("is_remove", new g.v.c0.b.a("is_remove", "INTEGER", true, 0, null, 1));
            final HashSet<g.v.c0.b.b_2> _foreignKeysFileUploads = new HashSet<g.v.c0.b.b_2>(0);
            final HashSet<g.v.c0.b.d_2> _indicesFileUploads = new HashSet<g.v.c0.b.d_2>(0);
            final g.v.c0.b _infoFileUploads = new g.v.c0.b("file_uploads", _columnsFileUploads, _foreignKeysFileUploads, _indicesFileUploads);
            final g.v.c0.b _existingFileUploads = g.v.c0.b.a(db, "file_uploads");
            if (! _infoFileUploads.equals(_existingFileUploads)) {
              return new u.b(false, "file_uploads(org.belbezo.evc.android.data.models.DbFileUploads).\n"
                      + " Expected:\n" + _infoFileUploads + "\n"
                      + " Found:\n" + _existingFileUploads);
            }
            final HashMap<String, g.v.c0.b.a> _columnsFolders = new HashMap<String, g.v.c0.b.a>(3);
            _columnsFolders.put("folderId", new g.v.c0.b.a("folderId", "TEXT", true, 1, null, 1));
            _columnsFolders.put("folderName", new g.v.c0.b.a("folderName", "TEXT", true, 0, null, 1));
            _columnsFolders.put("createdDate", new g.v.c0.b.a("createdDate", "INTEGER", true, 0, null, 1));
            final HashSet<g.v.c0.b.b_2> _foreignKeysFolders = new HashSet<g.v.c0.b.b_2>(0);
            final HashSet<g.v.c0.b.d_2> _indicesFolders = new HashSet<g.v.c0.b.d_2>(0);
            final g.v.c0.b _infoFolders = new g.v.c0.b("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
            final g.v.c0.b _existingFolders = g.v.c0.b.a(db, "folders");
            if (! _infoFolders.equals(_existingFolders)) {
              return new u.b(false, "folders(org.belbezo.evc.android.data.models.DbFolder).\n"
                      + " Expected:\n" + _infoFolders + "\n"
                      + " Found:\n" + _existingFolders);
            }
            // Reached only when all five tables match their expected layout.
            return new u.b(true, null);
         }
      }, "3ffb41cfff9ef581f4ab2a4a256680fd", "e85e016bac63b7e434eb922af40fc929");
    Context context = config.b;
    String name = config.c;

          // A null context fails here, before any helper is built or the database is opened.
          if (context == null) {
          throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }




       return config.a.a(new g.x.a.c.b(context, name, _openCallback,false));

  }

  @Override
   public r e() {
      // No shadow tables and no views. The list of names must include every table, or changes to
      // the missing table are not tracked.
      HashMap<String, String> hashMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new r(this, hashMap,viewTables, "audit","collections",
        "users","file_uploads","folders");
  }

  @Override
   public void d() {
    super.a();
    // Uses the writable handle, because deleting rows and VACUUM both need write access.
    final g.x.a.b _db = super.d_5.c0();
    try {
        super.c();
        _db.execSQL("DELETE FROM `audit`");
        _db.execSQL("DELETE FROM `collections`");
        _db.execSQL("DELETE FROM `users`");
        _db.execSQL("DELETE FROM `file_uploads`");
        _db.execSQL("DELETE FROM `folders`");
        super.s();

   } finally {
   // Runs even when a DELETE throws, so the transaction opened by super.c() is always closed.
   super.g();
     // The checkpoint copies the write-ahead log back into the main file before VACUUM. The
     // returned cursor is closed right away.
     _db.e0("PRAGMA wal_checkpoint(FULL)").close();
     // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing transaction
     // is still open.
     if (!_db.inTransaction()) {
       _db.execSQL("VACUUM");
     }
   }
 }

  @Override
   public Map<Class<?>, List<Class<?>>> j() {
    // None of the DAOs needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuditDao.class, Collections.emptyList());
    _typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileUploadDao.class, Collections.emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
   public List<g.v.b0.b> h(
      Map<Class<? extends g.v.b0.a>, g.v.b0.a> autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is empty.
    return Arrays.asList(new g.v.b0.b[0]);
  }

  @Override
   public Set<Class<? extends g.v.b0.a>> i() {
    // No automatic migration specs are required.
    final HashSet<Class<? extends g.v.b0.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends g.v.b0.a>>();
    return _autoMigrationSpecsSet;
  }

}
