/*
 * Binds the recent activity screen: a message card is shown or hidden from showMessage in the view
 * model's observable UI state. The action button writes a boolean preference through
 * Outline.putBoolean, hides the card and sends an empty view state. The uiState field is watched
 * in observer slot 0, so any set on it marks bit 0x1 through onFieldChange and schedules a rebind.
 * The click handler relies on that path: it sets a new state instead of changing the card
 * directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.ClickListener;
import app.ui.recentactivity.RecentActivityViewModel;
import app.ui.state.ViewState;
import app.ui.state.RecentActivityUIModel;

import com.google.android.material.card.MaterialCardView;

import org.belbezo.evc.android.dev.R;

public class RecentActivityBinding extends AbstractRecentActivityBinding implements ClickListener.ClickHandler {

    /**
     * Maps the swipe refresh layout and recycler view ids to indexes 3 and 4; indexes 0 to 2 are
     * the root, the card and the button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public final LinearLayout mboundView0;
    public final MaterialCardView mboundView1;
    public final View.OnClickListener mCallback49;

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recent_activity_recycler_view, 4);
    }

    public RecentActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecentActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 1 reserves the single observer slot used for uiState.
        super(bindingComponent, root, 1, (Button) objects[2], (RecyclerView) objects[4], (SwipeRefreshLayout) objects[3]);
        actionButton.setTag(null);
        mboundView0 = (LinearLayout) objects[0];
        mboundView0.setTag(null);
        mboundView1 = (MaterialCardView) objects[1];
        mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback49 = new ClickListener(this, 1);
        synchronized (this) {
            // 0x4 is the full-bind bit and passes both masks, so the first pass sets the card
            // visibility and attaches the listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiState((androidx.databinding.ObservableField) object, fieldId);
    }
    private boolean onChangeUiState(androidx.databinding.ObservableField uiState, int fieldId) {
        // fieldId 0 is a whole-value change, as ObservableField.set reports it; returning true
        // lets the library schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            mViewModel = (RecentActivityViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField uiState = null;
        RecentActivityUIModel uiStateGet = null;
        boolean uiStateGetShowMessage = false;
        RecentActivityViewModel viewModel = mViewModel;

        // Mask 7 is any of the uiState, view model or full-bind bits, and each of them recomputes
        // the card visibility.
        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    uiState = viewModel.uiState;
                }
                // Registering on each pass, null included, keeps the watcher on the current view
                // model's uiState and drops any older one.
                updateRegistration(0, uiState);

                if (uiState != null) {
                    // read viewModel.uiState.get()
                    uiStateGet = (RecentActivityUIModel) uiState.get();
                }

                // When the view model, field or state is null, showMessage stays false and the
                // card is passed false.
                if (uiStateGet != null) {
                    // read viewModel.uiState.get().showMessage
                    uiStateGetShowMessage = uiStateGet.showMessage;
                }
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached once on a full bind; the click reads mViewModel when it happens.
            this.actionButton.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 7) != 0) {
            app.util.CoroutineUtilsKt.setVisible(this.mboundView1, uiStateGetShowMessage);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RecentActivityViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // remember that the recent activity was checked and hide the message
            app.util.Outline.putBoolean(viewModel.getDatastore().preferences, "editor", "DocuSAFE:CheckRecentActivity", true);
            androidx.databinding.ObservableField uiState = viewModel.uiState;
            // A new state is set only when one already exists; setting it fires the slot 0
            // watcher, which marks 0x1 and leads executeBindings to pass false to setVisible for
            // the card.
            if (uiState.get() != null) {
                uiState.set(new RecentActivityUIModel(false));
            }
            // The event goes out only after the preference and the state have been updated.
            viewModel.sendUIEvent(ViewState.Empty.instance);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both masks, so resetting to it redoes every binding.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
