package app.collection.ui.state

import java.util.Date
import org.belbezo.evc.android.models.EvidenceItemType

/**
 * The data-class copy of [CreateCollectionUiModel] for Kotlin callers: each field named as the
 * class declares it keeps its value unless given.
 */
fun CreateCollectionUiModel.copy(
    folderNameRes: Int? = this.folderNameRes,
    folderName: String = this.folderName,
    folderTitleRes: Int = this.folderTitleRes,
    folderId: String = this.folderId,
    type: EvidenceItemType? = this.type,
    typeName: String? = this.typeName,
    title: String = this.title,
    startDate: Date? = this.startDate,
    startDateStr: String? = this.startDateStr,
    endDate: Date? = this.endDate,
    endDateStr: String? = this.endDateStr,
    time: String = this.time,
    includeEndDate: Boolean = this.includeEndDate,
    eventLocation: String = this.eventLocation,
    eventDescription: String = this.eventDescription,
    typeIconName: String? = this.typeIconName,
    typeTitle: Int? = this.typeTitle,
    selectCount: String = this.selectCount,
    removeTitle: Int = this.removeTitle,
    showCancel: Boolean = this.showCancel,
    showRemove: Boolean = this.showRemove,
    btnTitle: Int? = this.btnTitle,
    enableShare: Boolean? = this.enableShare,
    showDocumentSaved: Boolean = this.showDocumentSaved,
    documentSavedTitleRes: Int? = this.documentSavedTitleRes,
    documentSavedTime: String = this.documentSavedTime,
): CreateCollectionUiModel = CreateCollectionUiModel(
    folderNameRes, folderName, folderTitleRes, folderId, type, typeName, title, startDate,
    startDateStr, endDate, endDateStr, time, includeEndDate, eventLocation, eventDescription,
    typeIconName, typeTitle, selectCount, removeTitle, showCancel, showRemove, btnTitle,
    enableShare, showDocumentSaved, documentSavedTitleRes, documentSavedTime
)
