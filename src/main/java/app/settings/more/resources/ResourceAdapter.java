/*
 * Feeds a RecyclerView with one mixed list in which String entries are section titles and
 * ResourceItem entries are tappable rows. getItemViewType picks the layout from each entry's
 * class, onCreateViewHolder inflates it, and onBindViewHolder fills it. A tapped row reports its
 * action to the LinkCallback given to the constructor, as a deep link or as a URL depending on the
 * item's content type.
 */
package app.settings.more.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.common.link.LinkCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.resource.ResourceItem;

public final class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LinkCallback listener;
    /**
     * Nothing in this class adds to the list. Entries should be String or ResourceItem: any other
     * object gets a resource row that onBindViewHolder leaves unfilled. Changes show only after
     * the adapter's notify methods are called.
     */
    public final ArrayList<Object> items;

    public ResourceAdapter(LinkCallback linkCallback) {
        Intrinsics.checkParameterIsNotNull(linkCallback, "listener");
        this.listener = linkCallback;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 0 gets the title layout and every other type gets the resource layout, so the
        // holder class always matches the casts in onBindViewHolder.
        if (n == 0) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
            // parent's layout params still apply.
            View view = inflater.inflate(R.layout.item_resource_title, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(\n      …lse\n                    )");
            return new TitleViewHolder(view);
        }
        View view2 = inflater.inflate(R.layout.item_resource, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view2, "inflater.inflate(\n      …lse\n                    )");
        return new ResourceViewHolder(view2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Object item = this.items.get(n);
        Intrinsics.checkExpressionValueIsNotNull(item, "items[position]");
        if (item instanceof String) {
            String string = (String) item;
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            Intrinsics.checkParameterIsNotNull(string, "title");
            ((TextView) titleViewHolder.itemView.findViewById(ViewIds.tv_title)).setText(string);
        } else if (item instanceof ResourceItem) {
            ResourceViewHolder resourceViewHolder = (ResourceViewHolder) viewHolder;
            ResourceItem resourceItem = (ResourceItem) item;
            Intrinsics.checkParameterIsNotNull(resourceItem, "item");
            View view = resourceViewHolder.itemView;
            String imageName = resourceItem.getImageName();
            // With no image name, any drawable left on the title is cleared here.
            if (imageName != null) {
                // Looks the image name up as a drawable in the app's own package, so a name of
                // ic_help resolves to R.drawable.ic_help. The drawable goes on the left side of
                // the title.
                int resId = view.getResources().getIdentifier(imageName, "drawable", view.getContext().getPackageName());
                ((TextView) view.findViewById(ViewIds.tv_title)).setCompoundDrawablesWithIntrinsicBounds(view.getContext().getDrawable(resId), null, null, null);
            } else {
                ((TextView) view.findViewById(ViewIds.tv_title)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            ((TextView) view.findViewById(ViewIds.tv_title)).setText(resourceItem.getTitle());
            // The listener is set on every bind, so a recycled view replaces the listener from its
            // previous item.
            view.setOnClickListener(clicked -> ResourceViewHolder.onItemClick(resourceItem, this, clicked));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // 0: section title, 1: resource row
    @Override
    public final int getItemViewType(int n) {
        return this.items.get(n) instanceof String ? 0 : 1;
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }


    public static final class ResourceViewHolder extends RecyclerView.ViewHolder {

        public ResourceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }


        /**
         * A content type of TEXT_ROW sends the action to onDeepLink, and WEBVIEW sends it to
         * onUrl. Any other type, or null, does nothing, because areEqual compares with equals and
         * accepts null.
         */
        public static final void onItemClick(ResourceItem item, ResourceAdapter this$0, View view) {
            Intrinsics.checkParameterIsNotNull(item, "$item");
            Intrinsics.checkParameterIsNotNull(this$0, "this$0");

            String contentType = item.getContentType();
            if (Intrinsics.areEqual(contentType, "TEXT_ROW")) {
                this$0.listener.onDeepLink(item.getAction());
            } else if (Intrinsics.areEqual(contentType, "WEBVIEW")) {
                this$0.listener.onUrl(item.getAction());
            }
        }
    }
}
