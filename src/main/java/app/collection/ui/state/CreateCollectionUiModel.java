/*
 * Holds the immutable display state of the create-collection screen: folder, evidence type, event
 * dates and text, selection count, and the labels and flags of its buttons. Every field is final,
 * so a change means a new instance. Copy builds one by keeping each field whose mask bit is set
 * and taking the passed argument for each cleared bit, then running the main constructor. That
 * constructor rejects null for eight string fields, and hashCode dereferences exactly those eight
 * without a guard. The masked constructor and the no-arg one fill defaults from string resources
 * and empty strings, and equals, hashCode and toString all walk the same 26 fields in constructor
 * order.
 */
package app.collection.ui.state;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.EvidenceItemType;

public final class CreateCollectionUiModel {
    /**
     * Nullable string resource id for the button label. The masked constructor defaults it to
     * R.string.btn_create.
     */
    public final Integer btnTitle;
    public final boolean includeEndDate;
    /**
     * Primitive resource id, so it is never null. The masked constructor defaults it to the remove
     * string resource.
     */
    public final int removeTitle;
    /**
     * The count is held as display text, not as a number. It must be non-null and defaults to an
     * empty string.
     */
    public final String selectCount;
    /**
     * Boxed Boolean with three states: null, TRUE and FALSE. The defaults give FALSE, and equals
     * compares it by value.
     */
    public final Boolean enableShare;
    public final boolean showCancel;
    public final String typeName;
    public final boolean showDocumentSaved;
    public final String typeIconName;
    public final String startDateStr;
    public final String endDateStr;
    /**
     * Nullable Date. Equals and hashCode go through Date's own methods, so two models holding the
     * same millisecond time count as equal.
     */
    public final Date endDate;
    public final String eventLocation;
    public final Date startDate;
    /**
     * Nullable resource id. The masked constructor defaults it to the adding-documents string.
     */
    public final Integer folderNameRes;

    public final String eventDescription;
    public final String time;
    public final String folderName;
    public final String title;
    public final String folderId;
    /**
     * Nullable resource id. The masked constructor defaults it to
     * R.string.create_collection_content_type.
     */
    public final Integer typeTitle;

    public final boolean showRemove;
    public final Integer documentSavedTitleRes;
    public final String documentSavedTime;
    /**
     * Primitive resource id. The masked constructor defaults it to the folder string resource.
     */
    public final int folderTitleRes;
    /**
     * Nullable. Copy passes it through as chosen, and hashCode counts null as 0.
     */
    public final EvidenceItemType type;

    /**
     * Passes mask 67108863, which is 2^26 - 1 and so sets all 26 bits, so every field takes its
     * masked default. Passing null for folderName, title and the other checked strings works only
     * because each of those bits swaps the null for an empty string before the main constructor
     * runs.
     */
    public CreateCollectionUiModel() {
        this(null, null, 0, null, null, null, null,
                null, null, null, null, null, false, null, null, null,
                null, null, 0, false, false, null, null,
                false, null, null, 67108863);

    }

