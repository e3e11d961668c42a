/*
 * Holds the main screen's state as LiveData: loading, syncing, error, delete and success events,
 * plus the current user's audit list and an app resource. Audits flow from userData through
 * switchMap to the audit DAO's observeByAuId source, then into auditsResult, which maps each
 * emission with userService.mapAudits. Suspend extension functions in this package write to the
 * mutable fields, and views observe the read-only casts.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import app.collection.service.CollectionRepository
import app.collection.service.UserService
import app.core.AppDispatchers
import app.drive.GoogleDriveService
import app.folder.repo.FolderDao
import app.resource.repository.AppResourcesLoader
import app.resource.repository.ResourceRepository
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.data.models.DbAudit
import org.belbezo.evc.android.models.UserAudit
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.models.resource.AppResource

@Suppress("BlockingMethodInNonBlockingContext")
class MainViewModel(
    val appContext: Application,
    val appDatabase: EvcDatabase,
    val appDispatchers: AppDispatchers,
    val collectionService: CollectionRepository,
    val googleDriveService: GoogleDriveService,
    val userService: UserService,
    resourceRepository: ResourceRepository,
    repository: FolderDao
) : AndroidViewModel(appContext) {

    /**
     * Seeded once with EvcApp.currentUser; if that is null no value is set, so dbAudits and
     * auditsResult never emit.
     */
    private val userData = MutableLiveData<UserData>().apply { EvcApp.currentUser?.let { value = it } }
    val deleteEvent = MutableLiveData<SingleEvent<Boolean>>()
    private val auditPage = MutableLiveData<Pair<Int, List<UserAudit>>>()
    val successEvent = MutableLiveData<SingleEvent<Boolean?>>()

    /**
     * Each new userData value swaps in the audit stream for that user's auId and drops the
     * previous stream.
     */
    private val dbAudits = userData.switchMap {
        liveData {
            val audits = userService.auditDao.observeByAuId(it.auId)
            emitSource(audits)
        }
    }

    val errorMessage = MutableLiveData<SingleEvent<String>>()

    val isLoading = MutableLiveData<Boolean>()
    val isSyncing = MutableLiveData<Boolean>()
    val deleteEventLive = deleteEvent as LiveData<SingleEvent<Boolean>>
    /**
     * The block runs only once resource gains an active observer, and load() is called with an
     * AppResourcesLoader as receiver.
     */
    val resource: LiveData<AppResource?> =
        liveData { with(AppResourcesLoader(resourceRepository, appContext.applicationContext, true)) { load() } }
    val successLive = successEvent as LiveData<SingleEvent<Boolean>>
    val errorMessageLive = errorMessage as LiveData<SingleEvent<String>>
    val isLoadingLive = isLoading as LiveData<Boolean>
    val isSyncingLive = isSyncing as LiveData<Boolean>
    val auditsResult = MediatorLiveData<List<UserAudit>>().apply {
        addSource(dbAudits) {
            buildList(it)
        }
    }

    /**
     * Falls back to EvcApp.currentUser when userData is unset; on any failure the error is logged
     * and an empty list is still published.
     */
    private fun buildList(dbAudits: List<DbAudit>) {
        val auditList: ArrayList<UserAudit> = arrayListOf()
        try {
            val user =
                userData.value ?: EvcApp.currentUser ?: throw Exception("Invalid State")
            val mappedAudits = userService.mapAudits(dbAudits, user)
            auditList.addAll(mappedAudits)
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
        }

        // Set with value, so this must run on the main thread, where MediatorLiveData delivers
        // source changes.
        auditsResult.value = auditList
    }

}
