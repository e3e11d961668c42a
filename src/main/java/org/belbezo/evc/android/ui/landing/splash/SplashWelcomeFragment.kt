/*
 * Shows the welcome page opened from the splash screen, with a close icon that goes back.
 */
package org.belbezo.evc.android.ui.landing.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.databinding.ViewIds
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseNavFragment

class SplashWelcomeFragment : BaseNavFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            requireView().findViewById<ImageView>(ViewIds.action_close)
                ?.setOnClickListener(::onCloseClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        // navigateUp returns to the previous destination on the back stack, which is the splash
        // screen when this page was opened from it.
        navController.navigateUp()
    }

    override fun clearViewCache() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
