/*
 * Limits annotated String values to the nine content type constants, such as SOCIAL_MEDIA and
 * WEBVIEW.
 */
package org.belbezo.evc.android.models

import androidx.annotation.StringDef

@Retention(AnnotationRetention.RUNTIME)
@StringDef(SOCIAL_MEDIA, WEBVIEW, TEXT_ROW, EMAIL, DEEP_LINK, CAPTURED_PHOTO, OTHER, CAPTURED_VIDEO, MESSAGING)
annotation class ContentType
