/*
 * Binds one link card. The Resource variable supplies the title text and a thumbnail looked up by
 * image name. A click on the card asks the presenter view model to open the link. setVariable
 * stores the variables and sets dirty bits, executeBindings consumes them, and the card's listener
 * routes back into onItemClicked with id 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.base.BaseEventViewModel;
import app.ui.listeners.ClickListener;
import ui.home.HomeViewModel;
import app.home.model.DocumentEvent;
import app.home.model.Resource;

public class ListItemLinkBinding extends SimpleBaseBinding implements ClickListener.ClickHandler {
    /**
     * Bits: 1 = Resource set, 4 = presenter set, 8 = click listener still to attach.
     */
    public long mDirtyFlags;
    public final View.OnClickListener openLinkListener;
    public final MaterialCardView cardView;
    public final ImageView thumbnailView;
    public final TextView titleView;

    public ListItemLinkBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Three view slots, all found through the layout's binding tags, with no extra id map.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private ListItemLinkBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observables are watched, so onFieldChange has nothing to react to.
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1L;
        cardView = (MaterialCardView) objArr[0];
        cardView.setTag(null);
        thumbnailView = (ImageView) objArr[1];
        thumbnailView.setTag(null);
        titleView = (TextView) objArr[2];
        titleView.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        openLinkListener = new ClickListener(this, 1);

        synchronized (this) {
            // Bit 8 alone; mask 9 in executeBindings includes it, so the first pass binds values
            // too.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Does nothing until a presenter is set. A Resource whose contentType is not exactly WEBVIEW
     * is ignored; otherwise its title and action go out in a LinkSelected event.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        Resource viewModel = this.viewModel;
        BaseEventViewModel presenter = this.presenter;
        if (presenter == null) return;

        // Only web links are opened from this item
        if (kotlin.jvm.internal.Intrinsics.areEqual(viewModel.contentType, "WEBVIEW")) {
            presenter.sendUIEvent(new DocumentEvent.LinkSelected(viewModel.title, viewModel.action));
        }
    }

    @Override
    public void executeBindings() {
        String resName;
        String url;
        long jFlags;
        synchronized (this) {
            jFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Resource viewModel = this.viewModel;
        // Bit 4 is outside this mask, so setting the presenter schedules a pass that rebinds
        // nothing; the presenter is read only at click time.
        long jMask = 9L & jFlags;
        if (jMask != 0L && viewModel != null) {
            url = viewModel.title;
            resName = viewModel.imageResName;
        } else {
            resName = null;
            url = null;
        }

        if ((8L & jFlags) != 0L) {
            cardView.setOnClickListener(openLinkListener);
        }

        if (jMask != 0L) {
            app.common.BindingAdaptersKt.setImageByName(thumbnailView, resName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, url);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Id 1 takes the Resource and id 4 the presenter; each marks its bit and schedules a rebind,
     * while unknown ids return false.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean namespaces = false;
        if (1 != i) {
            if (3 == i) {
                ((Integer) obj).intValue();
                namespaces = true;
            } else if (4 != i) {
                return namespaces;
            } else {
                HomeViewModel homeViewModel = (HomeViewModel) obj;
                presenter = homeViewModel;
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
                namespaces = true;
            }
        } else {
            Resource resource = (Resource) obj;
            viewModel = resource;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            namespaces = true;
        }

        return namespaces;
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
        // Back to bit 8 alone, which redoes the listener and, through mask 9, the values.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
