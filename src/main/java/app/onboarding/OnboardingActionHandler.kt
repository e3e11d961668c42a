/*
 * Handles link taps from the onboarding adapter for an OnboardingFragment. Known span keys open
 * titled messages or a help web page, and other keys are ignored. Subheader taps fetch resources
 * on the IO dispatcher before opening the device-security page.
 */
package app.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.adapter.OnboardingAdapter
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.onboarding.OnboardingFragment
import org.belbezo.evc.android.ui.webview.WebViewActivity

internal class OnboardingActionHandler(
    private val mFragment: OnboardingFragment
) : OnboardingAdapter.OnboardingListener {

    override fun onLinkSpanClicked(key: String?) {
        if (key == null) return
        when (key) {
            "screencast" -> mFragment.showTitledMessage(
                R.string.msg_title_screencast,
                R.string.msg_body_screencast
            )
            "screenshot" -> mFragment.showTitledMessage(
                R.string.msg_title_screenshot,
                R.string.msg_body_screenshot
            )
            "pin" -> mFragment.showTitledMessage(R.string.msg_title_pin, R.string.msg_body_pin)
            "get_help" -> {
                // Returns quietly if the fragment is detached, since the activity is needed both
                // to read the link string and to start the web view.
                val act = mFragment.activity ?: return
                WebViewActivity.start(act, act.getString(R.string.get_help_now_link), null)
            }
        }
    }

    override fun onSubHeaderLinkClicked(url: String) {
        // Tied to the view lifecycle, so the coroutine is cancelled when the fragment's view is
        // destroyed.
        mFragment.viewLifecycleOwner.lifecycleScope.launch {
            val context = mFragment.requireContext()
            val resource = withContext(Dispatchers.IO) {
                mFragment.lazyService.getResources(true, context)
            }

            // Nothing opens if the resources or their deviceSecurity value are null.
            resource?.deviceSecurity?.let {
                WebViewActivity.start(mFragment.requireActivity(), it, null)
            }
        }
    }
}
