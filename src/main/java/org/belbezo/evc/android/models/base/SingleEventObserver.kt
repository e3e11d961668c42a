package org.belbezo.evc.android.models.base

import androidx.lifecycle.Observer

/**
 * An [Observer] which is used in conjunction with [SingleEvent] to notify the listener
 * that the [SingleEvent] contents are available for processing.
 *
 * @param onEventUnhandledContent Callback for when the content is currently available for processing
 */
class SingleEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleEvent<T>?> {

  /**
   * A null event or one already handled is dropped without calling back; a null content also skips
   * the callback.
   */
  override fun onChanged(event: SingleEvent<T>?) {
    // Only proceed if the event has not been handled
    event?.getContentIfNotHandled()?.let { content ->
      onEventUnhandledContent(content)
    }
  }
}
