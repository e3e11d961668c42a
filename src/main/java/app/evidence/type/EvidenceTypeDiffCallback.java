/*
 * Tells DiffUtil how to compare two EvidenceItemType entries when their list changes, using equals
 * to judge both item identity and content.
 */
package app.evidence.type;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import org.belbezo.evc.android.models.EvidenceItemType;

public final class EvidenceTypeDiffCallback extends DiffUtil.ItemCallback {
    /**
     * The raw ItemCallback passes Object values, which are cast first. A value of another type
     * throws ClassCastException, and a null fails the not-null check.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        EvidenceItemType documentTypeItem = (EvidenceItemType) oldItem;
        EvidenceItemType item2 = (EvidenceItemType) newItem;
        Intrinsics.checkNotNullParameter(documentTypeItem, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(documentTypeItem, item2);
    }

    /**
     * Uses the same equals test as areItemsTheSame, so it holds for every pair that DiffUtil
     * passes on to this call.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        EvidenceItemType documentTypeItem = (EvidenceItemType) oldItem;
        EvidenceItemType item2 = (EvidenceItemType) newItem;
        Intrinsics.checkNotNullParameter(documentTypeItem, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(documentTypeItem, item2);
    }
}
