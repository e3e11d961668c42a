package org.belbezo.evc.android.data.models

import androidx.annotation.Keep
import i.e.b.a.e.i_2

@Keep
data class RemoteStore(
    val id: String,
    val name: String,
    val device: String,
    val createdDate: i_2? = null
)
