/*
 * Base data-binding class for a progress view: it passes the binding component, root and
 * observable-slot count on to ViewDataBinding, keeps the progress indicator for subclasses and
 * holds the share view model they bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.share.upload.InformationShareViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class AbstractProgressBinding extends ViewDataBinding
{

    public final LinearProgressIndicator progressIndicator;
    public InformationShareViewModel viewModel;

    public AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout containerLayout, RelativeLayout cancelLayout, LinearLayout view, LinearProgressIndicator progressIndicator)
    {
        super(bindingComponent, root, localFieldCount);
        this.progressIndicator = progressIndicator;
    }

}