    // Bits of mask pick the fields taken from the given model; folderNameRes and typeTitle are never taken from the arguments.
    public static CreateCollectionUiModel copy(CreateCollectionUiModel createCollectionUiModel,
            Integer folderNameRes, String folderName, int folderTitleRes, String folderId, EvidenceItemType type,
            String typeName, String title, Date startDate, String startDateStr, Date endDate, String endDateStr,
            String time, boolean includeEndDate, String eventLocation, String eventDescription, String typeIconName,
            Integer typeTitle, String selectCount, int removeTitle, boolean showCancel, boolean showRemove,
            Integer btnTitle, Boolean enableShare, boolean showDocumentSaved, Integer documentSavedTitleRes,
            String documentSavedTime, int mask) {
        // Java's throw null raises a NullPointerException, so a null model fails here before any
        // field is read.
        if (createCollectionUiModel == null) {
            throw null;
        }
        // A set bit keeps the old value and a cleared bit takes the argument. For example, mask
        // 67108861 (every bit but 2) replaces only folderName. With bit 1 or bit 65536 cleared,
        // folderNameRes or typeTitle becomes null rather than the argument. The result then passes
        // through the main constructor's checks, so a cleared bit paired with a null argument for
        // a checked string fails there.
        return new CreateCollectionUiModel(
                (mask & 1) != 0 ? createCollectionUiModel.folderNameRes : null,
                (mask & 2) != 0 ? createCollectionUiModel.folderName : folderName,
                (mask & 4) != 0 ? createCollectionUiModel.folderTitleRes : folderTitleRes,
                (mask & 8) != 0 ? createCollectionUiModel.folderId : folderId,
                (mask & 16) != 0 ? createCollectionUiModel.type : type,
                (mask & 32) != 0 ? createCollectionUiModel.typeName : typeName,
                (mask & 64) != 0 ? createCollectionUiModel.title : title,
                (mask & 128) != 0 ? createCollectionUiModel.startDate : startDate,
                (mask & 256) != 0 ? createCollectionUiModel.startDateStr : startDateStr,
                (mask & 512) != 0 ? createCollectionUiModel.endDate : endDate,
                (mask & 1024) != 0 ? createCollectionUiModel.endDateStr : endDateStr,
                (mask & 2048) != 0 ? createCollectionUiModel.time : time,
                (mask & 4096) != 0 ? createCollectionUiModel.includeEndDate : includeEndDate,
                (mask & 8192) != 0 ? createCollectionUiModel.eventLocation : eventLocation,
                (mask & 16384) != 0 ? createCollectionUiModel.eventDescription : eventDescription,
                (mask & 32768) != 0 ? createCollectionUiModel.typeIconName : typeIconName,
                (65536 & mask) != 0 ? createCollectionUiModel.typeTitle : null,
                (mask & 131072) != 0 ? createCollectionUiModel.selectCount : selectCount,
                (mask & 262144) != 0 ? createCollectionUiModel.removeTitle : removeTitle,
                (mask & 524288) != 0 ? createCollectionUiModel.showCancel : showCancel,
                (mask & 1048576) != 0 ? createCollectionUiModel.showRemove : showRemove,
                (mask & 2097152) != 0 ? createCollectionUiModel.btnTitle : btnTitle,
                (mask & 4194304) != 0 ? createCollectionUiModel.enableShare : enableShare,
                (8388608 & mask) != 0 ? createCollectionUiModel.showDocumentSaved : showDocumentSaved,
                (mask & 16777216) != 0 ? createCollectionUiModel.documentSavedTitleRes : documentSavedTitleRes,
                (mask & 33554432) != 0 ? createCollectionUiModel.documentSavedTime : documentSavedTime);
    }

