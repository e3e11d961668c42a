/*
 * Abstract binding for a layout with a single label TextView, passed in by a subclass constructor,
 * plus an AlertViewModel variable field for subclasses to set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.main.alert.AlertViewModel;

public abstract class TextItemBinding extends ViewDataBinding {

    public final TextView labelText;

    public TextItemBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }
    public AlertViewModel viewModel;
}
