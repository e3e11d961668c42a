/*
 * Delegates straight to the service's runRestore without changing dispatcher;
 * StartRestoreCoroutine calls it on the IO dispatcher.
 */
package app.collection.service

import org.belbezo.evc.android.services.V1RestoreService

internal class StartRestoreInner(
    private val service: V1RestoreService,
) {
    @Suppress("ktlint:standard:max-line-length")
    suspend operator fun invoke() {
        service.runRestore()
    }
}
