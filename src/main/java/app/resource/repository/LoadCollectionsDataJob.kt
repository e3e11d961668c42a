/*
 * Emits a user's collection rows into a LiveData once: an empty list when userId is null,
 * otherwise the service result for that user and folderId.
 */
package app.resource.repository

import androidx.lifecycle.LiveDataScope
import org.belbezo.evc.android.models.CollectionMin

class LoadCollectionsDataJob(
    private val userId: String?,
    private val repository: CollectionRepository,
    private val folderId: String
) {

    suspend fun LiveDataScope<List<CollectionMin>>.load() {
        if (userId == null) {
            emit(listOf())
        } else {
            emit(repository.collectionService.getCollectionListForUser(userId, folderId))
        }
    }

}
