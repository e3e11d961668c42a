/*
 * Holds a title and a flag for a button, which defaults to false.
 */
package org.belbezo.evc.android.models

data class HeaderView(val title: String, val showBtn: Boolean = false)
