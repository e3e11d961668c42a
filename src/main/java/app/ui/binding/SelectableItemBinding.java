/*
 * Abstract base holding the model, position and click listener that ItemCardBinding fills through
 * setVariable and reads when its card is clicked.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.GridItemEventHandler;
import app.folder.option.model.FolderOptionItem;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public SelectableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public FolderOptionItem.NewFolderItem model;
    public GridItemEventHandler listener;
    public int position;

}
