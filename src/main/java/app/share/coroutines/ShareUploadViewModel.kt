/*
 * Wraps share generation and upload calls in a view model that reduces each API result to a value
 * or null, or to true or false. It holds mutable share state and LiveData event streams for
 * callers to set and observe. The shown methods take their ids and keys as parameters instead of
 * reading these fields.
 */
package app.share.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.base.Failure
import app.api.base.Success
import app.api.share.ShareApi
import app.api.share2.UploadApi
import app.collection.service.UserService
import java.io.File
import org.belbezo.evc.android.models.api.Recipient
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent

class ShareUploadViewModel(
    private val app: Application,
    val userService: UserService,
    private val shareApi: ShareApi,
    private val uploadApi: UploadApi
) : AndroidViewModel(app) {


    var shareId: String? = null
    var shareKey: String? = null
    var recipient: String? = null
    /**
     * Reading salt before it is assigned throws UninitializedPropertyAccessException, because it
     * is lateinit with no default.
     */
    lateinit var salt: String

    /**
     * These event streams are exposed for observers, but none of the methods shown here post to
     * them.
     */
    val loadingEvent = MutableLiveData<SingleEvent<Boolean>>()
    val successEvent = MutableLiveData<SingleEvent<Boolean>>()
    val errorEvent = MutableLiveData<SingleEvent<String?>>()
    val messageEvent = MutableLiveData<SingleEvent<String?>>()
    val selectedFiles = ArrayList<String>()

    // Returns the generated share, or null after logging a failure
    suspend fun fetchShare(recipient: String, subject: String) =
        when (val result = shareApi.generateShare(recipient, subject) ) {
          is Success -> result.value
          is Failure -> {
              // The error is only logged, never rethrown. Any other result type reaches the else
              // branch and also yields null, without logging.
              EvcApp.logException(result.error, "DocuSAFE:App")
              null
          }
            else -> null
        }


    /**
     * Only Success gives true. A Failure or any other result gives false, and the error detail is
     * dropped.
     */
    suspend fun uploadFile(shareId: String, file: File): Boolean {
        return when (uploadApi.uploadFile(shareId, file)){
            is Success -> true
            is Failure -> false
            else -> false
        }
    }

    /**
     * Sends one manifest call carrying the names and recipient entries unchanged. The boolean is
     * mapped the same way as in uploadFile.
     */
    suspend fun uploadFiles(shareId: String, shareKey: String, recipient: String, fileNames: List<String>, fileUrls: List<Recipient>): Boolean {
        return when (uploadApi.uploadManifest(shareId, shareKey, recipient, fileNames, fileUrls)){
            is Success -> true
            is Failure -> false
            else -> false
        }
    }

}

/** The application this view model was created with (AndroidViewModel.getApplication). */
internal val ShareUploadViewModel.application: Application
    get() = getApplication()
