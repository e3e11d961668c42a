/*
 * Binds one video tile of a document's media list: the thumbnail, the check icon's drawable and
 * visibility, and the two click handlers. Setters store the tile's selection, index and handler
 * and set bits in mDirtyFlags. executeBindings takes and clears those bits under the lock and
 * updates only the views they cover. The selection is observed as local field 0, so its property
 * changes come back through onFieldChange as more dirty bits. Clicks reach onItemClicked with the
 * source id their listener was built with, and read the current fields at that moment.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import org.belbezo.evc.android.dev.R;

import app.ui.base.ListItemEventHandler;
import app.collection.ui.state.Document;
import app.ui.listeners.ClickListener;

/**
 * item_video_document: a video tile of a document's media list (Document.VideoDocument). Same slots
 * as ItemVideoDocumentBinding: card 0, row 1 (click: onItemClicked), thumbnail 2, check icon 3 (click:
 * onDividerClicked, the video's selection toggle).
 */
public class ItemVideoDocumentBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    /**
     * The bound video. When it is null, the tile shows the unchecked icon and passes a null
     * thumbnail name and a false preview flag.
     */
    public Document.VideoDocument selection;
    public int index;
    public ListItemEventHandler viewModel;
    /**
     * The bits are 0x1 for the selection replaced or fully changed, 0x2 for the index, 0x4 for the
     * handler, 0x8 for the selection's field 2, and 0x10 for a full rebind. The constructor sets
     * it to 0x10 before the first bind.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    public final ImageView checkView;
    public final View.OnClickListener clickListener;
    public final View.OnClickListener checkClickListener;

    public ItemVideoDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped by slot, and the casts in the private constructor follow these
        // slot numbers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVideoDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the selection that setVariable registers as observed field 0.
        super(bindingComponent, root, 1
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.checkView = (ImageView) bindings[3];
        this.checkView.setTag(null);
        // Lets the data binding library find this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener = new ClickListener(this, 2);
        this.checkClickListener = new ClickListener(this, 1);
        // mark everything dirty and request the first bind
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change made during this pass sets new
        // bits and requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Document.VideoDocument selection = this.selection;
        String selectionThumbnailName = null;
        boolean selectionIsPreview = false;
        // The mask 0x19 covers a replaced selection, its field 2 and a full rebind. With only 0x8
        // set, the drawable is recomputed, but the thumbnail block is skipped because 0x8 & 0x11
        // is 0.
        long selectionDirtyFlags = dirtyFlags & 0x19L;
        Drawable checkDrawable;

        if (selectionDirtyFlags != 0L) {
            boolean selectionIsSelected;
            if (selection != null) {
                selectionIsSelected = selection.isSelected;
            } else {
                selectionIsSelected = false;
            }
            if (selectionDirtyFlags != 0L) {
                dirtyFlags |= selectionIsSelected ? 0x40L : 0x20L;
            }

            Context context;
            int drawableRes;
            if (selectionIsSelected) {
                context = this.checkView.getContext();
                drawableRes = R.drawable.ic_checkbox;
            } else {
                context = this.checkView.getContext();
                drawableRes = R.drawable.ic_unchecked;
            }
            checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);

            // The thumbnail name and preview flag are read only when the selection was replaced or
            // on a full rebind.
            if ((dirtyFlags & 0x11L) != 0L && selection != null) {
                selectionThumbnailName = selection.thumbnailName;
                selectionIsPreview = selection.isPreview;
            }
        } else {
            checkDrawable = null;
        }
        // Listeners are set only on the first or a full rebind. They read the fields at click
        // time, so index or handler changes (0x2, 0x4) need no view update.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.contentLayout.setOnClickListener(this.checkClickListener);
            this.checkView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            app.common.BindingAdaptersKt.loadThumbnail(this.iconView, selectionThumbnailName);
            app.util.CoroutineUtilsKt.setVisible(this.checkView, selectionIsPreview);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.checkView.setImageDrawable(checkDrawable);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selection, is observed; any other id is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        Document.VideoDocument selection = (Document.VideoDocument) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            // Field id 2 sets 0x8, which refreshes only the check drawable; any other field id
            // returns false.
            if (fieldId != 2) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids are 1 for the selection, 3 for the index and 4 for the handler; any other
        // id returns false. A null index throws NullPointerException when it is unboxed.
        if (1 == variableId) {
            Document.VideoDocument selection = (Document.VideoDocument) variable;
            updateRegistration(0, selection);
            this.selection = selection;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (3 == variableId) {
            this.index = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            if (4 != variableId) {
                return false;
            }
            this.viewModel = (ListItemEventHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Source 1 (the row) calls onItemClicked and source 2 (the check icon) calls
        // onDividerClicked. Nothing happens without a handler, and a null selection is passed on
        // as it is.
        if (sourceId != 1) {
            if (sourceId == 2) {
                Document.VideoDocument selection = this.selection;
                int index = this.index;
                ListItemEventHandler viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDividerClicked(selection, index);
                }
            }
        } else {
            Document.VideoDocument selection = this.selection;
            int index = this.index;
            ListItemEventHandler viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onItemClicked(selection, index);
            }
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
        // Sets only 0x10, which every mask in executeBindings includes, so all views are bound
        // again.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
