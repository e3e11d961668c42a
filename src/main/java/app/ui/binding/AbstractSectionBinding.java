/*
 * Base data-binding class for a titled section, keeping the title view given by a subclass and the
 * ActionViewModel that the subclass reads when binding and on clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.action.ActionViewModel;

public abstract class AbstractSectionBinding extends ViewDataBinding
{

    public final TextView titleView;
    public ActionViewModel viewModel;

    public AbstractSectionBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
