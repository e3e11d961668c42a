/*
 * Binding for the image viewer layout, which binds no expressions: the constructor maps the four
 * views and ties the binding to the root, setVariable accepts only id 4, and executeBindings just
 * clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import app.main.media.view.MediaViewModel;

import org.belbezo.evc.android.dev.R;

public class ImageViewerBinding extends AbstractImageViewerBinding {

    /**
     * Maps the button layout, back button and expanded image ids to indexes 1 to 3 so mapBindings
     * can find them by id; the root takes index 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.button_layout, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.expanded_image, 3);
    }

    public ImageViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 0 means no observable fields are watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) objects[2], (RelativeLayout) objects[1], (PhotoView) objects[3]);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the only flag; it keeps hasPendingBindings true until the first
            // executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable; it is accepted but not bound
        if (4 == variableId) {
            // The cast still rejects a value that is not a MediaViewModel with a
            // ClassCastException, but null passes.
            MediaViewModel viewModel = (MediaViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
