package app.login.viewmodel

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.data.dao.FileUploadDao
import app.drive.GoogleDriveService
import app.drive.signin.GoogleSignInHelper
import app.resource.repository.AppResourcesLoader
import app.resource.repository.ResourceRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.models.extensions.getDifferenceMS
import org.belbezo.evc.android.models.extensions.isWithinMinutes
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.worker.DailyMediaBackupWorker

class LoginViewModel(
    private val appContext: Application,
    private val appDispatchers: AppDispatchers,
    private val datastore: PreferencesStore,
    private val dbFileUploadsDao: FileUploadDao,
    resourceRepository: ResourceRepository,
    private val googleClient: i.e.a.c.b.e.d.a,
    private val userService: UserService,
    private val workManager: WorkManager
) : AndroidViewModel(appContext) {
    val resource: LiveData<AppResource> = liveData(
        block = AppResourcesLoader(
            resourceRepository = resourceRepository,
            context = appContext.applicationContext,
            login = true
        )
    )

    private val biometricAvailableState = MutableLiveData<Boolean>()
    val biometricAvailable: LiveData<Boolean> get() = biometricAvailableState

    private val messageEvent = MutableLiveData<SingleEvent<String>>()
    val message: LiveData<SingleEvent<String>> get() = messageEvent

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    private val lockoutEvent = MutableLiveData<SingleEvent<Boolean>>()
    val lockout: LiveData<SingleEvent<Boolean>> get() = lockoutEvent

    private val finishEvent = MutableLiveData<SingleEvent<Boolean>>()
    val finish: LiveData<SingleEvent<Boolean>> get() = finishEvent

    private val remoteStoresEvent = MutableLiveData<SingleEvent<List<RemoteStore>>>()
    val remoteStores: LiveData<SingleEvent<List<RemoteStore>>> get() = remoteStoresEvent

    var failedAttempts = 0
    var loginMode: Int = 1 //0 = LOGIN, 1 = SIGNUP
    var resourceCache: GoogleDriveService? = null

    fun checkBiometrics(username: String) = viewModelScope.launch {
        try {
            withContext(appDispatchers.ioDispatcher) {
                biometricAvailableState.value = userService.hasBiometricLogin(username)
            }
        } catch (ex: Exception) {
            EvcApp.logException(ex, "DocuSAFE:App")
        }
    }

    fun scheduleBackup() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val data = Data.Builder()
            .putBoolean("DocuSAFE:V2Upgrade", true)
            .build()
        // One-shot job held until a network connection exists; the input flag is read by the
        // worker.
        val work = OneTimeWorkRequest.Builder(DailyMediaBackupWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()
        workManager.enqueue(work)
    }

    suspend fun clearLegacyFiles() {
        // The flag marks the table as pending clear; resetting it afterwards makes the delete run
        // only once.
        val cleared = datastore.preferences.getBoolean("DocuSAFE:ClearFilesTable", false)
        if (cleared){
            dbFileUploadsDao.deleteAllFileUploads()
            datastore.preferences.edit { putBoolean("DocuSAFE:ClearFilesTable", false) }
        }
    }

    suspend fun hasUserAudits(): Boolean = userService.userDao.getAllUsers().isNotEmpty()

    suspend fun handleCheckLockout(useBiometric: Boolean, biometricFailed: Boolean) {
        loadingState.value = true
        val recentAttempts = userService.getAudits(3)

        // action type 2 marks a failed login
        val shouldLockout =
            recentAttempts.size == 3 && recentAttempts.all { it.actionType == 2 && it.isWithinMinutes() }

        lockoutEvent.value = SingleEvent(shouldLockout)

        if (!shouldLockout) {
            if (useBiometric) {
                // Only the biometric path counts local failures; the lockout decision itself rests
                // on stored audits.
                failedAttempts++
                if (biometricFailed) {
                    messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_biometric_failure))
                } else {
                    // Remaining tries are the configured limit minus local failures; with a limit
                    // of 3 and one failure, the message shows 2.
                    messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_login, (appContext.resources.getInteger(R.integer.login_lockout_attempts) - failedAttempts)))
                }
            }
            loadingState.value = false
            return
        }
        if (useBiometric) {
            messageEvent.value =
                SingleEvent(appContext.getString(R.string.err_msg_login_lockout))
            // Clear the counter so the next window starts from the full allowance, and sign out of
            // Google while locked out.
            failedAttempts = 0
            GoogleSignInHelper.signOut(appContext)
        }
        loadingState.value = false

        //get startTime which eventually from recentAttempts.first()
        //calculate difference between currentTime and startTime, calculate sleep time
        val audit = recentAttempts.first()
        // The wait is measured from the first of the recent audits, so the lockout ends after the
        // delay instead of restarting at each check. A zero or negative delay returns at once.
        val sleepTime = audit.getDifferenceMS()
        //sleep for duration of sleepTime
        delay(sleepTime)
        // A new event lifts the lockout that was sent above.
        lockoutEvent.value = SingleEvent(false)
        loadingState.value = false
    }

    fun initLogin() = viewModelScope.launch {
        loadingState.value = true
        try {
            withContext(appDispatchers.ioDispatcher) {
                val hasAudits = hasUserAudits()
                // Existing users lead to login mode 0; an empty table starts signup.
                loginMode =
                    if (hasAudits) 0 else 1
                handleCheckLockout(useBiometric = false, biometricFailed = false)
            }
        } catch (ex: Exception) {
            EvcApp.logException(ex, "DocuSAFE:App")
        } finally {
            // Runs on both success and failure, so the spinner never stays on.
            loadingState.value = false
        }
    }
}
