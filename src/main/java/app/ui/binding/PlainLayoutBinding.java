/*
 * Binding for a static layout that shows no data. It accepts a loading event, a position and a
 * home view model but only type-checks them, and its bind pass just clears the dirty bits. The
 * root ConstraintLayout is its only mapped view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.home.HomeViewModel;
import app.home.model.HomeEvent;

public class PlainLayoutBinding extends BasePlainLayoutBinding {

    /**
     * This is set to 0x8 by the constructor and by invalidateAll; each pass then only clears it.
     */
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;
    
    public PlainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // the layout reads none of these variables; they are only type-checked
        if (1 == variableId) {
            HomeEvent.LoadingEvent emptyEvent = (HomeEvent.LoadingEvent) variable;
        }
        else if (3 == variableId) {
            ((Integer) variable).intValue();
        }
        else if (4 == variableId) {
            HomeViewModel stateModel = (HomeViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
