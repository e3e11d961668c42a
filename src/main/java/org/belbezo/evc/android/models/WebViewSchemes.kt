/*
 * Marker annotation with no members, kept at runtime so reflection can detect it.
 */
package org.belbezo.evc.android.models

@Retention(AnnotationRetention.RUNTIME)
annotation class WebViewSchemes
