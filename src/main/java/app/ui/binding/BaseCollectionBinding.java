/*
 * Abstract data-binding base for a collection card layout: it keeps the five views a subclass
 * located in the inflated layout, plus the document view model that the subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.document.DocumentViewModel;

public abstract class BaseCollectionBinding extends ViewDataBinding {

    public final Button submitButton;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public DocumentViewModel viewModel;

    /**
     * Subclasses pass in the views they found by mapping their layout, so these final fields are
     * filled before the subclass constructor requests its first rebind.
     */
    public BaseCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, MaterialCardView cardView, RecyclerView recyclerView,
        TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
