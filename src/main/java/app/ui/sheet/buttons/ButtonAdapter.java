/*
 * Shows a list of ResourceItem entries as buttons, one per item, each labelled with the item's
 * title. A click hands the item's action to the LinkCallback, as a deep link when the content type
 * is DEEP_LINK and as a URL otherwise. The items live in a public list that starts empty and that
 * callers fill directly.
 */
package app.ui.sheet.buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.common.link.LinkCallback;
import app.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.resource.ResourceItem;

public final class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonHolder> {

  /**
   * getItemCount and binding both read this list directly, so its size decides how many buttons
   * appear.
   */
  public final ArrayList<ResourceItem> items;

  public final LinkCallback listener;

  public ButtonAdapter(LinkCallback listener) {
    super();
    this.listener = listener;
    items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ButtonHolder holder, int position) {
    Object element = items.get(position);
    ResourceItem item = (ResourceItem) element;
    Intrinsics.checkNotNullExpressionValue(item, "items[position]");
    holder.bind(item);
  }

  @NonNull
  @Override
  public ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_bottom_sheet_button, parent, false);
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    return new ButtonHolder(itemView);
  }

  public final class ButtonHolder extends RecyclerView.ViewHolder {

    public ButtonHolder(@NonNull View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(ButtonAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bind(ResourceItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The button is looked up again on each bind rather than cached in the holder.
      MaterialButton btn = itemView.findViewById(ViewIds.btn);
      btn.setText(item.getTitle());
      // Setting the listener replaces any earlier one, so a recycled row acts on the item it was
      // last bound to.
      btn.setOnClickListener(view -> onButtonClick(ButtonAdapter.this, item, view));
    }

    public final void onButtonClick(
          ButtonAdapter this$0, ResourceItem item, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(item, "$item");
      // Any content type other than DEEP_LINK, including null, goes to onUrl, and calling equals
      // on the literal avoids a null dereference.
      if ("DEEP_LINK".equals(item.getContentType())) this$0.listener.onDeepLink(item.getAction());
      else this$0.listener.onUrl(item.getAction());
    }
  }
}
