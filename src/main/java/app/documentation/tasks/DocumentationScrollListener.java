/*
 * Hides the fragment's filter panel once the user starts scrolling the list this listener is
 * attached to. It checks the panel's visibility through the fragment's cached view lookup before
 * hiding it.
 */
package app.documentation.tasks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.ui.main.documentation.DocumentationFragment;

public final class DocumentationScrollListener extends RecyclerView.OnScrollListener {

    public final DocumentationFragment fragment;

    public DocumentationScrollListener(DocumentationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Any non-idle state, whether dragging or settling, triggers the check, while a return to
        // idle leaves the panel as it is.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            boolean isFilterVisible = false;
            RecyclerView container =
                    (RecyclerView) fragment.findViewCached(ViewIds.documentation_filter_container);
            // If the cached lookup returns null, the panel counts as hidden and setFilterVisible
            // is not called.
            if (container != null) {
                isFilterVisible = container.getVisibility() == View.VISIBLE;
            }

            if (isFilterVisible) fragment.setFilterVisible(false);
        }
    }
}
