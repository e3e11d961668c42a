/*
 * Immutable checklist entry; its id defaults to a fresh random UUID string.
 */
package org.belbezo.evc.android.models

import java.util.UUID

data class ChecklistItem(
	val checklistItemId: String = UUID.randomUUID().toString(),
	val isChecked: Boolean = false,
	val sortOrder: Int? = null,
	val title: String
)
