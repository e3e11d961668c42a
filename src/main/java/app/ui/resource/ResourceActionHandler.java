/*
 * Turns taps on resource list entries into app actions for the resource screen. Deep-link strings
 * are parsed and routed by their last path segment under the "docusafe" host, and web URLs open in
 * a web view activity. The handler keeps the fragment it acts for and uses it for navigation,
 * error messages and the hosting activity.
 */
package app.ui.resource;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;

import app.common.AppUtilsKt;
import app.common.link.LinkCallback;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.resource.ResourceFragment;
import org.belbezo.evc.android.ui.webview.WebViewActivity;

public final class ResourceActionHandler implements LinkCallback {


    public final ResourceFragment fragment;

    public ResourceActionHandler(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeepLink(String url) {
        Uri uri = null;
        // A string that fails to parse is logged, and uri stays null, so the tap does nothing.
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            EvcApp.Companion.logException(e, "DocuSAFE:App");
        }
        if (uri != null) {
            String path = AppUtilsKt.getLastPathSegmentForHost(uri, "docusafe");
            if (path != null) {
                // "intro" opens the tutorial destination and any other segment shows the default
                // error. When the helper returns null, nothing happens.
                if (Intrinsics.areEqual(path, "intro")) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.dest_tutorial,
                            null, null, null);
                } else {
                    fragment.showMessage(R.string.err_msg_default);
                }
            }
        }
    }

    @Override
    public void onUrl(String url) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment with no activity makes getActivity return null, so the URL is dropped without
        // opening anything.
        if (activity != null) {
            WebViewActivity
                    .Companion.start(activity, url, null);
        }
    }
}
