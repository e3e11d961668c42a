/*
 * User record; biometricKey is the only mutable field and defaults to null, while every other
 * field must be passed.
 */
package org.belbezo.evc.android.data.models

data class DbUser(
        val userId: String,
        var biometricKey: String? = null,
        val oldpin: String,
        val usernamepin: String,
        val username: String,
        val userData: String
)
