/*
 * Binds an Event into a list row showing a title, an optional date line and a narrative, as one
 * delegate of a delegate-based RecyclerView adapter. isForViewType claims positions whose element
 * is an Event, onCreateViewHolder inflates the row, and EvidenceViewHolder looks its views up
 * once. onBindViewHolder then fills those views on every bind. Edit taps travel from the holder to
 * the listener given to the constructor, and they are wired only while a static flag on
 * DocumentationCollectionFragment is false at bind time.
 */
package app.ui.documentation.collection.media.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;
import app.common.listener.CollectionEditListener;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import org.belbezo.evc.android.utils.ViewVisibilityKt;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.Event;
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

/**
 * EvidenceCollectionAdapter is a DelegateAdapter for Evidence Collection Items
 */
public final class EvidenceCollectionAdapter extends AdapterDelegate
{
    /**
     * Shared by every holder this delegate creates; the inner holder class reaches it through the
     * outer instance.
     */
    public final CollectionEditListener collectionEditListener;

    public EvidenceCollectionAdapter(final CollectionEditListener collectionEditListener) {
        this.collectionEditListener=collectionEditListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent == null ? null : parent.getContext());
        final View view = layoutInflater.inflate(R.layout.list_item_evidence_collection, parent, false);
        return new EvidenceViewHolder(view);
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // The items object is cast to List without a check, so anything else throws
        // ClassCastException; only Event elements are claimed, and other element types are left to
        // other delegates.
        return ((List<?>) items).get(position) instanceof Event;
    }

    @Override
    public void onBindViewHolder(Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {

        final Object item = ((List<?>) items).get(position);
        // Stays null when the element is not an Event; the null checks below then give an empty
        // title and narrative and hide the date line.
        Event evidenceCollection = null;
        if (item instanceof Event) {
            evidenceCollection = (Event) item;
        }

        // The cast assumes the holder came from this delegate's onCreateViewHolder.
        final EvidenceViewHolder evidenceViewHolder = (EvidenceViewHolder)holder;

        if (evidenceViewHolder.titleView != null) {
            String title = "";
            if (evidenceCollection != null && evidenceCollection.getTitle() != null) {
                title = evidenceCollection.getTitle();
            }
            evidenceViewHolder.titleView.setText(title);
        }

        //EDIT
        if (!DocumentationCollectionFragment.isNewCollection) {
            // Reached only when DocumentationCollectionFragment.isNewCollection is false, read
            // from the static field on each bind.
            if (evidenceViewHolder.editButton != null) {
                evidenceViewHolder.editButton.setOnClickListener(evidenceViewHolder::onEditClick);
            }
        }
        //END : EDIT

        //data
        Date startDate = evidenceCollection != null && evidenceCollection.getStartDate() != null ?
                evidenceCollection.getStartDate() : null;
        // Each date is formatted only when present, so a missing date leaves its string null
        // rather than formatting a null Date.
        Date endDate = evidenceCollection != null && evidenceCollection.getEndDate() != null ?
                evidenceCollection.getEndDate() : null;

        CharSequence startDateStr = startDate != null ? AppUtilsKt.formatDayMonthYear(startDate) : null;
        CharSequence endDateStr = endDate != null ? AppUtilsKt.formatDayMonthYear(endDate) : null;

        // Visibility is first set from whether either string exists; the branch below hides it
        // again when both are empty, which also covers a formatter that returns an empty string.
        ViewVisibilityKt.showIf(evidenceViewHolder.startEndDateView, startDateStr != null || endDateStr != null);
        if ( ((startDateStr == null || startDateStr.length() <= 0)) && ((endDateStr == null || endDateStr.length() <= 0)) ) {
            // no dates: hide the date line
            ViewVisibilityKt.showIf(evidenceViewHolder.startEndDateView, false);
        }
        else {

            // Example: no start and an end gives only the end text; a start and no end gives only
            // the start text; both present go to the combined resource string.
            if( ((startDateStr == null || startDateStr.length() <= 0)) && (!(endDateStr == null || endDateStr.length() <= 0)) ) {
                if (evidenceViewHolder.startEndDateView != null) {
                    evidenceViewHolder.startEndDateView.setText(endDateStr);
                }
            }
            else if((!(startDateStr == null || startDateStr.length() <= 0)) && ((endDateStr == null || endDateStr.length() <= 0)) ) {
                if (evidenceViewHolder.startEndDateView != null) {
                    evidenceViewHolder.startEndDateView.setText(startDateStr);
                }
            }
            else {
                if (evidenceViewHolder.startEndDateView != null) {
                    // The resource receives startDateStr and endDateStr as its two format
                    // arguments, in that order.
                    evidenceViewHolder.startEndDateView.setText(evidenceViewHolder.itemView.getContext().getString(R.string.evidence_collection_start_end_date,
                            startDateStr, endDateStr));
                }
            }

        }

        if ( evidenceViewHolder.narrativeView != null) {
            // Falls back to an empty string so a recycled row does not keep the previous item's
            // narrative.
            String narrative = "";
            if(evidenceCollection != null && evidenceCollection.getNarrative() != null) {
                narrative = evidenceCollection.getNarrative();
            }
            evidenceViewHolder.narrativeView.setText(narrative);
        }

    }

    /**
     * Non-static so it can reach the outer collectionEditListener.
     */
    public final class EvidenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView editButton;
        public final TextView startEndDateView;
        public final TextView narrativeView;

        /**
         * Target of the edit button's method reference; it ignores the clicked view and calls
         * onAddClicked on the outer listener.
         */
        private void onEditClick(final View view) {
            collectionEditListener.onAddClicked();
        }

        public EvidenceViewHolder(@NonNull final View itemView) {

            super(itemView);

            itemView.getContext();

            // findViewById returns null when the inflated layout lacks an id, which is why the
            // bind code null-checks these views.
            titleView = itemView.findViewById(ViewIds.header_title_text);
            editButton = itemView.findViewById(ViewIds.header_edit_btn);

            startEndDateView = itemView.findViewById(ViewIds.evidence_start_end_date);
            narrativeView = itemView.findViewById(ViewIds.documentation_narrative_text);

        }

    }

}
