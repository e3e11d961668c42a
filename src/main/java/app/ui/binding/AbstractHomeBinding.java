/*
 * Base binding for the home screen that keeps final references to its button, layouts, icon, list
 * and two text views, plus a mutable HomeViewModel slot. HomeBinding passes the views found by
 * mapBindings into the constructor and then assigns mViewModel through setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.home.HomeViewModel;

public abstract class AbstractHomeBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout containerLayout;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final RecyclerView resourcesList;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Set by HomeBinding.setVariable and null until then; every read of it in HomeBinding checks
     * for null first.
     */
    public HomeViewModel mViewModel;

    public AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, ImageView iconView, LinearLayout containerLayout,
        ConstraintLayout headerLayout, RecyclerView resourcesList, TextView titleText,
        TextView textTitle, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.resourcesList = resourcesList;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
