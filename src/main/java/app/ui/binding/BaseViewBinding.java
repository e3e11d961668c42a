package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.option.FolderOptionViewModel;

/**
 * Base of the folder picker's binding (fragment_folder_option): the folder grid and the picker's
 * view model.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FolderOptionViewModel mViewModel;

    public BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
