/*
 * Abstract data-binding base that passes the binding component, root view and observed-field count
 * to ViewDataBinding, and exposes a public CreateFolderViewModel field for bound values.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.folder.create.CreateFolderViewModel;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    // region Class Properties
    public CreateFolderViewModel headerHandler;
    // endregion Properties ---

    // region Constructor
    public HeaderBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // endregion Constructor ---
}
