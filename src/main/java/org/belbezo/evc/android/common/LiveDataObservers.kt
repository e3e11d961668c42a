package org.belbezo.evc.android.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of [flow] to [block] while the fragment's view is shown (the flow as LiveData,
 * observed by the view's lifecycle).
 */
fun <T> observeLiveData(fragment: Fragment, flow: Flow<T>, block: (T) -> Unit) {
    flow.asLiveData().observe(fragment.viewLifecycleOwner) { block(it) }
}
