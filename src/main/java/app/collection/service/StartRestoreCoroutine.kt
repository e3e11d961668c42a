/*
 * Runs a restore in two steps: it loads the service's state on the caller's context, then switches
 * to the service's IO dispatcher to run StartRestoreInner, so runRestore happens off the calling
 * thread.
 */
package app.collection.service

import kotlinx.coroutines.withContext
import org.belbezo.evc.android.services.V1RestoreService

class StartRestoreCoroutine(
    private val service: V1RestoreService,
) {
    suspend operator fun invoke() {
        service.loadState()

        // Run downloads on Background Thread
        @Suppress("ktlint:standard:max-line-length")
        withContext(
            context =
                service
                    .dispatchers()
                    .ioDispatcher,
        ) {
            StartRestoreInner(
                service,
            ).invoke()
        }
    }
}
