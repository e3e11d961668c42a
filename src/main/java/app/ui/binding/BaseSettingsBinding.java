/*
 * Abstract data-binding base that only holds the folder view model a subclass sets and binds into
 * its layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.folder.FolderViewModel;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    public FolderViewModel viewModel;

    public BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
