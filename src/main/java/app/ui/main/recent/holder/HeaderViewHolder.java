/*
 * Holder type with no views of its own; the recent-activity adapter uses it only in an instanceof
 * check and a cast.
 */
package app.ui.main.recent.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
  protected HeaderViewHolder() {
    super((View) null);
  }

}
