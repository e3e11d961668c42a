/*
 * Application entry point that starts Koin dependency injection, initialises the ThreeTen date
 * library, and tracks whether the app is in the foreground to drive a lock timeout. Process-wide
 * pause and resume events write the companion's shared static state: a pause stamps backgroundedAt
 * and a resume clears it. isLockTimedOut reads that stamp, so a lock check on resume has to read
 * it before onAppForeground resets it to zero. setLockEnabled writes the same stamp, and the
 * companion also holds the current user and logging helpers.
 */
package org.belbezo.evc.android.app

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.SessionLifecycleCallbacks
import app.di.AppModule
import app.di.AppModuleDefinition
import app.di.ServiceModuleDef
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module
import org.belbezo.evc.android.models.UserData

class EvcApp : Application(), LifecycleObserver {

    // Activity lifecycle tracker
    private val activityCallbacks = SessionLifecycleCallbacks()

    override fun onCreate() {

        super.onCreate()
        registerActivityLifecycleCallbacks(activityCallbacks)
        // ProcessLifecycleOwner reports pause and resume for the app as a whole, not per activity,
        // and these drive onAppBackground and onAppForeground below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Property initialisers run during construction, so koinModules is already built by this
        // point; the container must start before any component resolves a dependency.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@EvcApp)
            modules(koinModules)
        }

        AndroidThreeTen.init(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onAppBackground() {
        // Epoch milliseconds, which isLockTimedOut compares against the current time.
        backgroundedAt = Date().time
        inForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onAppForeground() {
        inForeground = true
        // Back in the foreground (the lock check on resume has run): the next lock counts from the next pause.
        backgroundedAt = 0
    }

    private val koinModules: List<Module> =
                listOf(
                        module(moduleDeclaration = AppModuleDefinition.INSTANCE),
                        module(moduleDeclaration = AppModule.instance),
                        module(moduleDeclaration = ServiceModuleDef.INSTANCE),
                )

    companion object {
        @JvmField var currentUser: UserData? = null

        @JvmField var lockEnabled = true

        // Zero means "not backgrounded"; isLockTimedOut treats it as never timed out.
        @JvmField var backgroundedAt: Long = 0

        // Synchronized on the companion, like the isLockTimedOut getter, so the two fields change
        // together relative to that getter. The inForeground and onAppForeground writes are not
        // synchronized.
        @Synchronized
        fun setLockEnabled(enabled: Boolean) {
            lockEnabled = enabled
            // Disabling stamps the current time, so the timeout counts from this moment; enabling
            // clears the stamp, so no timeout is reported until the next pause.
            backgroundedAt = if (!enabled) Date().time else 0L
        }

        @JvmField var inForeground = true

        // The window is 5 * 60 * 1000 = 300000 ms and the comparison is strict: paused at t, a
        // check at t + 300000 gives false and one at t + 300001 gives true. The getter does not
        // consult lockEnabled.
        @get:Synchronized
        val isLockTimedOut: Boolean
            get() =
                if (backgroundedAt == 0L) {
                    false
                } else {
                    // timed out after more than 5 minutes since the last backgrounded date
                    Date().time - backgroundedAt > 5 * 60 * 1000
                }

        fun logDebug(message: String) {
            Log.d("DocuSAFE:App", message)
        }

        fun logException(ex: Throwable?, tag: String) {
            ex?.run {
                // When present, the localized message is logged as a Crashlytics breadcrumb before
                // the exception itself is recorded.
                localizedMessage?.run(FirebaseCrashlytics.getInstance()::log)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            // The stack trace goes to logcat under the caller's tag; with a null exception nothing
            // is printed, so an empty message is logged.
            Log.e(tag, StringWriter().also { ex?.printStackTrace(PrintWriter(it)) }.toString())
        }
    }
}
