/*
 * Abstract base for a list layout binding. It holds a ShareFieldViewModel variable plus the
 * container, button and recycler view, which a subclass finds and passes in at construction. The
 * view references are final, while the view model can be replaced.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sharefield.ShareFieldViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

  public ShareFieldViewModel viewModel;

  public final LinearLayout container;

  public final Button button;

  public final RecyclerView recyclerView;

  public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
