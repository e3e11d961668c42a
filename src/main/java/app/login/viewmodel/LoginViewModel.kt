/*
 * Backs a login screen that reads stored user audits, checks for lockout and offers either a PIN
 * login or a new-user signup. It also schedules backups and can restore from or create a Drive
 * store. Screen state goes out through LiveData fields, and the one-shot ones carry a SingleEvent.
 * Public actions start coroutines in viewModelScope. The longer flows are handed to helper
 * coroutines that get this view model and write its internal fields directly. The lockout check
 * runs on the main dispatcher, so those LiveData values are set synchronously.
 */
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
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.crypto.Cipher
import app.login.viewmodel.loginPin as loginPinSuspend
import app.login.viewmodel.loginBiometrics as loginBiometricsSuspend
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.models.extensions.getDifferenceMS
import org.belbezo.evc.android.models.extensions.isWithinMinutes
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.worker.DailyMediaBackupWorker
import org.belbezo.evc.android.worker.DailyDbBackupWorker

class LoginViewModel(
    internal val appContext: Application,
    internal val appDispatchers: AppDispatchers,
    internal val datastore: PreferencesStore,
    private val dbFileUploadsDao: FileUploadDao,
    resourceRepository: ResourceRepository,
    internal val googleClient: GoogleSignInClient,
    internal val userService: UserService,
    internal val workManager: WorkManager
) : AndroidViewModel(appContext) {
    /**
     * The loader runs only once the liveData block starts, which is when the LiveData first gets
     * an active observer. forceRefresh is always true here.
     */
    val resource: LiveData<AppResource?> = liveData {
        with(AppResourcesLoader(
            resourceSource = resourceRepository,
            context = appContext.applicationContext,
            forceRefresh = true
        )) { load() }
    }

    private val biometricAvailableState = MutableLiveData<Boolean>()
    val biometricAvailable: LiveData<Boolean> get() = biometricAvailableState

    internal val messageEvent = MutableLiveData<SingleEvent<String>>()
    val message: LiveData<SingleEvent<String>> get() = messageEvent

    internal val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    private val lockoutEvent = MutableLiveData<SingleEvent<Boolean>>()
    val lockout: LiveData<SingleEvent<Boolean>> get() = lockoutEvent

    internal val finishEvent = MutableLiveData<SingleEvent<Boolean>>()
    val finish: LiveData<SingleEvent<Boolean>> get() = finishEvent

    internal val remoteStoresEvent = MutableLiveData<SingleEvent<List<RemoteStore>>>()
    val remoteStores: LiveData<SingleEvent<List<RemoteStore>>> get() = remoteStoresEvent

    /**
     * Counts only biometric failures seen by handleCheckLockout. It is subtracted from the
     * configured attempt limit to build the remaining-attempts message, and it goes back to zero
     * when a biometric lockout fires.
     */
    var failedAttempts = 0
    /**
     * initLogin sets this to 0 when any user row exists and to 1 when the table is empty.
     */
    var loginMode: Int = 1 //0 = LOGIN, 1 = SIGNUP
    var resourceCache: GoogleDriveService? = null

    /**
     * postValue is used because the value is produced on the IO dispatcher. If the lookup throws,
     * the exception is only logged and biometricAvailable keeps its previous value.
     */
    fun checkBiometrics(username: String) = viewModelScope.launch {
        try {
            withContext(appDispatchers.ioDispatcher) {
                biometricAvailableState.postValue(userService.hasBiometricLogin(username))
            }
        } catch (ex: Exception) {
            EvcApp.logException(ex, "DocuSAFE:App")
        }
    }

    fun scheduleBackup() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The boolean flag is input data that only the first, one-time media backup request
        // receives.
        val data = Data.Builder()
            .putBoolean("DocuSAFE:V2Upgrade", true)
            .build()
        val work = OneTimeWorkRequest.Builder(DailyMediaBackupWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()
        // The one-time request waits for a connected network before it runs.
        workManager.enqueue(work)
        // Then the daily backups of the database and of the media upload queue
        DailyDbBackupWorker.schedule(workManager)
        DailyMediaBackupWorker.schedule(workManager)
    }

    suspend fun clearLegacyFiles() {
        // Files are deleted only while this flag is true, and the flag is then written back as
        // false, so each setting of the flag clears the uploads table once.
        val cleared = datastore.preferences.getBoolean("DocuSAFE:ClearFilesTable", false)
        if (cleared){
            dbFileUploadsDao.deleteAllFileUploads()
            datastore.preferences.edit { putBoolean("DocuSAFE:ClearFilesTable", false) }
        }
    }

    /**
     * Any stored user row counts, so a single user is enough to switch to login mode.
     */
    suspend fun hasUserAudits(): Boolean = userService.userDao.getAllUsers().isNotEmpty()

    /**
     * This runs on the main dispatcher because the LiveData fields are set with value, which needs
     * the main thread. This also holds when it is called from initLogin's IO block.
     */
    suspend fun handleCheckLockout(useBiometric: Boolean, biometricFailed: Boolean) = withContext(appDispatchers.mainDispatcher) {
        loadingState.value = true
        val recentAttempts = userService.getAudits(3)

        // action type 2 marks a failed login
        val shouldLockout =
            recentAttempts.size == 3 && recentAttempts.all { it.actionType == 2 && it.isWithinMinutes() }

        lockoutEvent.value = SingleEvent(shouldLockout)

        if (!shouldLockout) {
            if (useBiometric) {
                failedAttempts++
                if (biometricFailed) {
                    messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_biometric_failure))
                } else {
                    // Worked example: if the configured limit were 5 and this were the second
                    // counted failure, the message would show 5 - 2 = 3.
                    messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_login, (appContext.resources.getInteger(R.integer.login_lockout_attempts) - failedAttempts)))
                }
            }
            loadingState.value = false
            return@withContext
        }
        // Only the biometric path shows the lockout message, resets the counter and signs the
        // Google account out.
        if (useBiometric) {
            messageEvent.value =
                SingleEvent(appContext.getString(R.string.err_msg_login_lockout))
            failedAttempts = 0
            GoogleSignInHelper.INSTANCE.signOut(appContext)
        }
        loadingState.value = false

        //get startTime which eventually from recentAttempts.first()
        //calculate difference between currentTime and startTime, calculate sleep time
        val audit = recentAttempts.first()
        // The wait is worked out from the first of the three audits. After the delay, which
        // suspends without blocking the main thread, a false lockout event is sent to release the
        // screen.
        val sleepTime = audit.getDifferenceMS()
        //sleep for duration of sleepTime
        delay(sleepTime)
        lockoutEvent.value = SingleEvent(false)
        loadingState.value = false
    }

    fun initLogin() = viewModelScope.launch {
        loadingState.value = true
        try {
            // If hasUserAudits or the lockout check throws, loginMode may stay unchanged. The
            // error is logged, and finally still clears loading on the main thread.
            withContext(appDispatchers.ioDispatcher) {
                val hasAudits = hasUserAudits()
                loginMode =
                    if (hasAudits) 0 else 1
                handleCheckLockout(useBiometric = false, biometricFailed = false)
            }
        } catch (ex: Exception) {
            EvcApp.logException(ex, "DocuSAFE:App")
        } finally {
            loadingState.value = false
        }
    }

    fun userCreateNew(username: String, pin: String) = viewModelScope.launch {
        // The helper gets this view model and reports its results through the internal LiveData
        // fields.
        UserCreateNewCoroutine(this@LoginViewModel, username, pin).invoke()
    }

    /**
     * These calls run the same-named suspend extensions, which are imported under aliases so they
     * don't clash with these launch wrappers.
     */
    fun loginPin(username: String, pin: String) = viewModelScope.launch {
        loginPinSuspend(username, pin)
    }

    fun loginBiometrics(username: String?, cipher: Cipher) = viewModelScope.launch {
        loginBiometricsSuspend(username, cipher)
    }

    fun verifyDataSource() = viewModelScope.launch {
        // The helper gets this view model and reports back through its internal fields, as the
        // other flows do.
        VerifyDataSourceCoroutine(this@LoginViewModel).invoke()
    }

    // Restores the chosen store's database and queues its media restore
    fun storeDevice(remoteStore: RemoteStore) = viewModelScope.launch {
        // The helper receives the chosen remote store along with this view model.
        StoreRestoreDeviceCoroutine(this@LoginViewModel, remoteStore).invoke()
    }

    // Makes a new store on Drive
    fun storeDevice() = viewModelScope.launch {
        // This overload takes no store and calls the suspend storeCreateNewDevice.
        storeCreateNewDevice()
    }
}
