/*
 * Collects a flow only while a lifecycle owner is started. Each ON_START launches a fresh
 * collection in the owner's lifecycleScope, and ON_STOP cancels it, so the collector does not run
 * while the owner is stopped.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    private var collectJob: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    collectJob = source.lifecycleScope.launch {
                        flow.collect {
                            collector(it)
                        }
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    // Cancelling and clearing the job lets the next ON_START begin a new
                    // collection instead of running two at once.
                    collectJob?.cancel()
                    collectJob = null
                }
                else -> Unit
            }
        })
    }
}
