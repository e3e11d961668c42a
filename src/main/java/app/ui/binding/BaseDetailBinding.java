/*
 * Abstract data-binding base that only holds two layout variables, a home view model and a
 * navigate action, for a subclass to set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.home.HomeViewModel;
import app.home.model.HomeEvent;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public HomeViewModel stateModel;
    public HomeEvent.NavigateAction itemModel;

    public BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
