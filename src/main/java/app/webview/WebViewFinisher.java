/*
 * Callback that closes the web view activity whatever the user chooses; confirming with any string
 * and cancelling both call finish.
 */
package app.webview;

import app.common.listeners.ConfirmCallback;

import org.belbezo.evc.android.ui.webview.WebViewActivity;

public final class WebViewFinisher implements ConfirmCallback {
    public final WebViewActivity webViewActivity;

    public WebViewFinisher(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onConfirm(String str) {
        webViewActivity.finish();
    }

    @Override
    public void onCancel() {
        webViewActivity.finish();
    }
}
