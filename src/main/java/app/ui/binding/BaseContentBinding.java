package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.create.coroutine.CreateCollectionViewModel;

/**
 * Base of the create/edit document form's binding (fragment_create_collection): the folder
 * button, the type icon and title, the media list, and the view model the form edits.
 */
public abstract class BaseContentBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public CreateCollectionViewModel viewModel;

    public BaseContentBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
            ImageView iconView, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
