/*
 * Binds a list of EvidenceItemType values through BindingAdapter with EvidenceTypeViewModel,
 * comparing them with EvidenceTypeDiffCallback and using one row layout.
 */
package app.evidence.type;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.EvidenceItemType;

import app.common.BindingAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class EvidenceTypeAdapter extends BindingAdapter<EvidenceItemType, EvidenceTypeViewModel> {
    public EvidenceTypeAdapter(EvidenceTypeViewModel viewModel) {
        super(new EvidenceTypeDiffCallback(), viewModel);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }

    /**
     * Every position returns the same layout id, so the list has a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_document_type;
    }
}
