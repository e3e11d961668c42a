/*
 * Binds one section title of the home list and handles its "View all" tap. setVariable stores the
 * row model (id 1) and the HomeViewModel (id 4), and it accepts id 3 without using it.
 * executeBindings writes the title from a string resource, toggles "View all" when the row model
 * changes or on the first pass, and attaches the "View all" listener on the first pass.
 * onItemClicked acts only for the folders section, so taps on "View all" in other sections do
 * nothing here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.model.DocumentEvent;
import app.home.model.HomeEvent;
import app.ui.listeners.ClickListener;
import ui.home.HomeViewModel;

/**
 * item_title: a section title of the home list (HomeEvent.NavigateAction: position is the title's
 * string resource, expanded shows "View all", action names the list). Root LinearLayout 0, title
 * 1, "View all" 2; "View all" of the folders opens the folder list (DocumentEvent.CancelEvent,
 * which HomeNewFragment navigates to dest_folder).
 */
public class ItemTitleBinding extends BaseDetailBinding implements ClickListener.ClickHandler {

    // Bits: 0x1 itemModel, 0x2 stateModel, 0x4 first bind.
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView viewAllText;
    public final View.OnClickListener viewAllListener;

    public ItemTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are collected and cast in order: root, title, "View all".
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable field is registered; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.viewAllText = (TextView) bindings[2];
        this.viewAllText.setTag(null);
        setRootTag(root);
        // "View all" is the only click source, with id 1, and onItemClicked does not branch on it.
        this.viewAllListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces earlier bits with the first-bind bit alone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 sets bit 0x1 and id 4 sets bit 0x2; id 3 is handled in the else branch.
        if (1 == variableId) {
            this.itemModel = (HomeEvent.NavigateAction) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (4 == variableId) {
            this.stateModel = (HomeViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            // 3 (position) is not used by this row
            return 3 == variableId;
        }
        // This point is reached only for ids 1 and 4, so only they trigger a notification and a
        // rebind.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeEvent.NavigateAction item = this.itemModel;
        // Mask 0x5 means the row model changed or this is the first pass. A view model change
        // (0x2) alone updates no view, and a null row model leaves the views as they were.
        if ((dirtyFlags & 0x5L) != 0L && item != null) {
            // The row's position field is used as the title's string resource, and null is passed
            // as the format argument.
            app.util.CoroutineUtilsKt.bindText(this.titleText, item.position, null);
            // The expanded flag decides whether "View all" is shown.
            app.util.CoroutineUtilsKt.setVisible(this.viewAllText, item.expanded);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.viewAllText.setOnClickListener(this.viewAllListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        HomeEvent.NavigateAction item = this.itemModel;
        HomeViewModel stateModel = this.stateModel;
        // Calling equals on the constant makes a null action a plain mismatch. Only the folders
        // section sends CancelEvent; every other action ignores the tap.
        if (stateModel != null && item != null && "EVIDENCES:VIEW_ALL_FOLDERS".equals(item.action)) {
            stateModel.sendUIEvent(DocumentEvent.CancelEvent.INSTANCE);
        }
    }
}
