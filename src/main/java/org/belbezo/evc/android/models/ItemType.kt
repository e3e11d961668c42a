/*
 * Declares a marker annotation with no members, kept at runtime for reflection.
 */
package org.belbezo.evc.android.models

@Retention(AnnotationRetention.RUNTIME)
annotation class ItemType
