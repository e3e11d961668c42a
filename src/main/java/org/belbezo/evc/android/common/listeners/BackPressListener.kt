package org.belbezo.evc.android.common.listeners

/** A screen of the main graph that handles Back itself; MainActivity forwards Back to it. */
interface BackPressListener {
    fun onBackPressed()
}
