/*
 * Names one share recipient by display name and email address; @Keep stops shrinking from removing
 * or renaming it.
 */
package org.belbezo.evc.android.models.api

import androidx.annotation.Keep

@Keep
data class Recipient(
    val name: String,
    val emailAddress: String
)
