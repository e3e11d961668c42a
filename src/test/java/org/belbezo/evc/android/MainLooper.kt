package org.belbezo.evc.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf

fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (work hops to other threads and back); fails after [timeoutMs]. */
fun waitOnMainLooper(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idleMainLooper()
        Thread.sleep(5)
    }
    idleMainLooper()
}
