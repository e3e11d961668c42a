/*
 * Immutable value holding the fields of a confirmation screen: document name and id, a title,
 * start and end as both Date and text, a time, a location, a description and two flags. The
 * no-argument constructor and the masked constructor fill in defaults, which are empty strings for
 * the required text, null for the dates and their text, and false for the flags. Both then pass
 * through to the full constructor, which rejects null for the six required strings. equals,
 * hashCode and toString cover all twelve fields.
 */
package o.c.a.a.p.c.d0.a.confirmation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ConfirmationUiModel {
    public final String documentId;
    public final String documentName;
    public final String eventDescription;
    public final String eventLocation;
    /**
     * The two Date fields and their text forms are the only nullable fields, and the constructor
     * checks none of the four.
     */
    public final Date endDate;
    public final String endDateStr;
    public final boolean hasSupportingDocument;
    public final Date startDate;
    public final String startDateStr;
    public final boolean showAlert;
    public final String time;
    public final String title;

    public ConfirmationUiModel() {
        // Argument order follows the full constructor: three empty strings, four nulls for the
        // dates and date strings, three more empty strings, then both flags false.
        this("", "", "", null, null, null, null, "", "", "", false, false);
    }

    public ConfirmationUiModel(String documentName, String documentId, String title, Date startDate, String startDateStr, Date endDate, String endDateStr, String time, String eventLocation, String eventDescription, boolean showAlert, boolean hasSupportingDocument) {
        Intrinsics.checkNotNullParameter(documentName, "documentName");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(eventLocation, "eventLocation");
        Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");
        this.documentName = documentName;
        this.documentId = documentId;
        this.title = title;
        this.startDate = startDate;
        this.startDateStr = startDateStr;
        this.endDate = endDate;
        this.endDateStr = endDateStr;
        this.time = time;
        this.eventLocation = eventLocation;
        this.eventDescription = eventDescription;
        this.showAlert = showAlert;
        this.hasSupportingDocument = hasSupportingDocument;
    }

    /**
     * Defaults constructor: bit n of the mask gives parameter n (from 0) its default, as in the
     * no-argument constructor.
     */
    public ConfirmationUiModel(String documentName, String documentId, String title, Date startDate, String startDateStr, Date endDate, String endDateStr, String time, String eventLocation, String eventDescription, boolean showAlert, boolean hasSupportingDocument, int mask) {
        // Example: mask 8 | 1024 = 1032 keeps every passed value except startDate, which becomes
        // null, and showAlert, which becomes false even if true was passed. The flags use &&, so a
        // set bit always yields false, which is their default.
        this((mask & 1) != 0 ? "" : documentName, (mask & 2) != 0 ? "" : documentId, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? null : startDate, (mask & 16) != 0 ? null : startDateStr, (mask & 32) != 0 ? null : endDate, (mask & 64) != 0 ? null : endDateStr, (mask & 128) != 0 ? "" : time, (mask & 256) != 0 ? "" : eventLocation, (mask & 512) != 0 ? "" : eventDescription, (mask & 1024) == 0 && showAlert, (mask & 2048) == 0 && hasSupportingDocument);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationUiModel)) {
            return false;
        }
        ConfirmationUiModel confirmationUiModel = (ConfirmationUiModel) obj;
        // The dates and date strings compare through the null-safe areEqual, so two nulls match;
        // the two flags compare with ==.
        return Intrinsics.areEqual(this.documentName, confirmationUiModel.documentName) && Intrinsics.areEqual(this.documentId, confirmationUiModel.documentId) && Intrinsics.areEqual(this.title, confirmationUiModel.title) && Intrinsics.areEqual(this.startDate, confirmationUiModel.startDate) && Intrinsics.areEqual(this.startDateStr, confirmationUiModel.startDateStr) && Intrinsics.areEqual(this.endDate, confirmationUiModel.endDate) && Intrinsics.areEqual(this.endDateStr, confirmationUiModel.endDateStr) && Intrinsics.areEqual(this.time, confirmationUiModel.time) && Intrinsics.areEqual(this.eventLocation, confirmationUiModel.eventLocation) && Intrinsics.areEqual(this.eventDescription, confirmationUiModel.eventDescription) && this.showAlert == confirmationUiModel.showAlert && this.hasSupportingDocument == confirmationUiModel.hasSupportingDocument;
    }

    /**
     * Folds the fields in constructor order with a multiply by 31 between steps; each null date or
     * date string adds 0, and each true flag adds 1.
     */
    public int hashCode() {
        int result = app.util.Outline.addHashCode(this.title, app.util.Outline.addHashCode(this.documentId, this.documentName.hashCode() * 31, 31), 31);
        Date startDate = this.startDate;
        int endDateStrHash = 0;
        int hashCode = (result + (startDate == null ? 0 : startDate.hashCode())) * 31;
        String startDateStr = this.startDateStr;
        int hashCode2 = (hashCode + (startDateStr == null ? 0 : startDateStr.hashCode())) * 31;
        Date endDate = this.endDate;
        int hashCode3 = (hashCode2 + (endDate == null ? 0 : endDate.hashCode())) * 31;
        String endDateStr = this.endDateStr;
        // A null endDateStr leaves its contribution at 0, as the ternaries above do for the other
        // nullable fields.
        if (endDateStr != null) {
            endDateStrHash = endDateStr.hashCode();
        }
        int result2 = app.util.Outline.addHashCode(this.eventDescription, app.util.Outline.addHashCode(this.eventLocation, app.util.Outline.addHashCode(this.time, (hashCode3 + endDateStrHash) * 31, 31), 31), 31);
        // The last flag is added with no further multiply, so hasSupportingDocument changes the
        // hash by exactly 1.
        int withShowAlert = (result2 + (this.showAlert ? 1 : 0)) * 31;
        return withShowAlert + (this.hasSupportingDocument ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Lists every field as name=value, comma-separated, and closes with ')'.
        StringBuilder builder = app.util.Outline.newBuilder("ShareConfirmationUIModel(");
        builder.append("documentName=");
        builder.append(this.documentName);
        builder.append(", ");
        builder.append("documentId=");
        builder.append(this.documentId);
        builder.append(", ");
        builder.append("title=");
        builder.append(this.title);
        builder.append(", ");
        builder.append("startDate=");
        builder.append(this.startDate);
        builder.append(", ");
        builder.append("startDateStr=");
        builder.append(this.startDateStr);
        builder.append(", ");
        builder.append("endDate=");
        builder.append(this.endDate);
        builder.append(", ");
        builder.append("endDateStr=");
        builder.append(this.endDateStr);
        builder.append(", ");
        builder.append("time=");
        builder.append(this.time);
        builder.append(", ");
        builder.append("eventLocation=");
        builder.append(this.eventLocation);
        builder.append(", ");
        builder.append("eventDescription=");
        builder.append(this.eventDescription);
        builder.append(", ");
        builder.append("showAlert=");
        builder.append(this.showAlert);
        builder.append(", ");
        builder.append("hasSupportingDocument=");
        builder.append(this.hasSupportingDocument);
        builder.append(')');
        return builder.toString();
    }
}
