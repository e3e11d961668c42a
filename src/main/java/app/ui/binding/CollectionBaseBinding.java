/*
 * Abstract data-binding base that forwards the binding component, root view and observed-field
 * count to ViewDataBinding, and exposes three public fields for bound values: a
 * ListItemEventHandler, a Document.ImageDocument and an int pageIndex.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.collection.ui.state.Document;
import app.ui.base.ListItemEventHandler;

public abstract class CollectionBaseBinding extends ViewDataBinding {

    // region Class Properties

    public ListItemEventHandler userSession;

    public Document.ImageDocument actionHandler;

    public int pageIndex;
    // endregion Properties ---

    // region Constructor
    public CollectionBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // endregion Constructor ---
}
