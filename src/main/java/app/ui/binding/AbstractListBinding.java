/*
 * Base data-binding class for a list row, holding the row's selected PDF document, its position
 * and the event handler a subclass binds to.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.collection.ui.state.Document;
import app.ui.base.ListItemEventHandler;

public abstract class AbstractListBinding extends ViewDataBinding
{

    public Document.PdfDocument selection;
    public int index;
    public ListItemEventHandler viewModel;

    public AbstractListBinding(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

}
