package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.create.coroutine.CreateCollectionViewModel;

/**
 * Base of the create/edit collection form's binding (fragment_create_collection): the folder
 * button, the type icon and title, the supporting documents list and the form's view model.
 */
public abstract class BaseContentBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public CreateCollectionViewModel viewModel;

    public BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, ImageView iconView, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
