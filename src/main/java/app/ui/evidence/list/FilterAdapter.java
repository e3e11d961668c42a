/*
 * Shows a fixed list of five sort options in a RecyclerView and tracks at most one highlighted row
 * in selectedPosition, where -1 means none. Binding marks the highlighted row as selected and
 * swaps its icon to the selected drawable. Tapping a row toggles the highlight through
 * onItemClick, which reports the chosen label, or a default label when the highlight is cleared,
 * to the listener and then rebinds every row. updateSelectedPositionIfNeeded lets outside code
 * move the highlight to a label without calling the listener.
 */
package app.ui.evidence.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.common.listeners.FilterListener;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.FilterType;

public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Built once in the constructor and never changed, so each position always maps to the same
     * label.
     */
    public final List<FilterItem> filters;

    public final FilterListener listener;

    /**
     * Index into filters of the highlighted row, or -1 for none. Only onItemClick and
     * updateSelectedPositionIfNeeded change it, and each follows a change with a full rebind.
     */
    public int selectedPosition;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView iconView;

        public FilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // findViewById can return null when the layout lacks the id, which is why binding
            // checks both views before use.
            this.titleText = (TextView) view.findViewById(ViewIds.filter_text);
            this.iconView = (ImageView) view.findViewById(ViewIds.filter_icon);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_filter_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new FilterViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        Intrinsics.checkNotNullParameter(filterViewHolder, "holder");
        View view = filterViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The flag is computed at bind time and captured by the click lambda. A tap therefore
        // toggles correctly only because every change to selectedPosition triggers a rebind of all
        // rows.
        boolean selected = i == this.selectedPosition;
        view.setSelected(selected);
        view.setOnClickListener(v -> onItemClick(this, selected, i, v));
        FilterItem filterItem = (FilterItem) this.filters.get(i);
        Intrinsics.checkNotNullParameter(filterItem, "filter");
        TextView textView = filterViewHolder.titleText;
        if (textView != null) {
            textView.setText(filterItem.label);
        }
        ImageView imageView = filterViewHolder.iconView;
        if (imageView != null) {
            // Reads back the selected state set above to pick the drawable; with position 2
            // highlighted, that row shows ic_filter_document_selected.
            imageView.setImageResource(filterViewHolder.itemView.isSelected() ? filterItem.selectedResourceId : filterItem.resourceId);
        }
    }

    // Tapping the selected filter clears the selection and falls back to the default filter.
    public static final void onItemClick(FilterAdapter filterAdapter, boolean selected, int i, View view) {
        String str;
        Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
        // Tapping the row that was highlighted when bound stores -1, and tapping any other row
        // stores its index.
        int i2 = selected ? -1 : i;
        filterAdapter.selectedPosition = i2;
        if (i2 == -1) {
            // This default label matches no row, so passing it to updateSelectedPositionIfNeeded
            // later keeps the highlight at -1.
            str = "Incident Updated Date";
        } else {
            str = ((FilterItem) filterAdapter.filters.get(i)).label;
        }
        filterAdapter.listener.onFilterSelected(str);
        // A full rebind is needed because both the old and the new row change state, and every
        // row's captured flag must be refreshed.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the row of the given filter (none when it is not one of the rows), rebinding the
     * rows only when the highlight moves.
     */
    public final void updateSelectedPositionIfNeeded(String filterType) {
        int position = -1;
        for (int index = 0; index < this.filters.size(); index++) {
            // The five labels are distinct, so at most one index matches. An unknown label, such
            // as the default "Incident Updated Date", leaves position at -1.
            if (this.filters.get(index).label.equals(filterType)) {
                position = index;
            }
        }
        // An unchanged position skips the full rebind.
        if (position != this.selectedPosition) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    public FilterAdapter(FilterListener filterListener) {
        super();
        Intrinsics.checkNotNullParameter(filterListener, "listener");
        this.listener = filterListener;
        // This order fixes the positions: start date 0, end date 1, document type 2, title A-Z 3,
        // title Z-A 4.
        this.filters = CollectionsKt.listOf(new FilterItem("Incident Start Date", R.drawable.ic_filter_start_date_unselected, R.drawable.ic_filter_start_date_selected), new FilterItem("Incident End Date", R.drawable.ic_filter_end_date_unselected, R.drawable.ic_filter_end_date_selected), new FilterItem("Document Type", R.drawable.ic_filter_document_unselected, R.drawable.ic_filter_document_selected), new FilterItem("Title A - Z", R.drawable.ic_filter_name_asc_unselected, R.drawable.ic_filter_name_asc_selected), new FilterItem("Title Z - A", R.drawable.ic_filter_name_dsc_unselected, R.drawable.ic_filter_name_dsc_selected));
        this.selectedPosition = -1;
    }

    /**
     * Value type that pairs a filter label with its normal and selected icon drawables; equality
     * and hashing cover all three fields.
     */
    public static final class FilterItem {
        public final String label;
        public final int resourceId;
        public final int selectedResourceId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterItem)) {
                return false;
            }
            FilterItem filterItem = (FilterItem) obj;
            if (!Intrinsics.areEqual(this.label, filterItem.label)) {
                return false;
            }
            if (this.resourceId != filterItem.resourceId) {
                return false;
            }
            return this.selectedResourceId == filterItem.selectedResourceId;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31. For label hash h, resourceId 1 and
            // selectedResourceId 2 this gives (h*31+1)*31+2, which is 961h+33.
            return (((this.label.hashCode() * 31) + this.resourceId) * 31) + this.selectedResourceId;
        }

        @Override
        public String toString() {
            StringBuilder t = new StringBuilder("Filter(filterType=");
            t.append(this.label);
            t.append(", resourceId=");
            t.append(this.resourceId);
            t.append(", resourceSelected=");
            t.append(this.selectedResourceId);
            t.append(')');
            return t.toString();
        }

        public FilterItem(@FilterType String str, int i, int i2) {
            Intrinsics.checkNotNullParameter(str, "filterType");
            this.label = str;
            this.resourceId = i;
            this.selectedResourceId = i2;
        }
    }
}
