/*
 * Routes links from the settings screen. onDeepLink parses the string into a Uri, takes its last
 * path segment for a fixed host, and maps four known segments to fragment actions. onUrl opens the
 * URL in WebViewActivity. ResourceAdapter's row clicks are one caller of both methods.
 */
package app.settings.more;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.common.AppUtilsKt;
import app.common.link.LinkCallback;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.ui.main.more.MoreFragment;
import org.belbezo.evc.android.ui.webview.WebViewActivity;

public final class MoreDeepLinkHandler implements LinkCallback {
    public final MoreFragment fragment;

    public MoreDeepLinkHandler(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    public final void onDeepLink(String str) {
        Intrinsics.checkParameterIsNotNull(str, "deepLink");
        Uri uri;
        Intrinsics.checkParameterIsNotNull(str, "uriString");
        // A parse exception is logged and treated as no link, so a bad string never reaches the
        // switch.
        try {
            uri = Uri.parse(str);
        } catch (Exception exc) {
            EvcApp.Companion.logException(exc, "DocuSAFE:App");
            uri = null;
        }
        Uri uriString = uri;
        if (uriString != null) {
            String link = AppUtilsKt.getLastPathSegmentForHost(uriString, "docusafe");
            // A null segment ends handling without any action.
            if (link != null) {
                MoreFragment moreFragment = this.fragment;
                switch (link) {
                    case "change_pin":
                        moreFragment.navigateToChangePin();
                        break;
                    case "delete_account":
                        moreFragment.showDeleteAccountDialog();
                        break;
                    case "log_out":
                        moreFragment.showLogoutDialog();
                        break;
                    case "recover_files":
                        moreFragment.showRestoreDocumentsDialog();
                        break;
                    // An unknown segment is ignored; for example, a last segment of settings does
                    // nothing.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void onUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "urlString");
        FragmentActivity activity = this.fragment.getActivity();
        // When the fragment has no activity, the URL is dropped. The third start argument is
        // passed as null.
        if (activity != null) {
            WebViewActivity.Companion.start(activity, str, null);
        }
    }
}
