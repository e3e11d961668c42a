/*
 * Gives view models a one-shot UI event stream: sendUIEvent queues each event into a buffered
 * channel from viewModelScope, and uiEvents hands each event to a single collector.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseEventViewModel<EVENT> : ViewModel() {

    private val events = Channel<EVENT>(Channel.BUFFERED)
    val uiEvents = events.receiveAsFlow()

    fun sendUIEvent(event: EVENT) {
        viewModelScope.launch {
            events.send(event)
        }
    }
}
