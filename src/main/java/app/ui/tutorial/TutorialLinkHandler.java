/*
 * Handles link taps from the onboarding pages of the tutorial fragment. A link key either opens
 * the help page in WebViewActivity or selects a pair of title and body strings, which the fragment
 * shows as a titled message. Null and unknown keys do nothing. Sub-header links pass their URL
 * straight to WebViewActivity.
 */
package app.ui.tutorial;

import android.app.Activity;

import app.ui.base.BaseNavFragment;
import onboarding.adapter.OnboardingAdapter.OnboardingListener;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.tutorial.TutorialFragment;
import org.belbezo.evc.android.ui.webview.WebViewActivity;

public final class TutorialLinkHandler implements OnboardingListener {

    public final TutorialFragment fragment;

    public TutorialLinkHandler(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSpanClicked(String s) {
        if (s == null) {
            return;
        }

        BaseNavFragment navFragment = fragment;
        int titleRes;
        // Starts as the screencast body, which the screencast case keeps; the other message cases
        // overwrite it.
        int bodyRes = R.string.msg_body_screencast;
        switch (s) {
            case "get_help": {

                // Null when the fragment is not attached; in that case the tap is ignored and no
                // page opens.
                Activity activity = fragment.getActivity();

                if (activity == null) {
                    return;
                }

                WebViewActivity.Companion
                        .start(activity, activity.getString(R.string.get_help_now_link), null);
                return;
            }
            case "screencast":
                titleRes = R.string.msg_title_screencast;
                break;
            case "screenshot":
                titleRes = R.string.msg_title_screenshot;
                bodyRes = R.string.msg_body_screenshot;
                break;
            case "pin":
                titleRes = R.string.msg_title_pin;
                bodyRes = R.string.msg_body_pin;
                break;
            // Keys outside the three message cases return here, so showTitledMessage never runs
            // without a title.
            default:
                return;
        }

        navFragment.showTitledMessage(titleRes, bodyRes);
    }

    @Override
    public void onSubHeaderLinkClicked(String url) {
        // requireActivity throws IllegalStateException when the fragment is not attached, unlike
        // the guarded help case above.
        WebViewActivity.Companion.start(fragment.requireActivity(), url, null);
    }
}
