/*
 * Immutable form state for sharing a document: the document, a title, start and end dates both as
 * Date and as text, a time, a location, a description, four flags and an Integer for the document
 * title. The full constructor stores values as given. The mask constructor and copy$default build
 * on it by taking, for each bit, either a default or a source value. equals, hashCode and toString
 * all cover the same fifteen fields in the same order.
 */
package app.share.action;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import org.belbezo.evc.android.dev.R;

import app.util.Outline;

public final class ShareFieldUIModel {
    public final String documentId;
    public final String documentName;
    /**
     * When its mask bit is set this defaults to the share_field_content_document string resource
     * id; when passed directly it may be null.
     */
    public final Integer documentTitleRes;
    public final Date endDate;
    public final String endDateStr;
    public final String eventDescription;
    public final String eventLocation;
    public final boolean hasSupportingDocument;
    public final boolean includeEndDate;
    /**
     * This is the only flag whose default is true; includeEndDate, showAlert and
     * hasSupportingDocument default to false.
     */
    public final boolean selectAllDocuments;
    public final boolean showAlert;
    public final Date startDate;
    public final String startDateStr;
    public final String time;
    public final String title;

    /**
     * Only the six String fields documentName, documentId, title, time, eventLocation and
     * eventDescription are checked, and a null there throws. Both Dates, both date strings and
     * documentTitleRes may be null.
     */
    public ShareFieldUIModel(String str, String str2, String str3, Date date, String str4, Date date2, String str5, String str6, boolean z, String str7, String str8, boolean z2, boolean z3, boolean z4, Integer num) {
        Intrinsics.checkNotNullParameter(str, "documentName");
        Intrinsics.checkNotNullParameter(str2, "documentId");
        Intrinsics.checkNotNullParameter(str3, "title");
        Intrinsics.checkNotNullParameter(str6, "time");
        Intrinsics.checkNotNullParameter(str7, "eventLocation");
        Intrinsics.checkNotNullParameter(str8, "eventDescription");
        this.documentName = str;
        this.documentId = str2;
        this.title = str3;
        this.startDate = date;
        this.startDateStr = str4;
        this.endDate = date2;
        this.endDateStr = str5;
        this.time = str6;
        this.includeEndDate = z;
        this.eventLocation = str7;
        this.eventDescription = str8;
        this.selectAllDocuments = z2;
        this.showAlert = z3;
        this.hasSupportingDocument = z4;
        this.documentTitleRes = num;
    }

