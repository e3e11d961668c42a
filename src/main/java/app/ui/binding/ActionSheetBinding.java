/*
 * Binds an action sheet's views to an ActionViewModel's uiState and routes its four clickable
 * views back into that view model. The constructor locates eleven views, tags the root with this
 * binding and schedules a first pass; setVariable installs the view model and onFieldChange reacts
 * to uiState changes, each by marking bits in dirtyFlags. executeBindings then consumes those
 * bits, re-registers an observer on uiState and copies the current ActionUiModel into texts, icon
 * and visibility. Clicks read this.viewModel when they happen, switching the sheet between its
 * action and confirmation layouts or sending delete and share events.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.ui.action.ActionViewModel;
import app.ui.action.model.ActionModel;
import app.ui.action.model.ActionUiModel;
import app.ui.listeners.ClickListener;

import app.common.BindingAdaptersKt;
import app.util.CoroutineUtilsKt;

import org.belbezo.evc.android.dev.R;

/**
 * ClickListener instances call onItemClicked with the id they were built with, so one method
 * serves all four clickable views.
 */
public class ActionSheetBinding extends AbstractSectionBinding implements ClickListener.ClickHandler
{

    public final ImageView iconView;
    public final LinearLayout actionLayout;
    public final LinearLayout confirmLayout;
    public final Button actionButton;
    public final TextView cancelText;
    public final TextView dismissText;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout containerLayout;
    public final View.OnClickListener backListener;
    public final View.OnClickListener cancelListener;
    public final View.OnClickListener dismissListener;
    public final View.OnClickListener confirmListener;
    /**
     * Bit 1 marks a uiState change, bit 2 a new view model and bit 4 a full rebind that also
     * attaches click listeners; reads and writes after construction happen inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public ActionSheetBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings collects the layout's views into an array of 11 entries, indexed the way the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private ActionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Index 7 becomes the superclass's titleView, which serves as the back control; the slot
        // count of 1 reserves observable slot 0 for uiState.
        super(bindingComponent, root, 1, (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        // Each located view's tag is cleared once the view has been read from the array.
        this.titleView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.cancelText = (TextView) bindings[10];
        this.cancelText.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.confirmLayout = (LinearLayout) bindings[3];
        this.confirmLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.actionLayout = (LinearLayout) bindings[8];
        this.actionLayout.setTag(null);
        this.dismissText = (TextView) bindings[9];
        this.dismissText.setTag(null);
        // Tagging the root with this binding lets data-binding lookups from that view find this
        // object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Listener ids map as 1 to the action button (confirm), 2 to the title view (back), 3 to
        // the dismiss text and 4 to the cancel text; onItemClicked switches on the same numbers.
        this.backListener = new ClickListener(this, 2);
        this.cancelListener = new ClickListener(this, 4);
        this.dismissListener = new ClickListener(this, 3);
        this.confirmListener = new ClickListener(this, 1);
        // Setting only bit 4 and requesting a rebind makes the first executeBindings attach the
        // listeners and, since 4 lies within the mask 7, bind uiState as well.
        synchronized(this)
        {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Every branch does nothing while no view model is set, so clicks that come before setVariable
     * are dropped.
     */
    @Override
    public final void onItemClicked(int sourceId, View view)
    {
        boolean gotNull = false;
        if (sourceId != 1)
        {
            if (sourceId != 2)
            {
                if (sourceId != 3)
                {
                    // Cancel (id 4) switches the sheet to confirmation by copying the current
                    // model with actionType "ACTION_TYPE:CONFIRMATION", which executeBindings
                    // turns into a visible confirm layout; state 1 confirms a folder, state 2 a
                    // document, and any other state or a null model leaves the sheet unchanged.
                    if (sourceId == 4)
                    {
                        ActionViewModel viewModel = this.viewModel;
                        gotNull = (viewModel != null);
                        if (gotNull)
                        {
                            int state = viewModel.state;
                            if (state != 1)
                            {
                                if (state != 2)
                                {
                                    return;
                                }
                                else
                                {
                                    ActionUiModel data = (ActionUiModel) viewModel.uiState.get();
                                    if (data == null)
                                    {
                                        return;
                                    }
                                    else
                                    {
                                        ObservableField uiState = viewModel.uiState;

                                        ActionUiModel updated =
                                                ActionUiModel.copy(data, (String)null, (String)null, (Integer)null, (Integer)null, "ACTION_TYPE:CONFIRMATION", "Documentation Log", R.string.action_confirmation_title, "", R.string.action_confirmation_message_document, R.string.action_delete_document, false, (Integer)null, 3087);
                                        uiState.set(updated);
                                    }
                                }
                            }
                            else
                            {
                                ActionUiModel data = (ActionUiModel) viewModel.uiState.get();
                                if (data == null)
                                {
                                    return;
                                }

                                ObservableField uiState = viewModel.uiState;

                                // The folder variant passes the current title into the copy, while
                                // the document variant in the other branch passes an empty string.
                                ActionUiModel updated =
                                        ActionUiModel.copy(data, (String)null, (String)null, (Integer)null, (Integer)null, "ACTION_TYPE:CONFIRMATION", "Folder", R.string.action_confirmation_title, data.title, R.string.action_confirmation_message_folder, R.string.action_delete_folder, false, (Integer)null, 3087);

                                uiState.set(updated);
                            }
                        }
                    }
                }
                else
                {
                    // Dismiss (id 3) sends a delete event in state 1, and only when an action id
                    // is selected; in any other state it sends a share event, using an empty id
                    // when none is selected.
                    ActionViewModel actionViewModel = this.viewModel;
                    gotNull = (actionViewModel != null);
                    if (gotNull)
                    {
                        ActionUiModel action = (ActionUiModel) actionViewModel.uiState.get();
                        if (action == null)
                        {
                            return;
                        }

                        int state = actionViewModel.state;
                        if (state == 1)
                        {
                            String title = action.title;
                            String actionId = actionViewModel.selectedActionId;

                            if (actionId != null)
                            {
                                actionViewModel.sendUIEvent(new ActionModel.ActionDelete(title, actionId));
                            }
                        }
                        else
                        {
                            String shareId = actionViewModel.selectedActionId;

                            actionViewModel.sendUIEvent(new ActionModel.ActionShare(action.title, shareId != null ? shareId : ""));
                        }

                    }
                }
            }
            else
            {
                // Back (id 2) returns to the action layout by setting actionType to
                // "ACTION_TYPE:ACTION"; a null model is left alone.
                ActionViewModel actionViewModel = this.viewModel;
                gotNull = (actionViewModel != null);
                if (gotNull)
                {
                    ObservableField uiState = actionViewModel.uiState;
                    ActionUiModel action = (ActionUiModel) uiState.get();

                    if (action != null)
                    {
                        ActionUiModel updated = ActionUiModel.copy(action, (String)null, (String)null, (Integer)null, (Integer)null, "ACTION_TYPE:ACTION", (String)null, (Integer)null, (String)null, (Integer)null, (Integer)null, false, (Integer)null, 4079);
                        uiState.set(updated);
                    }
                }
            }
        }
        else
        {
            // Confirm (id 1) hands off to the view model's pending work and changes no UI state
            // here.
            ActionViewModel viewModel = this.viewModel;
            gotNull = (viewModel != null);

            if (gotNull)
            {
                viewModel.runPendingWork();
            }
        }

    }