    /**
     * Checks the eight strings that must never be null before storing anything, so a failing check
     * leaves no half-built object. The other 18 values, including resource ids, dates and the
     * nullable strings, are stored as given.
     */
    public CreateCollectionUiModel(Integer folderNameRes, String folderName, int folderTitleRes, String folderId, EvidenceItemType type, String typeName, String title, Date startDate, String startDateStr, Date endDate, String endDateStr, String time, boolean includeEndDate, String eventLocation, String eventDescription, String typeIconName, Integer typeTitle, String selectCount, int removeTitle, boolean showCancel, boolean showRemove, Integer btnTitle, Boolean enableShare, boolean showDocumentSaved, Integer documentSavedTitleRes, String documentSavedTime) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(eventLocation, "eventLocation");
        Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");
        Intrinsics.checkNotNullParameter(selectCount, "selectCount");
        Intrinsics.checkNotNullParameter(documentSavedTime, "documentSavedTime");
        this.folderNameRes = folderNameRes;
        this.folderName = folderName;
        this.folderTitleRes = folderTitleRes;
        this.folderId = folderId;
        this.type = type;
        this.typeName = typeName;
        this.title = title;
        this.startDate = startDate;
        this.startDateStr = startDateStr;
        this.endDate = endDate;
        this.endDateStr = endDateStr;
        this.time = time;
        this.includeEndDate = includeEndDate;
        this.eventLocation = eventLocation;
        this.eventDescription = eventDescription;
        this.typeIconName = typeIconName;
        this.typeTitle = typeTitle;
        this.selectCount = selectCount;
        this.removeTitle = removeTitle;
        this.showCancel = showCancel;
        this.showRemove = showRemove;
        this.btnTitle = btnTitle;
        this.enableShare = enableShare;
        this.showDocumentSaved = showDocumentSaved;
        this.documentSavedTitleRes = documentSavedTitleRes;
        this.documentSavedTime = documentSavedTime;
    }

    // Set bits in mask select defaults; several arguments are never used and fall back to null.
    public CreateCollectionUiModel(Integer folderNameRes, String folderName, int folderTitleRes, String folderId,
            EvidenceItemType type, String typeName, String title, Date startDate, String startDateStr, Date endDate,
            String endDateStr, String time, boolean includeEndDate, String eventLocation, String eventDescription,
            String typeIconName, Integer typeTitle, String selectCount, int removeTitle, boolean showCancel,
            boolean showRemove, Integer btnTitle, Boolean enableShare, boolean showDocumentSaved,
            Integer documentSavedTitleRes, String documentSavedTime, int mask) {
        // Each bit maps to the same field as in copy, from bit 1 for folderNameRes to bit 33554432
        // for documentSavedTime. The four date fields always end up null, so bits 0x80 to 0x400
        // have no effect. Callers must set bits 0x40, 0x800, 0x2000, 0x4000, 0x20000 and
        // 0x2000000. Clearing any of them hands null for title, time, eventLocation,
        // eventDescription, selectCount or documentSavedTime to the checked main constructor.
        // Example: mask 0x1 with folderNameRes 7 still yields the adding-documents resource, not
        // 7.
        this((mask & 1) != 0 ? Integer.valueOf(R.string.create_collection_content_adding_documents_to) : folderNameRes,
                (mask & 2) != 0 ? "" : folderName,
                (mask & 4) != 0 ? R.string.create_collection_content_folder : folderTitleRes,
                (mask & 8) != 0 ? "" : folderId,
                (mask & 0x10) != 0 ? null : type,
                (mask & 0x20) != 0 ? "" : typeName,
                (mask & 0x40) != 0 ? "" : null,
                null, null, null, null,
                (mask & 0x800) != 0 ? "" : null,
                (mask & 0x1000) != 0 ? false : includeEndDate,
                (mask & 0x2000) != 0 ? "" : null,
                (mask & 0x4000) != 0 ? "" : null,
                (mask & 0x8000) != 0 ? null : typeIconName,
                (mask & 0x10000) != 0 ? Integer.valueOf(R.string.create_collection_content_type) : null,
                (mask & 0x20000) != 0 ? "" : null,
                (mask & 0x40000) != 0 ? R.string.create_collection_content_remove : removeTitle,
                (mask & 0x80000) != 0 ? false : showCancel,
                (mask & 0x100000) != 0 ? false : showRemove,
                (mask & 0x200000) != 0 ? Integer.valueOf(R.string.btn_create) : btnTitle,
                (mask & 0x400000) != 0 ? Boolean.FALSE : enableShare,
                (mask & 0x800000) == 0 ? showDocumentSaved : false,
                (mask & 0x1000000) != 0 ? Integer.valueOf(R.string.create_collection_content_document_saved) : null,
                (mask & 0x2000000) == 0 ? null : "");
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; the instanceof test after it also rejects null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateCollectionUiModel)) {
            return false;
        }
        CreateCollectionUiModel createCollectionUiModel = (CreateCollectionUiModel) obj;
        // Compares all 26 fields. Objects go through Intrinsics.areEqual, which treats two nulls
        // as equal, and the primitive ints and booleans use ==. Keep this list in step with
        // hashCode so that equal models hash alike.
        return Intrinsics.areEqual(this.folderNameRes, createCollectionUiModel.folderNameRes) && Intrinsics.areEqual(this.folderName, createCollectionUiModel.folderName) && this.folderTitleRes == createCollectionUiModel.folderTitleRes && Intrinsics.areEqual(this.folderId, createCollectionUiModel.folderId) && Intrinsics.areEqual(this.type, createCollectionUiModel.type) && Intrinsics.areEqual(this.typeName, createCollectionUiModel.typeName) && Intrinsics.areEqual(this.title, createCollectionUiModel.title) && Intrinsics.areEqual(this.startDate, createCollectionUiModel.startDate) && Intrinsics.areEqual(this.startDateStr, createCollectionUiModel.startDateStr) && Intrinsics.areEqual(this.endDate, createCollectionUiModel.endDate) && Intrinsics.areEqual(this.endDateStr, createCollectionUiModel.endDateStr) && Intrinsics.areEqual(this.time, createCollectionUiModel.time) && this.includeEndDate == createCollectionUiModel.includeEndDate && Intrinsics.areEqual(this.eventLocation, createCollectionUiModel.eventLocation) && Intrinsics.areEqual(this.eventDescription, createCollectionUiModel.eventDescription) && Intrinsics.areEqual(this.typeIconName, createCollectionUiModel.typeIconName) && Intrinsics.areEqual(this.typeTitle, createCollectionUiModel.typeTitle) && Intrinsics.areEqual(this.selectCount, createCollectionUiModel.selectCount) && this.removeTitle == createCollectionUiModel.removeTitle && this.showCancel == createCollectionUiModel.showCancel && this.showRemove == createCollectionUiModel.showRemove && Intrinsics.areEqual(this.btnTitle, createCollectionUiModel.btnTitle) && Intrinsics.areEqual(this.enableShare, createCollectionUiModel.enableShare) && this.showDocumentSaved == createCollectionUiModel.showDocumentSaved && Intrinsics.areEqual(this.documentSavedTitleRes, createCollectionUiModel.documentSavedTitleRes) && Intrinsics.areEqual(this.documentSavedTime, createCollectionUiModel.documentSavedTime);
    }

    @Override
    public int hashCode() {
        Integer num = this.folderNameRes;
        // Builds a 31-multiplier hash over the fields in constructor order, starting from
        // folderNameRes, or 0 when it is null.
        int result = num == null ? 0 : num.hashCode();
        // Folds two fields in one step. With folderNameRes null and folderName empty, both
        // contribute 0, so the result here is exactly folderTitleRes, since (0 * 31 + 0) * 31 +
        // folderTitleRes = folderTitleRes.
        result = (result * 31 + this.folderName.hashCode()) * 31 + this.folderTitleRes;
        result = result * 31 + this.folderId.hashCode();
        // Nullable fields add 0 when null. The eight constructor-checked strings on the other
        // lines are dereferenced directly and rely on that check.
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.typeName == null ? 0 : this.typeName.hashCode());
        result = result * 31 + this.title.hashCode();
        result = result * 31 + (this.startDate == null ? 0 : this.startDate.hashCode());
        result = result * 31 + (this.startDateStr == null ? 0 : this.startDateStr.hashCode());
        result = result * 31 + (this.endDate == null ? 0 : this.endDate.hashCode());
        result = result * 31 + (this.endDateStr == null ? 0 : this.endDateStr.hashCode());
        result = result * 31 + this.time.hashCode();
        // Booleans add 1 for true and 0 for false.
        result = result * 31 + (this.includeEndDate ? 1 : 0);
        result = result * 31 + this.eventLocation.hashCode();
        result = result * 31 + this.eventDescription.hashCode();
        result = result * 31 + (this.typeIconName == null ? 0 : this.typeIconName.hashCode());
        result = result * 31 + (this.typeTitle == null ? 0 : this.typeTitle.hashCode());
        result = result * 31 + this.selectCount.hashCode();
        result = result * 31 + this.removeTitle;
        result = result * 31 + (this.showCancel ? 1 : 0);
        result = result * 31 + (this.showRemove ? 1 : 0);
        result = result * 31 + (this.btnTitle == null ? 0 : this.btnTitle.hashCode());
        result = result * 31 + (this.enableShare == null ? 0 : this.enableShare.hashCode());
        result = result * 31 + (this.showDocumentSaved ? 1 : 0);
        result = result * 31 + (this.documentSavedTitleRes == null ? 0 : this.documentSavedTitleRes.hashCode());
        // The final field closes the chain with the same multiply-and-add step; int overflow
        // simply wraps.
        return result * 31 + this.documentSavedTime.hashCode();
    }

    @Override
    public String toString() {
        // Opens with the label CreateCollectionUIModel, then lists each field as name=value in
        // constructor order. Null fields print as the text null.
        StringBuilder sb = new StringBuilder("CreateCollectionUIModel(folderNameRes=");
        sb.append(this.folderNameRes);
        sb.append(", folderName=");
        sb.append(this.folderName);
        sb.append(", folderTitleRes=");
        sb.append(this.folderTitleRes);
        sb.append(", folderId=");
        sb.append(this.folderId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", typeName=");
        sb.append((Object) this.typeName);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", startDate=");
        sb.append(this.startDate);
        sb.append(", startDateStr=");
        sb.append((Object) this.startDateStr);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", endDateStr=");
        sb.append((Object) this.endDateStr);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", includeEndDate=");
        sb.append(this.includeEndDate);
        sb.append(", eventLocation=");
        sb.append(this.eventLocation);
        sb.append(", eventDescription=");
        sb.append(this.eventDescription);
        sb.append(", typeIconName=");
        sb.append((Object) this.typeIconName);
        sb.append(", typeTitle=");
        sb.append(this.typeTitle);
        sb.append(", selectCount=");
        sb.append(this.selectCount);
        sb.append(", removeTitle=");
        sb.append(this.removeTitle);
        sb.append(", showCancel=");
        sb.append(this.showCancel);
        sb.append(", showRemove=");
        sb.append(this.showRemove);
        sb.append(", btnTitle=");
        sb.append(this.btnTitle);
        sb.append(", enableShare=");
        sb.append(this.enableShare);
        sb.append(", showDocumentSaved=");
        sb.append(this.showDocumentSaved);
        sb.append(", documentSavedTitleRes=");
        sb.append(this.documentSavedTitleRes);
        sb.append(", documentSavedTime=");
        sb.append(this.documentSavedTime);
        sb.append(')');
        return sb.toString();
    }
}
