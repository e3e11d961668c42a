/*
 * Checks the app's database in two ways. The first test writes a row of each kind through the DAOs
 * that EvcDatabase.getInstance returns and reads each row back, including the collection queries
 * and deletes. The second test builds a bare version-5 database by hand, puts a queued upload in
 * it, and runs the 5-to-6 migration on it directly. Neither test opens the database through the
 * other test's route.
 */
package org.belbezo.evc.android.data

import androidx.test.core.app.ApplicationProvider
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.data.models.DbCollection
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.data.models.DbFolder
import org.belbezo.evc.android.data.models.DbUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvcDatabaseTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun storesAndReadsBackEachKindOfRow() = runBlocking {
        val db = EvcDatabase.getInstance(ApplicationProvider.getApplicationContext())

        val user = DbUser("u1", null, "", "hash", "Ann", "data")
        db.userDao().insertUser(user)
        // The user is found by the value passed as its fourth constructor argument.
        assertEquals(user, db.userDao().getUserByUsernamePin("hash"))

        // folderId comes from the constructor's default and is read back before any insert, so it
        // is set when the object is built.
        val folder = DbFolder(folderName = "Work")
        db.folderDao().insertFolder(folder)
        assertEquals(folder, db.folderDao().getFolderById(folder.folderId))

        val first = DbCollection("c1", 1L, "2", null, "raw1", 5L, "u1", folder.folderId)
        val second = DbCollection("c2", 2L, "1", "list", "raw2", 9L, "u1", "")
        db.collectionDao().insert(first)
        db.collectionDao().insert(second)
        assertEquals(first, db.collectionDao().getById("c1"))
        // Only c1 has this folder as its parent, because c2's parent is "".
        assertEquals(listOf(first), db.collectionDao().getByParent(folder.folderId))
        // c1 was inserted first but comes back last, so both queries sort their rows rather than
        // keep insertion order.
        assertEquals(listOf("c2", "c1"), db.collectionDao().getByKey("u1")!!.map { it.collectionId })
        assertEquals(listOf("c2", "c1"), db.collectionDao().getByStatus("u1")!!.map { it.collectionId })
        db.collectionDao().deleteById("c1")
        // getById gives null, not an exception, for a deleted id.
        assertNull(db.collectionDao().getById("c1"))

        val upload = DbFileUploads(fileName = "photo", isRemove = true)
        db.fileUploadDao().insertFileUpload(upload)
        assertEquals(listOf(upload), db.fileUploadDao().getAllFileUploads())
        // The count follows the inserts and deletes: 1 after one insert, 0 after deleting it by
        // its default fileId.
        assertEquals(1, db.fileUploadDao().getFileUploadCount())
        db.fileUploadDao().deleteFileUploadById(upload.fileId)
        assertEquals(0, db.fileUploadDao().getFileUploadCount())
    }

    @Test
    fun theUpgradeToVersionSixKeepsTheUploadQueue() {
        // No database name is given, so the helper opens an in-memory database that starts empty
        // in each run.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .callback(object : SupportSQLiteOpenHelper.Callback(5) {
                // A fresh version-5 file is created by running the 4-to-5 migration on the empty
                // database, and that migration must create file_uploads; onUpgrade never runs
                // because nothing older exists.
                override fun onCreate(db: SupportSQLiteDatabase) = EvcDatabase.DatabaseCompanion.Migration4To5().migrate(db)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // The queued upload is written before the migration so the check at the end shows that the
        // row survives it.
        db.execSQL("INSERT INTO file_uploads(file_id, file_name) VALUES (?, ?)", arrayOf("f1", "photo.jpg"))
        EvcDatabase.DatabaseCompanion.Migration5To6().migrate(db)
        db.query("SELECT file_name FROM file_uploads").use { assertTrue(it.moveToFirst()); assertEquals("photo.jpg", it.getString(0)) }
    }
}