    /**
     * Flags are taken and reset under the lock, so a change that arrives while views are being
     * updated sets new bits and is picked up by a later pass.
     */
    @Override
    public void executeBindings()
    {
        long _dirtyFlags;
        ObservableField _viewModelUiState;
        boolean _hasConfirmationTypeAction;
        String _viewModelUiStateActionType;
        Integer _viewModelUiStateMessageRes;
        Integer _viewModelUiStateBtnTitleRes;
        String _viewModelUiStateIconName;
        Integer _viewModelUiStateTitleNameRes;
        Integer _viewModelUiStateConfirmationTitleRes;
        Integer _viewModelUiStateShareTitle;
        String _viewModelUiStateTitle;
        Integer _viewModelUiStateDeleteTitle;
        String _viewModelUiStateMessage;
        boolean _hasActionTypeAction;
        boolean _viewModelUiStateCanDeleteFolder;
        String _viewModelUiStateConfirmationTitle;
        synchronized(this)
        {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ActionViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 rebinds the uiState-driven views; for example a new view model
        // alone gives 2 & 7 = 2, which is nonzero.
        long dirtyFlagsAnd = _dirtyFlags & 7L;
        _viewModelUiState = null;

        _viewModelUiStateMessageRes = null;
        _viewModelUiStateBtnTitleRes = null;
        _viewModelUiStateIconName = null;
        _viewModelUiStateTitleNameRes = null;
        _viewModelUiStateConfirmationTitleRes = null;
        _viewModelUiStateShareTitle = null;
        _viewModelUiStateTitle = null;
        _viewModelUiStateDeleteTitle = null;
        _viewModelUiStateMessage = null;
        _viewModelUiStateCanDeleteFolder = false;
        _viewModelUiStateConfirmationTitle = null;
        _hasConfirmationTypeAction = false;
        _hasActionTypeAction = false;
        _viewModelUiStateActionType = null;

        if (dirtyFlagsAnd != 0L)
        {
            if (viewModel != null)
            {
                _viewModelUiState = viewModel.uiState;
            }

            // Registering slot 0 on the current uiState makes its later changes reach
            // onFieldChange; with no view model the null registration drops any earlier observer.
            this.updateRegistration(0, _viewModelUiState);
            // With no view model or no model, every local keeps its default, so texts are bound
            // from null and setVisible receives false for the cancel text and both layouts.
            ActionUiModel actionUiModel = _viewModelUiState != null ? (ActionUiModel)_viewModelUiState.get() : null;

            if (actionUiModel != null)
            {
                _viewModelUiStateMessageRes = actionUiModel.messageRes;
                _viewModelUiStateBtnTitleRes = actionUiModel.btnTitleRes;
                _viewModelUiStateIconName = actionUiModel.iconName;
                _viewModelUiStateActionType = actionUiModel.actionType;
                _viewModelUiStateTitleNameRes = actionUiModel.titleNameRes;
                _viewModelUiStateConfirmationTitleRes = actionUiModel.confirmationTitleRes;
                _viewModelUiStateShareTitle = actionUiModel.shareTitle;
                _viewModelUiStateTitle = actionUiModel.title;
                _viewModelUiStateDeleteTitle = actionUiModel.deleteTitle;
                _viewModelUiStateMessage = actionUiModel.message;
                _viewModelUiStateCanDeleteFolder = actionUiModel.canDeleteFolder;
                _viewModelUiStateConfirmationTitle = actionUiModel.confirmationTitle;
            }
            // confirmLayout is marked visible for the confirmation constant and actionLayout for
            // the action constant; a null actionType marks neither.
            _hasConfirmationTypeAction = _viewModelUiStateActionType == "ACTION_TYPE:CONFIRMATION";
            _hasActionTypeAction = _viewModelUiStateActionType == "ACTION_TYPE:ACTION";
        }

        // Listeners are attached only when bit 4 is set, at construction and in invalidateAll;
        // they read this.viewModel at click time, so a new view model does not need them attached
        // again.
        if ((_dirtyFlags & 4L) != 0L)
        {
            this.titleView.setOnClickListener(this.backListener);
            this.cancelText.setOnClickListener(this.cancelListener);
            this.actionButton.setOnClickListener(this.confirmListener);
            this.dismissText.setOnClickListener(this.dismissListener);
        }

        if (dirtyFlagsAnd != 0L)
        {
            BindingAdaptersKt.setImageByName(this.iconView, _viewModelUiStateIconName);
            // The cancel text is shown only when the model allows deleting the folder, and its
            // label comes from deleteTitle.
            CoroutineUtilsKt.setVisible(this.cancelText, _viewModelUiStateCanDeleteFolder);
            CoroutineUtilsKt.bindText(this.cancelText, _viewModelUiStateDeleteTitle, (String)null);
            CoroutineUtilsKt.bindPrimaryText(this.messageText, _viewModelUiStateTitleNameRes, _viewModelUiStateTitle);
            CoroutineUtilsKt.setVisible(this.confirmLayout, _hasConfirmationTypeAction);
            CoroutineUtilsKt.bindText(this.titleText, _viewModelUiStateConfirmationTitleRes, _viewModelUiStateConfirmationTitle);
            CoroutineUtilsKt.bindText(this.subtitleText, _viewModelUiStateMessageRes, _viewModelUiStateMessage);
            CoroutineUtilsKt.bindText(this.actionButton, _viewModelUiStateBtnTitleRes, (String)null);
            CoroutineUtilsKt.setVisible(this.actionLayout, _hasActionTypeAction);
            CoroutineUtilsKt.bindText(this.dismissText, _viewModelUiStateShareTitle, (String)null);
        }

    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Variable id 4 is the view model: storing it sets bit 2, notifies observers of property 4 and
     * schedules a rebind; any other id returns false to say it is not handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean variableSet = true;
        if (4 == variableId)
        {
            this.viewModel = (ActionViewModel)value;
            synchronized(this)
            {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only slot 0 (uiState) with field id 0 sets bit 1 and returns true; any other slot or field
     * returns false and triggers no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean changed = false;
        if (localFieldId != 0)
        {
            return false;
        }

        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 1L;
            }
            changed = true;
        }

        return changed;
    }

    /**
     * Assigning 4 rather than OR-ing still gives a full pass, since 4 falls inside the mask 7 and
     * also attaches the listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
