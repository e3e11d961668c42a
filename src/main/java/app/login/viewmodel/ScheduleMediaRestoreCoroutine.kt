package app.login.viewmodel

import java.util.concurrent.TimeUnit
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.worker.MediaRestoreWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder

class ScheduleMediaRestoreCoroutine(
    private val viewModel: LoginViewModel,
    private val remoteStore: RemoteStore,
    private val parent: String
) {
    suspend operator fun invoke() {
        // Step-1: Restore the database files from the cloud
        val mediaStoreId = viewModel.resourceCache!!.databaseRestore(remoteStore.id, parent) ?: return

        // Step-2: Flag the files table for clearing
        with(viewModel.datastore.preferences.edit()) {
            // Reached only after the restore returned a media store id; a null id returns early,
            // setting no flag and scheduling no work.
            putBoolean("DocuSAFE:ClearFilesTable", true)
            // apply() updates the in-memory value at once and writes to disk asynchronously.
            apply()
        }

        // Step-3: Schedule the media restore
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val inputData = Data.Builder()
            .putString("DocuSAFE:MediaStoreId", mediaStoreId)
            .build()

        // Runs only with a network connection; retries back off exponentially, starting at 15
        // minutes.
        val mediaRestoreWork = OneTimeWorkRequestBuilder<MediaRestoreWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
            .setInputData(inputData)
            .build()

        // REPLACE cancels any pending or running restore, so this request and its media store
        // id take its place.
        viewModel.workManager.enqueueUniqueWork("DocuSAFE:MediaRestore", ExistingWorkPolicy.REPLACE, mediaRestoreWork)
    }
}
