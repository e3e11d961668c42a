/*
 * Concrete binding for the six-field OTP layout. The constructor maps six field ids to slots 1 to
 * 6 and hands those text inputs to WidgetOtpBinding, while slot 0 is the root LinearLayout. The
 * layout has no variables or observed values, so executeBindings only clears the dirty bit and
 * every setVariable call is accepted without storing anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.belbezo.evc.android.dev.R;

public class OtpFieldsBinding extends WidgetOtpBinding {

    /**
     * The fields carry no binding expressions, so their ids are resolved to slots through this
     * table; seven slots are requested in total.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.field_1, 1);
        sViewsWithIds.put(R.id.field_2, 2);
        sViewsWithIds.put(R.id.field_3, 3);
        sViewsWithIds.put(R.id.field_4, 4);
        sViewsWithIds.put(R.id.field_5, 5);
        sViewsWithIds.put(R.id.field_6, 6);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public OtpFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OtpFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (TextInputEditText) bindings[5], (TextInputEditText) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark everything dirty and request the first bind
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here; clearing the bit makes hasPendingBindings report false after the
        // first pass.
        synchronized (this) {
            mDirtyFlags = 0L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while ignoring the value, so callers see every variable as
        // accepted.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
