package org.belbezo.evc.android.app

// DEV SHIM, never committed: copy into <worktree>/devshims/java/... (git-ignored). It mirrors the
// companion API of the real EvcApp (src/main/java/org/belbezo/evc/android/app/EvcApp.kt) so that
// files calling EvcApp compile before the Koin modules that the real EvcApp starts are in the build.
import android.app.Application
import android.util.Log
import org.belbezo.evc.android.models.UserData
import java.util.Date

class EvcApp : Application() {
    companion object {
        @JvmField var currentUser: UserData? = null
        @JvmField var lockEnabled = true
        @JvmField var backgroundedAt: Long = 0
        @Synchronized
        fun setLockEnabled(enabled: Boolean) {
            lockEnabled = enabled
            backgroundedAt = if (!enabled) Date().time else 0L
        }
        @JvmField var inForeground = true
        @get:Synchronized
        val isLockTimedOut: Boolean
            get() = if (backgroundedAt == 0L) false else Date().time - backgroundedAt > 5 * 60 * 1000
        fun logDebug(message: String) { Log.d("DocuSAFE:App", message) }
        fun logException(ex: Throwable?, tag: String) { Log.e(tag, ex?.toString() ?: "") }
    }
}
