package org.belbezo.evc.android.flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.base.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Hands each event of the flow to [block] while [owner] is started. */
fun <T> Flow<T>.observeEvents(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    FlowObserver(owner, this, block)
}

/** Hands each value of [flow] to [block] while the fragment's view is started. */
fun <T> Fragment.observe(flow: Flow<T>, block: (T) -> Unit) {
    FlowObserver(viewLifecycleOwner, flow) { block(it) }
}
