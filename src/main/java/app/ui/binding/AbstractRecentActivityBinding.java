/*
 * Base binding for the recent activity screen that exposes the action button and a
 * RecentActivityViewModel slot; RecentActivityBinding fills the slot in setVariable and reads it
 * when binding and on clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.recentactivity.RecentActivityViewModel;

public abstract class AbstractRecentActivityBinding extends ViewDataBinding {
    public RecentActivityViewModel mViewModel;
    public final Button actionButton;

    public AbstractRecentActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button actionButton, RecyclerView recentActivityRecyclerView,
        SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
