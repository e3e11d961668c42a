/*
 * Binds the home screen: the title text shows recentActivityDate and the description shows
 * firstName or firstNameRes, both taken from the view model's observable UI model. The action
 * button sends a dismiss event and the icon sends an idle event. The observable sits in observer
 * slot 0, so setting a new model on it marks bit 0x1 through onFieldChange and schedules a rebind.
 * executeBindings rereads the chain from mViewModel on each pass and attaches the listeners only
 * on a full bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseEventViewModel;
import ui.home.HomeViewModel;
import app.home.model.DocumentEvent;
import app.home.model.HomeUIModel;
import app.ui.listeners.ClickListener;

import org.belbezo.evc.android.dev.R;

public class HomeBinding extends AbstractHomeBinding implements ClickListener.ClickHandler {

    /**
     * Maps four layout ids to binding indexes 5 to 8; with indexes 0 to 4 for the tagged views,
     * mapBindings fills an array of 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.textTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public final LinearLayout containerData;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback5;

    static {
        sViewsWithIds.put(R.id.home_header, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.container_data, 7);
        sViewsWithIds.put(R.id.rv_resources, 8);
    }

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Index order matters: 4 is the button, 1 the icon, 7 and 5 the layouts, 8 the list, 3 the
        // title, 6 the second title view and 2 the description; objects[0] is the root container.
        super(bindingComponent, root, 1, (Button) objects[4], (ImageView) objects[1], (LinearLayout) objects[7], (ConstraintLayout) objects[5], (RecyclerView) objects[8], (TextView) objects[3], (TextView) objects[6], (TextView) objects[2]);
        actionButton.setTag(null);
        iconView.setTag(null);
        containerData = (LinearLayout) objects[0];
        containerData.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onItemClicked switches on these indexes: 1 comes from the icon, 2 from the action
        // button.
        mCallback6 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, which holds viewModel.stateHolder, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTextTitle((androidx.databinding.ObservableField) object, fieldId);
    }
    private boolean onChangeTextTitle(androidx.databinding.ObservableField textTitle, int fieldId) {
        // A fieldId of 0 is a whole-value change, as ObservableField.set reports it; returning
        // true lets the library schedule a rebind.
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
            mViewModel = (HomeViewModel) variable;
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
        int textTitleGetDescriptionRes = 0;
        java.lang.String textTitleGetTitle = null;
        java.lang.String textTitleGetDescription = null;
        HomeUIModel textTitleGet = null;
        androidx.databinding.ObservableField textTitle = null;
        HomeViewModel viewModel = mViewModel;

        // Mask 7 means any of the stateHolder, view model or full-bind bits, and each of them
        // redoes both texts.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.textTitle
                textTitle = viewModel.stateHolder;
            }
            // Registering on every pass, null included, points the observer at the current view
            // model's field and drops the old one.
            updateRegistration(0, textTitle);

            if (textTitle != null) {
                // read viewModel.textTitle.get()
                textTitleGet = (HomeUIModel) textTitle.get();
            }

            // When any link in the chain is null, the title gets null, and the description gets a
            // null string and resource id 0.
            if (textTitleGet != null) {
                textTitleGetDescription = textTitleGet.firstName;
                textTitleGetDescriptionRes = textTitleGet.firstNameRes;
                textTitleGetTitle = textTitleGet.recentActivityDate;
            }
        }
        // Listeners go on only with the full-bind bit 0x4; they read mViewModel when clicked.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(mCallback5);
            this.iconView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textTitleGetTitle);
            app.util.CoroutineUtilsKt.bindPrimaryText(this.descriptionText, textTitleGetDescriptionRes, textTitleGetDescription);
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
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseEventViewModel viewModel = mViewModel;

        // With no view model, neither button sends an event.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(index) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendUIEvent(DocumentEvent.DocumentIdle.INSTANCE);
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendUIEvent(DocumentEvent.DismissEvent.INSTANCE);
                }
                break;
            }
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
