/*
 * Abstract base for the document binding. It holds the ShareViewModel variable plus the button and
 * recycler view, which a subclass locates and passes to the constructor; those two views stay
 * fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sharing.ShareViewModel;

public abstract class DocumentListBinding extends ViewDataBinding {

  public ShareViewModel viewModel;

  public final Button button;

  public final RecyclerView recyclerView;

  public DocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
