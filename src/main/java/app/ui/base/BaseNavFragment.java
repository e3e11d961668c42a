/*
 * Base fragment that forwards UI requests (alerts, progress, toolbar title, bottom bar, app bar)
 * to its host activity and lazily resolves a PreferencesStore and a Gson from Koin. Each UI helper
 * looks up the host by type on every call and does nothing when the fragment is not attached to a
 * matching activity, so callers need no null checks; some helpers need a MainActivity, others
 * accept any BaseActivity. onDestroyView empties the viewCache map.
 */
package app.ui.base;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.databinding.ViewIds;
import app.core.PreferencesStore;
import app.common.listeners.ConfirmCallback;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.belbezo.evc.android.ui.main.MainActivity;

public class BaseNavFragment extends Fragment {
    public int titleResId;
    public int messageResId;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy cacheLazy;
    public final Lazy syncLazy;

    /**
     * Static form of setRefreshing: only refreshing is used; waiting, mask and marker are ignored,
     * and progress is shown only when the host is a MainActivity.
     */
    public static void setRefreshingWithDefaults(BaseNavFragment fragment, boolean refreshing, boolean waiting, int mask, Object marker) {
        BaseActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.setProgressVisible(refreshing);
        }
    }

    // NavController methods:
    public final NavController getRootNavController() {
        // With a BaseActivity host the activity's root controller is used; otherwise the
        // controller of the nearest NavHostFragment ancestor is looked up, which throws
        // IllegalStateException if there is none.
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController controller = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            return controller;
        }
        return activity.getRootNavController();
    }

    public final NavController getNavController() {
        // Follows the same two branches as getRootNavController.
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController controller = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            return controller;
        }
        return activity.getRootNavController();
    }

    public final void setToolbarTitle(int titleResId) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            ((MaterialToolbar) activity.findCachedView(ViewIds.main_toolbar)).setTitle(titleResId);
            ((CollapsingToolbarLayout) activity.findCachedView(ViewIds.toolbar_layout)).setTitle(activity.getString(titleResId));
        }
    }

    public final void showMessage(int msgResId) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Uses the app name as the alert title, whereas showTitledMessage takes an explicit
            // title.
            String title = activity.getString(org.belbezo.evc.android.dev.R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_name)");
            String message = activity.getString(msgResId);
            Intrinsics.checkNotNullExpressionValue(message, "getString(msgResId)");
            activity.showAlert(title, message);
        }
    }

    public final void showTitledMessage(int titleResId, int msgResId) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            String title = activity.getString(titleResId);
            Intrinsics.checkNotNullExpressionValue(title, "getString(titleResId)");
            String message = activity.getString(msgResId);
            Intrinsics.checkNotNullExpressionValue(message, "getString(msgResId)");
            activity.showAlert(title, message);
        }
    }

    /**
     * Acts only when the bar is not already in the requested state.
     */
    public final void setBackButtonVisible(boolean visible) {
        // Toggles MainActivity's bottom bar, checking the static MainActivity.bottomBarVisible
        // flag shared by all instances; setNavigationVisible, by contrast, calls show or hide
        // unconditionally.
        if (visible) {
            if (!MainActivity.bottomBarVisible) {
                MainActivity activity = getMainActivity();
                if (activity != null) {
                    activity.showBottomBar();
                }
            }
        } else {
            if (MainActivity.bottomBarVisible) {
                MainActivity activity = getMainActivity();
                if (activity != null) {
                    activity.hideBottomBar();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so they are not held after the view is gone; a subclass that
        // overrides clearViewCache has its own clearing run here instead.
        clearViewCache();
    }

    public BaseNavFragment() {
        super();
        // SYNCHRONIZED mode makes each Koin lookup run once, even if several threads request the
        // value at the same time.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        cacheLazy = kotlin.LazyKt.lazy(mode, new CacheLazy(this, null, null));
        syncLazy = kotlin.LazyKt.lazy(mode, new SyncLazy(this, null, null));
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final BaseActivity getBaseActivity() {
        // A null or non-BaseActivity host yields null, which the helpers treat as a signal to do
        // nothing.
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public final PreferencesStore getCacheService() {
        // The first call triggers the Koin lookup in CacheLazy; later calls return the same
        // instance.
        return (PreferencesStore) cacheLazy.getValue();
    }

    public final com.google.gson.Gson getSyncService() {
        // Follows the same pattern through SyncLazy, which resolves a Gson instance.
        return (com.google.gson.Gson) syncLazy.getValue();
    }

    public final MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MainActivity ? (MainActivity) activity : null;
    }

    public final void setActivitySubtitle(String subtitle) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.setSubtitle(subtitle);
        }
    }

    public final void showAppMessage(int msgResId) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showAppMessage(msgResId);
        }
    }

    public final void setActivityMessage(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Routes the text to the host's error display rather than a plain message.
            activity.showErrorMessage(message);
        }
    }

    public final void showConfirmDialog(String title, String msg, ConfirmCallback listener) {
        // Null arguments throw before the host is checked, even when no activity is attached.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(listener, "listener");
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showAlertWithCallback(title, msg, listener);
        }
    }

    public void setProgressVisible(boolean visible) {
        // Works with any BaseActivity host, whereas setRefreshing and setRefreshingWithDefaults
        // need a MainActivity.
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.setProgressVisible(visible);
        }
    }

    public final void setRefreshing(boolean refreshing, boolean waiting) {
        // The waiting flag is not used; only refreshing drives the progress indicator.
        BaseActivity activity = getMainActivity();
        if (activity != null) {
            activity.setProgressVisible(refreshing);
        }
    }

    /** Shows or hides MainActivity's bottom navigation (other hosts have none). */
    public final void setNavigationVisible(boolean visible) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            if (visible) {
                activity.showBottomBar();
            } else {
                activity.hideBottomBar();
            }
        }
    }

    /** Lets the app bar scroll away with the content (MainActivity's host_container), or pins it. */
    public final void setupAppBar(boolean scrollable) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.setAppBarScrollable(scrollable);
        }
    }
}
