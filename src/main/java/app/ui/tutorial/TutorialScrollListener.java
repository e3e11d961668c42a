/*
 * Keeps the tutorial's page indicator and next button in step with the snapped page. When a scroll
 * comes to rest, the snap helper finds the page view it centred, and the layout manager turns that
 * view into its adapter position. The listener then passes that position to both fragment updates.
 */
package app.ui.tutorial;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import org.belbezo.evc.android.ui.main.tutorial.TutorialFragment;

public final class TutorialScrollListener extends RecyclerView.OnScrollListener {

    public final PagerSnapHelper snapHelper;
    public final LinearLayoutManager layoutManager;
    public final TutorialFragment fragment;

    public TutorialScrollListener(PagerSnapHelper snapHelper,
                                  LinearLayoutManager layoutManager,
                                  TutorialFragment fragment) {
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {
        // Reacting only on idle updates once, after snapping ends, rather than on every step of a
        // drag or fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(layoutManager);
            // findSnapView can return null, for example when the list has no items; then nothing
            // is updated.
            if (snapView != null) {
                int position = layoutManager.getPosition(snapView);
                fragment.updateIndicator(position);
                fragment.updateNextButton(position);
            }
        }
    }
}
