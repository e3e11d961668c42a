/*
 * Holds a user's credentials; the ids and passphrase default to fresh random UUID strings for each
 * instance.
 */
package org.belbezo.evc.android.models

import java.util.UUID

data class UserData(
    val userId: String = UUID.randomUUID().toString(),
    val auId: String = UUID.randomUUID().toString(),
    val biometricKey: String? = null,
    val passphrase: String = UUID.randomUUID().toString(),
    val pin: String,
    val oldpin: String = "",
    val username: String,
    var deviceChecklist: List<ChecklistItem> = ArrayList(),
) {
    /**
     * Joins the two with no separator: username "ann" and pin "1234" give "ann1234".
     */
    val usernamePin: String get() {
        return "${username}${pin}"
    }
}
