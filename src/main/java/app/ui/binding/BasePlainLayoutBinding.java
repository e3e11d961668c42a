/*
 * Abstract data-binding base with no variables or views of its own; it only forwards construction
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePlainLayoutBinding extends ViewDataBinding {

    public BasePlainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
