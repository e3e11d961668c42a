/*
 * Binds the folder option header: two text views show the title and subtitle of the view model's
 * observable UI model, and an image click sends a Close action. Besides the setVariable path, the
 * binding watches viewModel.uiModel in observer slot 0. A later set on that field therefore marks
 * bit 0x1 through onFieldChange and triggers a rebind. executeBindings rereads the whole chain
 * from the view model on every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseEventViewModel;
import app.folder.option.FolderOptionViewModel;
import app.folder.option.model.FolderOptionAction;
import app.folder.option.model.FolderOptionUiModel;
import app.ui.listeners.ClickListener;

import org.belbezo.evc.android.dev.R;

public class FolderListBinding extends BaseViewBinding implements ClickListener.ClickHandler {

    /**
     * Maps R.id.rv_folders to binding index 4, so mapBindings also puts the RecyclerView, which
     * has no bound expression, into objects[4].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public final ConstraintLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final View.OnClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.rv_folders, 4);
    }

    public FolderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FolderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 1 reserves one observer slot, used by updateRegistration(0, ...) for the uiModel
        // field.
        super(bindingComponent, root, 1, (RecyclerView) objects[4]);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) objects[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) objects[2];
        mboundView2.setTag(null);
        mboundView3 = (ImageView) objects[3];
        mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback4 = new ClickListener(this, 1);
        synchronized (this) {
            // 0x4 is the full-bind bit; on its own it sets both texts and attaches the close
            // listener on the first pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiModel((androidx.databinding.ObservableField) object, fieldId);
    }
    private boolean onChangeUiModel(androidx.databinding.ObservableField uiModel, int fieldId) {
        // fieldId 0 stands for a change to the whole observable, which is what ObservableField.set
        // reports; returning true asks the library to schedule a rebind.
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
            mViewModel = (FolderOptionViewModel) variable;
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
        java.lang.Integer textCount = null;
        androidx.databinding.ObservableField androidxDatabindingObservableFieldObjectUiModel = null;
        FolderOptionUiModel uiModelGet = null;
        java.lang.Integer titleRes = null;
        FolderOptionViewModel viewModel = mViewModel;

        // Mask 7 is any of the three bits, so a uiModel change, a new view model or a full bind
        // all redo the texts.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.uiModel
                androidxDatabindingObservableFieldObjectUiModel = viewModel.uiModel;
            }
            // Registering even when the field is null moves or drops the listener, so a replaced
            // view model's old uiModel no longer triggers rebinds here.
            updateRegistration(0, androidxDatabindingObservableFieldObjectUiModel);

            if (androidxDatabindingObservableFieldObjectUiModel != null) {
                // read viewModel.uiModel.get()
                uiModelGet = (FolderOptionUiModel) androidxDatabindingObservableFieldObjectUiModel.get();
            }

            if (uiModelGet != null) {
                // read viewModel.uiModel.get().countText
                textCount = uiModelGet.subTitle;
                // read viewModel.uiModel.get().title
                titleRes = uiModelGet.title;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // When the view model, the field or its value is null, both texts get a null resource
            // and a null string.
            app.util.CoroutineUtilsKt.bindText(this.mboundView1, titleRes, null);
            app.util.CoroutineUtilsKt.bindText(this.mboundView2, textCount, null);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full bind; the click reads mViewModel when it happens.
            this.mboundView3.setOnClickListener(mCallback4);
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

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendUIEvent(FolderOptionAction.Close.INSTANCE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x4 alone is enough, since that bit passes both masks in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
