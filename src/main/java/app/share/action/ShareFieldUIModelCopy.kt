package app.share.action

import java.util.Date

/** Kotlin callers' copy of the form state: every field not named keeps its value. */
fun ShareFieldUIModel.copy(
    documentName: String = this.documentName,
    documentId: String = this.documentId,
    title: String = this.title,
    startDate: Date? = this.startDate,
    startDateStr: String? = this.startDateStr,
    endDate: Date? = this.endDate,
    endDateStr: String? = this.endDateStr,
    time: String = this.time,
    includeEndDate: Boolean = this.includeEndDate,
    eventLocation: String = this.eventLocation,
    eventDescription: String = this.eventDescription,
    selectAllDocuments: Boolean = this.selectAllDocuments,
    showAlert: Boolean = this.showAlert,
    hasSupportingDocument: Boolean = this.hasSupportingDocument,
    documentTitleRes: Int? = this.documentTitleRes
): ShareFieldUIModel = ShareFieldUIModel(
    documentName, documentId, title, startDate, startDateStr, endDate, endDateStr, time,
    includeEndDate, eventLocation, eventDescription, selectAllDocuments, showAlert,
    hasSupportingDocument, documentTitleRes
)
