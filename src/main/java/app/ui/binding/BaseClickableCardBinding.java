/*
 * Abstract data-binding base for a clickable card layout; it only holds the document view model
 * that subclasses set and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.document.DocumentViewModel;

public abstract class BaseClickableCardBinding extends ViewDataBinding {

    public DocumentViewModel viewModel;

    public BaseClickableCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
