/*
 * Reacts to the end of a swipe in a paged RecyclerView. When scrolling settles to idle, it asks
 * the PagerSnapHelper which item view is snapped and maps that view to its adapter position
 * through the LinearLayoutManager. It then tells the OnboardingFragment to update its page
 * indicator and next-button text for that position.
 */
package app.onboarding;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.ui.landing.onboarding.OnboardingFragment;

/**
 * This class listens to scroll events and passes the position of the snapped item to the fragment once scrolling stops
 */
public final class OnboardingScrollListener extends RecyclerView.OnScrollListener {

    public final PagerSnapHelper snapHelper;
    public final LinearLayoutManager layoutManager;
    public final OnboardingFragment fragment;

    public OnboardingScrollListener(PagerSnapHelper snapHelper, LinearLayoutManager layoutManager, OnboardingFragment fragment) {
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only the idle state is handled, so the fragment is updated once per completed swipe.
        // Dragging and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View centerView = snapHelper.findSnapView(layoutManager);
            if (centerView != null) {
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                OnboardingFragment fragment = this.fragment;
                int position = layoutManager.getPosition(centerView);
                fragment.updateIndicator(position);
                fragment.updateNextButtonText(position);
            }
        }
    }
}
