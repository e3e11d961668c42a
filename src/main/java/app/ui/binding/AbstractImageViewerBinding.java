/*
 * Base binding for the image viewer; its constructor forwards only the component, root and local
 * field count to ViewDataBinding and keeps no references to the three views it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class AbstractImageViewerBinding extends ViewDataBinding {

    public AbstractImageViewerBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageView backBtn,
        RelativeLayout buttonLayout,
        PhotoView expandedImage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
