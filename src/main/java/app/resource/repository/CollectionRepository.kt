/*
 * Loads collections from CollectionService, either as a plain list for one folder id or as
 * LiveData of list rows built by LoadCollectionsDataJob.
 */
package app.resource.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.collection.service.CollectionService
import org.belbezo.evc.android.models.CollectionMin
import org.belbezo.evc.android.models.Collection

class CollectionRepository(
    val collectionService: CollectionService
) {
    suspend fun loadCollectionByFolderId(id: String): List<Collection> {
        // Folder id "1" returns the collections fetched with an empty folder id, followed by those
        // for "1". The two lists are concatenated without removing duplicates.
        return if (id == "1") {
            val collectionList = mutableListOf<Collection>()
            collectionList.addAll(collectionService.getCollectionByFolderId(""))
            collectionList.addAll(collectionService.getCollectionByFolderId(id))
            collectionList
        } else
            collectionService.getCollectionByFolderId(id)
    }

    /** The user's collections as list rows, chosen and sorted by the filter (documentation list). */
    fun loadCollections(userId: String?, filterType: String): LiveData<List<CollectionMin>> =
        liveData { with(LoadCollectionsDataJob(userId, this@CollectionRepository, filterType)) { load() } }
}
