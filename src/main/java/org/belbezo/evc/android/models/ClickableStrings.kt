/*
 * Limits annotated String values to the link scheme constants tel, sms, http, https and EMAIL.
 */
package org.belbezo.evc.android.models

import androidx.annotation.StringDef

@Retention(AnnotationRetention.RUNTIME)
@StringDef(PHONE, TEXT_MESSAGE, WEB, SECURE_WEB, EMAIL)
annotation class ClickableStrings
