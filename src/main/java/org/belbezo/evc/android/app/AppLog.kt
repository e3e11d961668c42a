package org.belbezo.evc.android.app

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Error logging as EvcApp.logException does it (Crashlytics, then the Android log), in a class of
 * its own: EvcApp is built only with the Koin modules it starts, so code that logs errors can be
 * built before them. EvcApp.logException can hand over to this function.
 */
object AppLog {

    fun logException(ex: Throwable?, tag: String) {
        // A null throwable skips Crashlytics, and Log.e then gets an empty string.
        ex?.run {
            localizedMessage?.run(FirebaseCrashlytics.getInstance()::log)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        Log.e(tag, StringWriter().also { ex?.printStackTrace(PrintWriter(it)) }.toString())
    }
}
