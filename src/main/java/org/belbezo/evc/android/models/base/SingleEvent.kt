package org.belbezo.evc.android.models.base

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * Makes sure that an event is only handled once.
 */
class SingleEvent<out T>(private val content: T) {

  var hasBeenHandled = false

  private set // Allow external read but not write

  /**
   * Returns the content and prevents its use again.
   */
  fun getContentIfNotHandled(): T? = when (hasBeenHandled) {
    true -> null
    false -> {
      // The flag is set before the content is returned, so only the first caller gets it and every
      // later call gets null.
      hasBeenHandled = true
      content
    }
  }

  /**
   * Returns the content, even if it's already been handled.
   */
  fun peekContent(): T = content
}
