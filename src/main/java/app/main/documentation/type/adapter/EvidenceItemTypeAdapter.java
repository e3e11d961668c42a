/*
 * Shows evidence item types in a RecyclerView, one row each with an icon, a title and an info
 * button. The adapter owns its items list: replaceItems swaps the whole contents, and
 * onBindViewHolder reads the list by position to fill a recycled row. Taps on a row or on its info
 * icon go to the listener given at construction, together with the type bound to that row.
 */
package app.main.documentation.type.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import java.util.ArrayList;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.EvidenceItemType;

public final class EvidenceItemTypeAdapter
        extends RecyclerView.Adapter<EvidenceItemTypeAdapter.EvidenceItemViewHolder> {

    public final OnEvidenceItemTypeListener listener;

    /**
     * Backing list for getItemCount and onBindViewHolder; replaceItems refills it and notifies the
     * RecyclerView.
     */
    public final ArrayList<EvidenceItemType> items;

    @NonNull
    @Override
    public EvidenceItemTypeAdapter.EvidenceItemViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, since the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_evidence_item_type,
                        parent, false);
        return new EvidenceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvidenceItemTypeAdapter.EvidenceItemViewHolder holder,
                                 int position) {
        EvidenceItemType type = items.get(position);
        // A null entry or a null id falls through every branch below and keeps the ic_other
        // default.
        Integer typeId;
        if (type == null) {
            typeId = null;
        } else {
            typeId = type.getItemTypeId();
        }

        // Pick the icon for the evidence item type id
        int resId = R.drawable.ic_other;
        // Ids 0 to 4 map to message, social, email, camera and video icons. Id 5 maps explicitly
        // to ic_other, and any other id, such as 7, keeps the default.
        if (typeId != null && typeId == 3) {
            resId = R.drawable.ic_camera;
        } else if (typeId != null && typeId == 4) {
            resId = R.drawable.ic_video;
        } else if (typeId != null && typeId == 2) {
            resId = R.drawable.ic_email;
        } else if (typeId != null && typeId == 5) {
            resId = R.drawable.ic_other;
        } else if (typeId != null && typeId == 1) {
            resId = R.drawable.ic_social;
        } else if (typeId != null && typeId == 0) {
            resId = R.drawable.ic_message;
        }

        holder.icon.setImageResource(resId);

        String title;
        // An empty string is set when there is no title, so a recycled row never keeps the
        // previous item's text.
        if (type == null || (title = type.getTitle()) == null) {
            title = "";
        }
        holder.title.setText(title);

        // Clearing both listeners stops a recycled row from reporting a type it showed earlier.
        if (type == null) {
            holder.itemView.setOnClickListener(null);
            holder.info.setOnClickListener(null);
        } else {
            // Each lambda captures the type of this bind, so a tap reports the item that was
            // current when the row was last bound.
            holder.itemView.setOnClickListener(view -> {
                listener.onItemTypeSelected(type);
            });
            holder.info.setOnClickListener(view -> {
                listener.onItemTypeInfoRequested(type);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public EvidenceItemTypeAdapter(@NonNull OnEvidenceItemTypeListener listener) {
        super();
        this.listener = listener;
        this.items = new ArrayList();
    }

    /** Shows the given types in place of the current ones. */
    public final void replaceItems(@NonNull java.util.List<EvidenceItemType> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        // Rebinds every visible row, because no per-item change is computed.
        notifyDataSetChanged();
    }

    public interface OnEvidenceItemTypeListener {
        void onItemTypeSelected(@NonNull EvidenceItemType evidenceItemType);
        void onItemTypeInfoRequested(@NonNull EvidenceItemType evidenceItemType);
    }

    /**
     * Finds the three child views once per created row so that binding does not search the layout
     * again.
     */
    public final class EvidenceItemViewHolder
            extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final ImageView info;

        public EvidenceItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ImageView itemTypeIcon = itemView.findViewById(ViewIds.item_type_icon);

            TextView itemTypeTitle = itemView.findViewById(ViewIds.item_type_title);

            ImageView itemTypeInfo = itemView.findViewById(ViewIds.item_type_info);

            this.icon = itemTypeIcon;
            this.title = itemTypeTitle;
            this.info = itemTypeInfo;
        }
    }
}
