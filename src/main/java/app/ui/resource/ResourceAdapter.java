/*
 * Shows a mixed list in which String entries appear as section titles and ResourceItem entries as
 * tappable rows. getItemViewType maps each entry to type 0 or 1, onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills it. For rows, binding also attaches a click
 * listener that passes the item's action to the shared LinkCallback according to its content type.
 * Callers fill the public items list, and nothing in this class calls a notify method when it
 * changes.
 */
package app.ui.resource;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.ViewIds;
import app.common.link.LinkCallback;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.resource.ResourceItem;

public final class ResourceAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are expected to be Strings or ResourceItems. Any other object gets row type 1, and
     * onBindViewHolder then leaves its view unfilled.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final LinkCallback listener;
    public ResourceAdapter(LinkCallback listener) {
        super();
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Strings map to 0, the title layout, and anything else maps to 1, the row layout.
        // onCreateViewHolder and onBindViewHolder both depend on this split.
        return !(item instanceof String) ? 1 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        LayoutInflater inflater = LayoutInflater
                .from(parent.getContext());
        if (viewType == 0) {
            View layout = inflater.inflate(
                    R.layout.item_resource_title,
                    parent,
                    false
            );
            return new TitleViewHolder(layout);
        }
        View layout = inflater.inflate(
                R.layout.item_resource,
                parent,
                false
        );

        return new ItemViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        Object item = items.get(position);
        // The casts below hold only because the holder was created for the type that
        // getItemViewType gave this same position.
        if (item instanceof String) {
            TitleViewHolder titleViewHolder =
                    (TitleViewHolder) holder;

            String title = (String) item;

            ((TextView) titleViewHolder.itemView.findViewById(ViewIds.tv_title)).setText(title);
        } else if (item instanceof ResourceItem){

            ItemViewHolder itemViewHolder =
                    (ItemViewHolder) holder;
            ResourceItem item2 = (ResourceItem) item;
            TextView tvTitle =
                    (TextView) itemViewHolder.itemView
                            .findViewById(ViewIds.tv_title);
            // Holders are reused, so each bind clears the drawables and padding and the recycled
            // view starts as a plain title.
            tvTitle.setCompoundDrawablePadding(0);
            tvTitle.setCompoundDrawables(null, null, null, null);
            tvTitle.setText(item2.getTitle());
            // A new listener is set on every bind, replacing the one from the row this view showed
            // before. The listener captures the current item.
            itemViewHolder.itemView.setOnClickListener(
                    (View.OnClickListener)
                            (new View.OnClickListener() {
                                public final void onClick(View itemView) {
                                    ItemViewHolder.handleClick(item2, ResourceAdapter.this, itemView);
                                }
                            }));
        }
    }
    /**
     * Static holder. Its click logic takes the adapter as a parameter to reach the listener.
     */
    public static final class ItemViewHolder
            extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        // TEXT_ROW and DEEP_LINK items are both handled as deep links
        public static final void handleClick(ResourceItem
                                                             resourceItem, ResourceAdapter resourceAdapter, View v) {
            String contentType = resourceItem.getContentType();
            // The hash picks a case and equals confirms it, so another string with the same hash
            // returns without acting. WEBVIEW goes to onUrl, and any unlisted type is ignored.
            switch (contentType.hashCode()) {
                case -219722840:
                    if (!contentType.equals("TEXT_ROW")) {
                        return;
                    }
                    resourceAdapter.listener.onDeepLink(resourceItem.getAction());
                    return;
                case 835624813:
                    if (!contentType.equals("DEEP_LINK")) {
                        return;
                    }
                    resourceAdapter.listener.onDeepLink(resourceItem.getAction());
                    return;
                case 1942407129:
                    if (contentType.equals("WEBVIEW")) {
                        resourceAdapter.listener.onUrl(resourceItem.getAction());
                        return;
                    }
                    return;
                default:
            }

        }


    }

    /**
     * Inner holder that only wraps the inflated title view. Binding looks up its text view each
     * time.
     */
    public final class TitleViewHolder
            extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
