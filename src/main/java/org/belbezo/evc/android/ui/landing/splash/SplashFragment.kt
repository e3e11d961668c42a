/*
 * Shows the splash screen and routes its buttons. Read more opens the splash welcome page.
 * Continue goes to welcome when a stored user id exists and to onboarding otherwise. hasUserId is
 * read from cached preferences in onViewCreated, so the Continue choice reflects the value at view
 * creation.
 */
package org.belbezo.evc.android.ui.landing.splash

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.FragmentNavigatorExtras

import com.google.android.material.button.MaterialButton

import app.databinding.ViewIds
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseNavFragment

class SplashFragment : BaseNavFragment() {

    /**
     * Stays false if onViewCreated runs without an activity, which sends Continue to onboarding.
     */
    var hasUserId = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // True only when preferences hold a non-null string under this key; the string's
            // content is not checked.
            hasUserId = cacheService.preferences.getString(
                "DocuSAFE:UserId",
                null
            ) != null
            requireView().findViewById<MaterialButton>(ViewIds.splash_continue)
                .setOnClickListener(::onContinueClicked)


            val description = SpannableString(getString(R.string.intro_landing_welcome_by_storing_documentation))

            with(requireView().findViewById<TextView>(ViewIds.tv_description)) {
                this?.setText(description)
            }
            with(requireView().findViewById<TextView>(ViewIds.tv_description)) {
                // LinkMovementMethod lets link spans in the description respond to taps.
                this?.movementMethod = LinkMovementMethod.getInstance()               // make links clickable
            }

            requireView().findViewById<TextView>(ViewIds.btn_read_more)
                .setOnClickListener(::onReadMoreClicked)
        }
    }

    private fun onReadMoreClicked(view: View) {
        navController.navigate(
            R.id.action_splash_to_splash_welcome, Bundle(), null, null
        )
    }

    override fun clearViewCache() {
    }

    private fun onContinueClicked(view: View) {
        when(hasUserId){
            true -> {
                // Users with a stored id reach welcome with the logo as a shared element, paired
                // by the transition name taken from the logo's content-description string.
                navController.navigate(
                    R.id.action_splash_to_welcome,
                    Bundle(),
                    null,
                    FragmentNavigatorExtras(
                        requireView().findViewById<ImageView>(ViewIds.splash_logo)
                                to getString(R.string.content_desc_ic_landing_logo)
                    )
                )
            }
            else -> {
                navController.navigate(
                    R.id.action_splash_to_onboarding, Bundle(), null, null
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
