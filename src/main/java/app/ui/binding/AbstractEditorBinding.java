/*
 * Base binding holding a folder item and the folder view model; EditorItemBinding sets both in
 * setVariable and reads them when binding and handling clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.folder.FolderViewModel;
import app.folder.model.FolderItem;

public abstract class AbstractEditorBinding extends ViewDataBinding {
    public FolderItem.ItemFolder mItem;
    public FolderViewModel mViewModel;

    public AbstractEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
