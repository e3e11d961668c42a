/*
 * Parameterless marker annotation, retained at runtime so reflection can see it.
 */
package org.belbezo.evc.android.models

@Retention(AnnotationRetention.RUNTIME)
annotation class MoreResoucesTypes
