/*
 * Bottom sheet that lists home actions as buttons taken from the main view model's resource data.
 * The constructor only sets up two lazies and a link callback. The adapter is first built in
 * onViewCreated, where it is attached to the RecyclerView, and the view model is first resolved in
 * onActivityCreated, where the sheet starts observing the resource. Each non-null resource
 * replaces the adapter's items, and taps on URL items open a web view screen.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.databinding.ViewIds;
import app.common.link.LinkCallback;
import app.main.MainViewModel;
import app.ui.sheet.buttons.ButtonAdapter;
import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.resource.AppResource;
import org.belbezo.evc.android.models.resource.ResourceItem;
import org.belbezo.evc.android.ui.webview.WebViewActivity;

public final class MainBottomSheet extends BottomSheetDialogFragment {
    /**
     * Built on first read with the link listener; the default Kotlin lazy mode synchronizes that
     * first creation.
     */
    public final Lazy adapter$delegate;
    public final LinkCallback linkListener;
    /**
     * Resolved without locking (LazyThreadSafetyMode.NONE), so its first read must happen on a
     * single thread.
     */
    public final Lazy viewModel$delegate;
    /**
     * Views looked up by id in the current view hierarchy. The map is cleared in onDestroyView, so
     * a recreated view is not served views from the old one.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * A null resource is ignored. Otherwise the list is replaced, not merged: clearing before
     * addAll means a list of 3 items that arrives after one of 5 leaves exactly 3, and
     * notifyDataSetChanged redraws every row.
     */
    public static final void onResourcesChanged$lambda$1(MainBottomSheet mainBottomSheet, AppResource appResource) {
        Intrinsics.checkNotNullParameter(mainBottomSheet, "this$0");
        if (appResource != null) {
            ButtonAdapter buttonAdapter = (ButtonAdapter) mainBottomSheet.adapter$delegate.getValue();
            List<ResourceItem> homeActionList = appResource.getHomeActionList();
            if (buttonAdapter != null) {
                Intrinsics.checkNotNullParameter(homeActionList, "data");
                buttonAdapter.items.clear();
                buttonAdapter.items.addAll(homeActionList);
                buttonAdapter.notifyDataSetChanged();
                return;
            }
            throw null;
        }
    }

    public MainBottomSheet() {
        MainBottomSheetStoreOwner storeOwner = new MainBottomSheetStoreOwner(this);
        // The store-owner lambda points the lookup at the hosting activity's ViewModelStore;
        // qualifier, state and parameters are passed as null.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainViewModelResolver(this, null, null, storeOwner, null));
        // builds the adapter on first use, bound to the link listener
        final class AdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Reads linkListener when the lazy first runs, after the constructor has finished,
                // so it gets the listener even though that field is assigned below.
                return new ButtonAdapter(MainBottomSheet.this.linkListener);
            }

            public AdapterFactory() {
                super(0);
            }
        }
        this.adapter$delegate = LazyKt.lazy(new AdapterFactory());
        this.linkListener = new LinkCallback() {
            @Override
            public void onUrl(String urlString) {
                Intrinsics.checkNotNullParameter(urlString, "urlString");
                // When no activity is attached, the URL is dropped instead of starting the web
                // view.
                FragmentActivity activity = MainBottomSheet.this.getActivity();
                if (activity != null) {
                    WebViewActivity.Companion.start(activity, urlString, null);
                }
            }

            @Override
            public void onDeepLink(String deepLink) {
                Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainViewModel) this.viewModel$delegate.getValue()).getResource().observe(getViewLifecycleOwner(), resource -> onResourcesChanged$lambda$1(this, resource));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_main_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Nothing is wired if the sheet has no activity.
        if (getActivity() != null) {
            int recyclerViewId = ViewIds.main_bottom_sheet_recycler_View;
            Map<Integer, View> map = this.viewCache;
            // Cache first, then findViewById on the root. A hit is cached; a miss or a missing
            // root leaves found null and caches nothing.
            View found = map.get(recyclerViewId);
            if (found == null) {
                View root = getView();
                if (root != null) {
                    found = root.findViewById(recyclerViewId);
                    if (found != null) {
                        map.put(recyclerViewId, found);
                    } else {
                        found = null;
                    }
                } else {
                    found = null;
                }
            }
            RecyclerView recyclerView = (RecyclerView) found;
            if (recyclerView != null) {
                // Orientation 1 is vertical, in non-reversed order. Reading the adapter lazy here
                // is what creates the ButtonAdapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                recyclerView.setAdapter((ButtonAdapter) this.adapter$delegate.getValue());
            }
        }
    }
}
