package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.databinding.ViewIds;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.text.StringsKt;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.ui.webview.WebViewActivity;

/**
 * *************************************************************************************************
 * FILENAME :    WebViewPageClient
 * <p>
 * DESCRIPTION : Controls the web view page loading states
 * <p>
 * **************************************************************************************************
 */
public final class WebViewPageClient extends WebViewClient {

    public final WebViewActivity activity;

    /**
     * Constructor
     *
     * @param activity The activity hosting the web view
     */
    public WebViewPageClient(WebViewActivity activity){
        this.activity = activity;
    }

    /** Called when the page starts loading
     *
     * @param view The web view that is loading
     * @param url The url being loaded
     * @param favicon The favicon of the url
     */
    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Shows the progress indicator for each new page. onPageFinished hides it again.
        app.common.AppUtilsKt.setVisible((CircularProgressIndicator) activity.findCachedView(ViewIds.progress), true);
    }

    /**
     * Called by the web view when the page finished loading
     *
     * @param view The web view that is loading
     * @param url The url being loaded
     */
    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);

        // The indicator is hidden before the url checks, so it goes away even when the url is null
        // or cannot be parsed.
        app.common.AppUtilsKt.setVisible((CircularProgressIndicator) activity.findCachedView(ViewIds.progress), false);

        if (url != null){
            Uri uri = null;
            // A parse failure is only logged, and the toolbar styling below is then skipped.
            try {
                uri = Uri.parse(url);
            } catch (Exception e){
                EvcApp.Companion.logException(e, "DocuSAFE:App");
            }
            if (uri != null){
                final String host = uri.getHost();
                // The result of this host check is not used
                if (host != null && host.hashCode() == -481444654){
                    host.equals("docs-host.example");
                }
                // Every page whose url parses gets the close-style toolbar, whatever its host.
                activity.styleToolbarForClose();
            }
        }

        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null){
            // The same title text is set on the action bar here and on the collapsing toolbar
            // below. A missing web view or page title passes null to both.
            String title = view == null ? null : view.getTitle();
            actionBar.setTitle(
                title == null ? null : StringsKt.trim((CharSequence) StringsKt.removeSuffix(title, "- example-content")).toString()
            );
        }

        String toolbarTitle = view == null ? null : view.getTitle();
        ((CollapsingToolbarLayout) activity.findCachedView(ViewIds.collapse_toolbar))
                .setTitle(toolbarTitle == null ? null : StringsKt.trim((CharSequence) StringsKt.removeSuffix(toolbarTitle, "- example-content")).toString());
    }

    /**
     * Called by the web view when a link is tapped; links that are not http or https
     * are opened outside the app
     *
     * @param view The web view that is loading
     * @param request The web request being loaded
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
        String scheme;
        Uri url;
        // Only http and https stay inside the web view, by returning false. Every other scheme,
        // and a request without a url, falls through to an ACTION_VIEW intent.
        if (((request == null || (url = request.getUrl()) == null) ? null : url.getScheme()) != null) {
            scheme = request.getUrl().getScheme();

            if (scheme != null) {
                // Each hash case is confirmed with equals, so a scheme that only shares the hash
                // is also sent outside.
                switch (scheme.hashCode()) {
                    case 3213448:
                        if (scheme.equals("http")) return false;
                        else break;
                    case 99617003:
                        if (scheme.equals("https")) {
                            request.getUrl().getHost();
                            return false;
                        } else break;
                }
            }
        }

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(request == null || (url = request.getUrl()) == null ? null : url.toString()));
            // Auto-lock is switched off before another app is started. It is switched back on if
            // no app can handle the link.
            EvcApp.Companion.setLockEnabled(false);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException){
            EvcApp.Companion.setLockEnabled(true);
            EvcApp.Companion.logException(activityNotFoundException, "DocuSAFE:App");
        }
        return true;
    }
}
