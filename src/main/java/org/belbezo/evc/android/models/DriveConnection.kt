/*
 * Limits annotated String values to the Drive connection outcomes connect_fail and error.
 */
package org.belbezo.evc.android.models

import androidx.annotation.StringDef

@Retention(AnnotationRetention.RUNTIME)
@StringDef(value = [CONNECT_FAIL, ERROR])
annotation class DriveConnection
