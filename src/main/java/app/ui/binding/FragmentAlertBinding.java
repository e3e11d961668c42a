/*
 * Wires the alert sheet's title, message, details and close button to an AlertViewModel. The view
 * model arrives through setVariable, which marks bit 0x2 and asks for a rebind. executeBindings
 * then reads the view model's alertEvent, registers it as observed field 0 and writes the texts.
 * After that, changes to alertEvent come back through onFieldChange as bit 0x1 and trigger another
 * pass. The close listener is attached on passes that carry the first-bind bit 0x4, and it routes
 * taps to onItemClicked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;
import app.ui.main.alert.AlertViewModel;
import app.ui.main.alert.model.AlertState;
import app.ui.main.alert.model.AlertUiModel;

/**
 * fragment_alert: the alert sheet (AlertFragment). Root LinearLayout 0, title 1 (labelText),
 * message 2, details 3, close button 4. The texts follow the view model's alertEvent; the close
 * button sends AlertState.Empty, on which the fragment closes.
 */
public class FragmentAlertBinding extends TextItemBinding implements ClickListener.ClickHandler {

    // Bits: 0x1 alertEvent changed, 0x2 viewModel, 0x4 first bind.
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView messageText;
    public final TextView detailsText;
    public final Button closeButton;
    public final View.OnClickListener closeListener;

    public FragmentAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five view slots are collected here, and the private constructor casts each one by index,
        // so the layout's view order must match the indices named in the class comment.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observable, alertEvent, which is tracked as
        // local field 0 in executeBindings and onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        // Once each view is captured, the tag that was used to find it is cleared.
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.detailsText = (TextView) bindings[3];
        this.detailsText.setTag(null);
        this.closeButton = (Button) bindings[4];
        this.closeButton.setTag(null);
        setRootTag(root);
        // The close button is the only click source, so onItemClicked ignores the source id 1
        // given here.
        this.closeListener = new ClickListener(this, 1);
        // Marking everything dirty at construction makes the first executeBindings set the texts
        // and attach the close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // OR keeps any bits already pending and adds all three, so the next pass re-reads
            // alertEvent and re-attaches the listener.
            mDirtyFlags |= 0x7L;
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
        // Only variable id 4, the view model, is accepted; false tells the caller that this layout
        // has no such variable.
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (AlertViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to alertEvent as a whole (field 0, property id 0) counts; any other change
        // is reported as not handled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AlertViewModel viewModel = this.viewModel;
        AlertUiModel model = null;
        // Mask 0x3 means alertEvent or the view model changed. For example, a new view model (0x2)
        // moves the field-0 registration to its alertEvent and drops the old one.
        if ((dirtyFlags & 0x3L) != 0L) {
            ObservableField<AlertUiModel> alertEvent = viewModel != null ? viewModel.alertEvent : null;
            updateRegistration(0, alertEvent);
            if (alertEvent != null) {
                model = alertEvent.get();
            }
            // A null view model or a null alert clears all three texts at once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, model != null ? model.title : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, model != null ? model.message : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, model != null ? model.subMessage : null);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.closeButton.setOnClickListener(this.closeListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        AlertViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Sending AlertState.Empty is what closes the sheet; with no view model set, the tap
            // does nothing.
            viewModel.sendUIEvent(AlertState.Empty.INSTANCE);
        }
    }
}
