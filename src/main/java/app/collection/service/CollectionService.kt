/*
 * Keeps user collections in a DAO as Gson JSON encrypted with the user's passphrase, and reads
 * them back. storeUserData must run first, because it supplies the passphrase, user id and
 * Context; the methods that call checkInitialized throw until then. Every write goes through
 * insertOrUpdateCollection, which stores the full collection and a smaller CollectionMin summary
 * as separate encrypted columns and then flags the preferences store as changed. Reads decrypt
 * rawData back into Collection, while the list query prefers the summary column and orders results
 * by a filter label.
 */
package app.collection.service

import android.content.Context
import app.core.PreferencesStore
import app.data.dao.CollectionDao
import com.google.gson.Gson
import app.common.decryptString
import app.common.encryptString
import org.belbezo.evc.android.data.models.DbCollection
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.CollectionMin
import org.belbezo.evc.android.models.FilterType
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData
import java.io.File
import java.util.Date

class CollectionService constructor(
    private val collectionDao: CollectionDao,
    private val datastore: PreferencesStore,
    private val gson: Gson,
) : CollectionRepository {
    /**
     * Only storeUserData sets this flag, and nothing clears it.
     */
    private var initialized: Boolean = false
    private lateinit var userData: UserData
    private lateinit var context: Context

    private fun checkInitialized() {
        if (!initialized) {
            throw UninitializedPropertyAccessException("init must be called with UserData instance")
        }
    }

    // Deletes the stored media files (preview and original) of each collection's first event.
    override suspend fun exportCollections(context: Context, collections: List<Collection>) {
        // Collections without events are skipped through firstOrNull, and the result of each
        // delete is ignored.
        collections.forEach { collection ->
            collection.events.firstOrNull()?.media?.forEach { media ->
                if (media.previewFileName.isNotBlank()) File(
                    context.filesDir,
                    media.previewFileName
                ).delete()
                File(context.filesDir, media.fileName).delete()
            }
        }
    }

    /**
     * A later call replaces the user and passphrase used by every later encrypt and decrypt.
     */
    override fun storeUserData(context: Context, userData: UserData) {
        this@CollectionService.userData = userData
        this@CollectionService.context = context

        initialized = true
    }

    override suspend fun loadCollections(): List<Collection> {
        // A null result from getAll becomes an empty list through orEmpty.
        return this.collectionDao.getAll()?.map {
            gson.fromJson(
                decryptString(it.rawData, this.userData.passphrase),
                Collection::class.java
            )
        }.orEmpty()
    }

    override suspend fun saveCollection(collection: Collection): Collection? {
        // Returns the same instance on success, or null when encrypting the full JSON gives null.
        return if (this.insertOrUpdateCollection(collection)) collection else null
    }

    /**
     * The early return false inside the DbCollection argument happens before insert, so nothing is
     * written and the changed flag stays unset. When updatedDate is null, the current epoch
     * milliseconds are stored.
     */
    private suspend fun insertOrUpdateCollection(collection: Collection): Boolean {
        checkInitialized()
        this.collectionDao.insert(
            DbCollection(
                collectionId = collection.collectionId,
                createdDate = collection.createdDate,
                eventType = collection.eventType,
                listData = encryptString(
                    gson.toJson(
                        CollectionMin.fromCollection(
                            this.context,
                            collection
                        )
                    ),
                    this.userData.passphrase
                ),
                rawData = (encryptString(gson.toJson(collection), this.userData.passphrase)
                    ?: return false),
                updatedDate = collection.updatedDate ?: Date().time,
                userId = userData.userId,
                folderId = collection.folderId
            )
        )
        // The changed flag is set only after insert has returned.
        this.datastore.setDatabaseChanged(true)
        return true
    }

    /**
     * Returns true whenever deleteById completes without throwing.
     */
    suspend fun deleteCollection(collectionId: String): Boolean {
        checkInitialized()
        this.collectionDao.deleteById(collectionId)
        this.datastore.setDatabaseChanged(true)
        return true
    }

    /**
     * Gives null when the DAO has no row for the id.
     */
    suspend fun getCollection(collectionId: String): Collection? {
        checkInitialized()
        return this.collectionDao.getById(
            collectionId
        )
            ?.let {
                gson.fromJson(
                    decryptString(it.rawData, this.userData.passphrase),
                    Collection::class.java
                )
            }
    }

    suspend fun getCollectionByFolderId(folderId: String): List<Collection> {
        return this.collectionDao.getByParent(folderId)?.map {
            gson.fromJson(
                decryptString(it.rawData, this.userData.passphrase),
                Collection::class.java
            )
        }.orEmpty()
    }

    suspend fun getCollectionListForUser(
        userId: String,
        @FilterType filterBy: String
    ): List<CollectionMin> {
        checkInitialized()
        // The argument must equal the stored user's id; any other id gets a generic Exception, and
        // the queries below use the stored id.
        if (userId != this@CollectionService.userData.userId) {
            throw Exception("Invalid userId parameter passed")
        }

        // Two labels pick their own DAO query, and every other label reads by owner. For example,
        // "Title Z - A" runs getByOwner and then sorts by title descending, while "Document Type"
        // keeps the DAO order because the second when sends it to else.
        when (filterBy) {
            "Document Type" -> this.collectionDao.getByStatus(this.userData.userId)
            "Incident Updated Date" -> this.collectionDao.getByKey(this.userData.userId)
            else -> this.collectionDao.getByOwner(userData.userId)
        }?.map {
            // Entries without stored list data are rebuilt from the full collection
            if (it.listData.isNullOrBlank()) CollectionMin.fromCollection(
                this.context,
                gson.fromJson(decryptString(it.rawData, this.userData.passphrase), Collection::class.java)
            )
            else gson.fromJson(
                decryptString(it.listData, this.userData.passphrase),
                CollectionMin::class.java
            ).apply {
                // isAudio is set again from the thumbnail name prefix on each read, and a null
                // thumbnailFileName gives false.
                this.isAudio = this.thumbnailFileName?.startsWith(MediaItem.AUDIO_PREFIX) ?: false
            }
        }.orEmpty().let { collections ->
            return when (filterBy) {
                "Incident Start Date" -> collections.sortedByDescending { it.startDate }
                "Incident End Date" -> collections.sortedByDescending { it.endDate }
                "Title A - Z" -> collections.sortedBy { it.title }
                "Title Z - A" -> collections.sortedByDescending { it.title }
                else -> collections
            }
        }
    }

    suspend fun updateCollection(collection: Collection): Collection? {
        checkInitialized()
        val now = Date().time
        // copy leaves the caller's object unchanged, and the stored copy carries the new
        // timestamp, so the fallback time in insertOrUpdateCollection is not used.
        collection.copy(updatedDate = now)
            .run { if (this@CollectionService.insertOrUpdateCollection(this)) this else null }
            .let {
                return it
            }
    }
}
