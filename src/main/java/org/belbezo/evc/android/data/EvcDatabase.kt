/*
 * Room database singleton that exposes five DAOs and carries the schema's version history.
 * getInstance builds the database lazily, once per process, using double-checked locking. It names
 * the database file from a string resource and registers migrations that step versions 1 through 8
 * forward, plus one step from 8 back to 7. Where SQLite cannot change a table in place, such as
 * adding a primary key or removing a column, a migration builds a new table, copies the rows
 * across, drops the old table and renames the new one.
 */
package org.belbezo.evc.android.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AuditDao
import app.data.dao.CollectionDao
import app.data.dao.FileUploadDao
import app.data.dao.FolderDao
import app.data.dao.UserDao
import org.belbezo.evc.android.dev.R

abstract class EvcDatabase : RoomDatabase() {

    abstract fun auditDao(): AuditDao

    abstract fun collectionDao(): CollectionDao

    abstract fun userDao(): UserDao

    abstract fun fileUploadDao(): FileUploadDao

    abstract fun folderDao(): FolderDao

    companion object DatabaseCompanion {

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile private var instance: EvcDatabase? = null

        fun getInstance(context: Context) =
            instance
                ?: synchronized(this) {
                    // The second null check stops two threads that both saw null outside the lock
                    // from building two databases.
                    instance ?: buildDatabase(context).also { instance = it }
                }

        private fun buildDatabase(context: Context): EvcDatabase {
            return Room
                .databaseBuilder(
                    context.applicationContext,
                    EvcDatabase::class.java,
                    context.getString(R.string.database_name))
                .apply {
                    // add migrations here
                    addMigrations(
                        Migration1To2(),
                        Migration2To3(),
                        Migration3To4(),
                        Migration4To5(),
                        Migration5To6(),
                        Migration6To7(),
                        Migration7To8(),
                        Migration8To7())
                }
                .build()
        }

        @Suppress("ClassName")
        class Migration1To2 : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A NOT NULL column added by ALTER TABLE needs a default, so existing rows get an
                // empty string.
                database.execSQL("ALTER TABLE users ADD COLUMN oldpin TEXT NOT NULL DEFAULT ''")
            }
        }
        @Suppress("ClassName")
        class Migration2To3 : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE users ADD COLUMN username TEXT NOT NULL DEFAULT ''")
                database.execSQL(
                    "CREATE TABLE google_user (id TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
            }
        }
        @Suppress("ClassName")
        class Migration3To4: Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns are nullable and have no default, so existing audit rows get NULL.
                database.execSQL("ALTER TABLE audit ADD COLUMN share_url TEXT")
                database.execSQL("ALTER TABLE audit ADD COLUMN passphrase TEXT")
            }

        }
        @Suppress("ClassName")
        class Migration4To5 : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This table has no primary key, so duplicate file_id rows can exist until 5→6
                // rebuilds it.
                database.execSQL(
                    "CREATE TABLE file_uploads(\n" +
                        "file_id TEXT NOT NULL DEFAULT '',\n" +
                        "file_name TEXT NOT NULL DEFAULT ''\n" +
                        ")")
            }
        }
        @Suppress("ClassName")
        class Migration5To6 : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // recreate the table with file_id as primary key
                database.execSQL(
                    "    CREATE TABLE file_uploads_new(\n" +
                        "    file_id TEXT PRIMARY KEY NOT NULL DEFAULT '',\n" +
                        "    file_name TEXT NOT NULL DEFAULT ''\n" +
                        ")")
                // OR IGNORE keeps the first row for each file_id and skips later duplicates, which
                // would otherwise break the new primary key. For example, two rows with the same
                // file_id become one.
                database.execSQL(
                    "INSERT OR IGNORE INTO file_uploads_new(file_id, file_name) " +
                        "SELECT file_id, file_name FROM file_uploads")
                // The old table is dropped before the rename because the new table takes over its
                // name.
                database.execSQL("DROP TABLE file_uploads")
                database.execSQL("ALTER TABLE file_uploads_new RENAME TO file_uploads")
            }
        }
        @Suppress("ClassName")
        class Migration6To7 : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get 0 for is_remove.
                database.execSQL("ALTER TABLE file_uploads ADD COLUMN is_remove INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("DROP TABLE google_user")
            }
        }
        @Suppress("ClassName")
        class Migration7To8 : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing collections get an empty folderId, which matches no folder because the
                // folders table starts empty.
                database.execSQL("ALTER TABLE collections ADD COLUMN folderId TEXT DEFAULT '' NOT NULL")
                database.execSQL("    CREATE TABLE folders(\n" +
                        "    folderId TEXT PRIMARY KEY NOT NULL DEFAULT '',\n" +
                        "    folderName TEXT NOT NULL DEFAULT '',\n" +
                        "    createdDate INTEGER NOT NUlL DEFAULT 0\n" +
                        ")")
            }
        }
        /* downgrade: removes the folderId column and the folders table */
        @Suppress("ClassName")
        class Migration8To7 : Migration(8, 7) {
            /**
             * This reverses Migration7To8. The rebuild lists every collections column except
             * folderId, then swaps the new table in under the old name.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                // copy the collections table without the folderId column
                database.execSQL(
                    "    CREATE TABLE collections_new(\n" +
                        "    collectionId TEXT PRIMARY KEY NOT NULL,\n" +
                        "    createdDate INTEGER NOT NULL,\n" +
                        "    eventType TEXT NOT NULL,\n" +
                        "    listData TEXT,\n" +
                        "    rawData TEXT NOT NULl,\n" +
                        "    updatedDate INTEGER NOT NULL,\n" +
                        "    userId TEXT NOT NULL\n" +
                        ")")
                // A plain INSERT is used, so any row the new NOT NULL constraints reject makes the
                // statement fail.
                database.execSQL(
                    "INSERT INTO collections_new(collectionId, createdDate, eventType, listData, rawData, updatedDate, userId) " +
                        "SELECT collectionId, createdDate, eventType, listData, rawData, updatedDate, userId FROM collections")
                database.execSQL("DROP TABLE collections")
                database.execSQL("ALTER TABLE collections_new RENAME TO collections")
                // Dropping folders discards all folder rows; an upgrade back to 8 recreates the
                // table empty.
                database.execSQL("DROP TABLE folders")
            }
        }
    }
}
