/*
 * Abstract binding base that holds a Resource as its view model variable and a HomeViewModel as
 * its presenter, for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.model.Resource;
import ui.home.HomeViewModel;

public abstract class SimpleBaseBinding extends ViewDataBinding {

  public Resource viewModel;

  public HomeViewModel presenter;

  public SimpleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