    /**
     * Each set bit of i replaces the matching argument with a default, from bit 1 for documentName
     * up to bit 16384 for documentTitleRes, in parameter order. For example, i = 5 sets bits 1 and
     * 4, so documentName and title become empty strings and every other value comes from the
     * arguments.
     */
    public ShareFieldUIModel(String str, String str2, String str3, Date date, String str4, Date date2, String str5, String str6, boolean z, String str7, String str8, boolean z2, boolean z3, boolean z4, Integer num, int i) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? null : date, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : date2, (i & 64) != 0 ? null : str5, (i & 128) != 0 ? "" : str6, (i & 256) != 0 ? false : z, (i & 512) != 0 ? "" : str7, (i & 1024) != 0 ? "" : str8, (i & 2048) != 0 ? true : z2, (i & 4096) != 0 ? false : z3, (i & 8192) != 0 ? false : z4, (i & 16384) != 0 ? Integer.valueOf(R.string.share_field_content_document) : num);
    }

    // Each set bit of the mask takes that value from the source model.
    public static ShareFieldUIModel copy$default(ShareFieldUIModel shareFieldUiModel, String str, String str2, String str3, Date date, String str4, Date date2, String str5, String str6, boolean z, String str7, String str8, boolean z2, boolean z3, boolean z4, Integer num, int i) {
        String str9 = (i & 1) != 0 ? shareFieldUiModel.documentName : str;
        String str10 = (i & 2) != 0 ? shareFieldUiModel.documentId : str2;
        String str12 = (i & 4) != 0 ? shareFieldUiModel.title : str3;
        Date date3 = (i & 8) != 0 ? shareFieldUiModel.startDate : date;
        String str13 = (i & 16) != 0 ? shareFieldUiModel.startDateStr : str4;
        Date date4 = (i & 32) != 0 ? shareFieldUiModel.endDate : date2;
        String str14 = (i & 64) != 0 ? shareFieldUiModel.endDateStr : str5;
        String str15 = (i & 128) != 0 ? shareFieldUiModel.time : str6;
        boolean z5 = (i & 256) != 0 ? shareFieldUiModel.includeEndDate : z;
        String str16 = (i & 512) != 0 ? shareFieldUiModel.eventLocation : str7;
        String str17 = (i & 1024) != 0 ? shareFieldUiModel.eventDescription : str8;
        boolean z6 = (i & 2048) != 0 ? shareFieldUiModel.selectAllDocuments : z2;
        boolean z7 = (i & 4096) != 0 ? shareFieldUiModel.showAlert : z3;
        boolean z8 = (i & 8192) != 0 ? shareFieldUiModel.hasSupportingDocument : z4;
        Integer num2 = (i & 16384) != 0 ? shareFieldUiModel.documentTitleRes : num;
        // The checks run again after the merge because a cleared bit lets a null argument replace
        // a non-null source value.
        Intrinsics.checkNotNullParameter(str9, "documentName");
        Intrinsics.checkNotNullParameter(str10, "documentId");
        Intrinsics.checkNotNullParameter(str12, "title");
        Intrinsics.checkNotNullParameter(str15, "time");
        Intrinsics.checkNotNullParameter(str16, "eventLocation");
        Intrinsics.checkNotNullParameter(str17, "eventDescription");
        // The source model is never changed; a new instance is returned. For example, mask 32763
        // sets all fifteen bits except 4, so it keeps every source value except title, which comes
        // from str3.
        return new ShareFieldUIModel(str9, str10, str12, date3, str13, date4, str14, str15, z5, str16, str17, z6, z7, z8, num2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareFieldUIModel)) {
            return false;
        }
        ShareFieldUIModel shareFieldUiModel = (ShareFieldUIModel) obj;
        // Fields are compared null-safely through Intrinsics.areEqual, and booleans are compared
        // directly. Dates match by Date.equals, so two Dates at the same instant are equal.
        return Intrinsics.areEqual(this.documentName, shareFieldUiModel.documentName) && Intrinsics.areEqual(this.documentId, shareFieldUiModel.documentId) && Intrinsics.areEqual(this.title, shareFieldUiModel.title) && Intrinsics.areEqual(this.startDate, shareFieldUiModel.startDate) && Intrinsics.areEqual(this.startDateStr, shareFieldUiModel.startDateStr) && Intrinsics.areEqual(this.endDate, shareFieldUiModel.endDate) && Intrinsics.areEqual(this.endDateStr, shareFieldUiModel.endDateStr) && Intrinsics.areEqual(this.time, shareFieldUiModel.time) && this.includeEndDate == shareFieldUiModel.includeEndDate && Intrinsics.areEqual(this.eventLocation, shareFieldUiModel.eventLocation) && Intrinsics.areEqual(this.eventDescription, shareFieldUiModel.eventDescription) && this.selectAllDocuments == shareFieldUiModel.selectAllDocuments && this.showAlert == shareFieldUiModel.showAlert && this.hasSupportingDocument == shareFieldUiModel.hasSupportingDocument && Intrinsics.areEqual(this.documentTitleRes, shareFieldUiModel.documentTitleRes);
    }

    @Override
    public int hashCode() {
        // The fields are folded in the order equals compares them, multiplying by 31 between
        // steps. A null field adds 0, and a boolean adds 1 for true and 0 for false. Integer
        // overflow simply wraps around.
        int b = Outline.addHashCode(this.documentId, this.documentName.hashCode() * 31, 31);
        int b2 = (Outline.addHashCode(this.title, b, 31) + (this.startDate == null ? 0 : this.startDate.hashCode())) * 31;
        int hashCode = (b2 + (this.startDateStr == null ? 0 : this.startDateStr.hashCode())) * 31;
        Date date = this.endDate;
        int hashCode2 = (hashCode + (date == null ? 0 : date.hashCode())) * 31;
        String str = this.endDateStr;
        int b3 = Outline.addHashCode(this.time, (hashCode2 + (str == null ? 0 : str.hashCode())) * 31, 31);
        boolean z = this.includeEndDate;
        int i = z ? 1 : 0;
        int b4 = Outline.addHashCode(this.eventDescription, Outline.addHashCode(this.eventLocation, (b3 + i) * 31, 31), 31);
        boolean z2 = this.selectAllDocuments;
        int i3 = z2 ? 1 : 0;
        int i5 = (b4 + i3) * 31;
        boolean z3 = this.showAlert;
        int i6 = z3 ? 1 : 0;
        int i8 = (i5 + i6) * 31;
        boolean z4 = this.hasSupportingDocument;
        int i9 = z4 ? 1 : 0;
        int i11 = (i8 + i9) * 31;
        Integer num = this.documentTitleRes;
        // documentTitleRes is added last, with no further multiply.
        return i11 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field is listed in constructor order, and a null Date, string or documentTitleRes
        // appends as the text null.
        StringBuilder t = Outline.newBuilder("ShareFieldUIModel(documentName=");
        t.append(this.documentName);
        t.append(", documentId=");
        t.append(this.documentId);
        t.append(", title=");
        t.append(this.title);
        t.append(", startDate=");
        t.append(this.startDate);
        t.append(", startDateStr=");
        t.append(this.startDateStr);
        t.append(", endDate=");
        t.append(this.endDate);
        t.append(", endDateStr=");
        t.append(this.endDateStr);
        t.append(", time=");
        t.append(this.time);
        t.append(", includeEndDate=");
        t.append(this.includeEndDate);
        t.append(", eventLocation=");
        t.append(this.eventLocation);
        t.append(", eventDescription=");
        t.append(this.eventDescription);
        t.append(", selectAllDocuments=");
        t.append(this.selectAllDocuments);
        t.append(", showAlert=");
        t.append(this.showAlert);
        t.append(", hasSupportingDocument=");
        t.append(this.hasSupportingDocument);
        t.append(", documentTitleRes=");
        t.append(this.documentTitleRes);
        t.append(')');
        return t.toString();
    }

    public ShareFieldUIModel() {
        // 32767 is 2^15 − 1, so all fifteen bits are set and every field takes its default: empty
        // strings, null dates and date texts, selectAllDocuments true, the other flags false and
        // the default title resource.
        this((String) null, (String) null, (String) null, (Date) null, (String) null, (Date) null, (String) null, (String) null, false, (String) null, (String) null, false, false, false, (Integer) null, 32767);
    }
}
