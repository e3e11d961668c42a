/*
 * A login screen that reads a user id from navigation arguments, gathers a four-character PIN from
 * four separate fields and requires a ticked terms box before passing the credentials to a
 * LoginViewModel. The view model is scoped to the host activity, and its LiveData streams drive
 * the progress indicator, the biometric prompt, messages, lockout and the move to the main screen.
 * Views are looked up through an id-keyed cache that is emptied when the view is destroyed.
 * Top-level extension functions route key, editor and click events back into the fragment. With no
 * user id, the buttons are disabled and a dialog is shown whose either choice signs out of Google
 * and returns to splash.
 */
package org.belbezo.evc.android.ui.landing.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavArgsLazy
import app.databinding.ViewIds
import app.drive.signin.GoogleSignInHelper
import app.ui.base.BaseNavFragment
import app.login.viewmodel.LoginViewModel
import app.login.ui.BiometricAuthCallback as LoginBiometricCallback
import app.login.ui.LoginErrorHandler
import app.login.ui.LoginFragmentArgs
import app.login.ui.LoginStateObserver
import app.login.ui.NavigateToMainFunction
import app.common.RevealAnimationSettings
import app.common.listeners.ConfirmCallback
import app.common.hideSoftInput
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.util.setVisible
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEventObserver
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.belbezo.evc.android.ui.webview.WebViewActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

// UI fragment for Login
class LoginFragment : BaseNavFragment() {

    /**
     * Resolved on first read of value in onViewCreated; a fragment started without arguments
     * throws IllegalStateException there.
     */
    private val argsLazy: NavArgsLazy<LoginFragmentArgs> =
        NavArgsLazy(LoginFragmentArgs::class) {
            this@LoginFragment.arguments
                ?: throw IllegalStateException("Fragment " + this@LoginFragment + " has null arguments")
        }
    internal val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            // The owner is the activity's ViewModelStore, so fragments in the same activity share
            // this instance and it outlives the fragment's view. LazyThreadSafetyMode.NONE skips
            // locking, so the first read should come from a single thread.
            getViewModel(null, null, { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) }, LoginViewModel::class, null)
        }
    @JvmField var termsUrl: String? = null
    @JvmField var privacyUrl: String? = null
    /**
     * onBiometricAvailable opens the prompt only while this is false.
     */
    @JvmField var biometricShown: Boolean = false
    @JvmField var username: String? = null
    /**
     * Id-to-view cache used by findViewCached; only valid for the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        viewModel.resource.observe(viewLifecycleOwner, ::onResourceLoaded)
        viewModel.biometricAvailable.observe(viewLifecycleOwner, ::onBiometricAvailable)
        // Message, lockout and finish are wrapped in SingleEventObserver, unlike the plain
        // resource, biometric and loading observers.
        viewModel.message.observe(viewLifecycleOwner, SingleEventObserver(LoginErrorHandler(this) as (String) -> Unit))
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.lockout.observe(viewLifecycleOwner, SingleEventObserver(LoginStateObserver(this) as (Boolean) -> Unit))
        viewModel.finish.observe(viewLifecycleOwner, SingleEventObserver(NavigateToMainFunction(this) as (Boolean) -> Unit))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; keeping them would hand stale views to
        // the next one.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a view of the fragment's layout, caching the result
    fun findViewCached(id: Int): View? {
        // Lookups that return null are not cached, so a later call retries; null is also returned
        // when the fragment has no view.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onResume() {
        super.onResume()
        // check if biometrics available
        username?.let {
            // Runs on every resume when a user id is known; the answer arrives through the
            // biometricAvailable observer.
            viewModel.checkBiometrics(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        username = argsLazy.value.userId

        // Without a user id, initLogin is never called and the only way out is the dialog.
        if (username == null) {
            setButtonsEnabled(false)
            showGoogleDialog()
            return
        }

        viewModel.initLogin()
    }

    fun setButtonsEnabled(enabled: Boolean) {
        findViewCached(ViewIds.create_btn_container)?.let { it.isEnabled = enabled }
        findViewCached(ViewIds.login_button)?.let { it.isEnabled = enabled }
    }

    override fun setProgressVisible(visible: Boolean) {
        findViewCached(ViewIds.login_loading)?.let { setVisible(it, visible) }
    }

    internal fun attemptLogin(username: String?) {
        val activity = activity ?: return
        val pin = pinCode
        if (username != null) {
            // Checks the joined length, not each field: fields "1","2","3","" give "123", length
            // 3, and are rejected.
            if (pin.isBlank() || pin.length != 4) {
                showMessage(R.string.err_msg_invalid_login_code_blank)
                return
            }
            // The checkbox is an ImageView whose selected state means the terms were accepted; the
            // cast throws if the view is missing.
            if (!(findViewCached(ViewIds.login_terms_checkbox) as ImageView).isSelected) {
                showMessage(R.string.login_terms_not_accepted)
                return
            }

            activity.hideSoftInput()
            // disable UI
            findViewCached(ViewIds.create_btn_container)?.let { it.isEnabled = false }
            findViewCached(ViewIds.login_button)?.let { it.isEnabled = false }
            // Throws if the loading view cannot be found.
            setVisible(findViewCached(ViewIds.login_loading)!!, true)

            // loginMode 1 creates a new user with this PIN; any other value logs in with it.
            if (viewModel.loginMode == 1) {
                viewModel.userCreateNew(username, pin)
            } else {
                viewModel.loginPin(username, pin)
            }
            (findViewCached(ViewIds.login_pin_code_1) as TextInputEditText?)?.text?.clear()
            (findViewCached(ViewIds.login_pin_code_2) as TextInputEditText?)?.text?.clear()
            (findViewCached(ViewIds.login_pin_code_3) as TextInputEditText?)?.text?.clear()
            (findViewCached(ViewIds.login_pin_code_4) as TextInputEditText?)?.text?.clear()
        } else {
            showGoogleDialog()
        }
    }

    /**
     * Confirm and cancel both lead to sign-out and the splash screen.
     */
    protected fun showGoogleDialog() {
        val title = getString(R.string.msg_title_google)
        val message = getString(R.string.msg_body_google)
        val callback: ConfirmCallback = object : ConfirmCallback {
            override fun onConfirm(text: String) {
                logoutAndGoToSplash()
            }

            override fun onCancel() {
                logoutAndGoToSplash()
            }
        }
        showConfirmDialog(title, message, callback)
    }

    /**
     * Each field is trimmed and the four are joined in order; " 1","2 ","3","4" gives "1234". Each
     * cast is non-null, so a missing field throws.
     */
    internal val pinCode: String
        get() = "${(findViewCached(ViewIds.login_pin_code_1) as TextInputEditText).text.toString().trim()}${(findViewCached(ViewIds.login_pin_code_2) as TextInputEditText).text.toString().trim()
        }${(findViewCached(ViewIds.login_pin_code_3) as TextInputEditText).text.toString().trim()}${(findViewCached(ViewIds.login_pin_code_4) as TextInputEditText).text.toString().trim()
        }"

    val viewModel: LoginViewModel
        get() = viewModelLazy.value as LoginViewModel

    private fun onLoadingChanged(loading: Boolean) {
        setProgressVisible(loading)
    }

    private fun onBiometricAvailable(available: Boolean) {
        // The prompt needs all of: loginMode 0, biometrics available, the stored preference set
        // (default false) and no earlier prompt. The host activity must be a LoginActivity or the
        // cast throws.
        if (viewModel.loginMode == 0 && available && cacheService.preferences.getBoolean("DocuSAFE:BiometricEnabled", false) && biometricShown.not()) {
            (activity as LoginActivity).showBiometricDialog(LoginBiometricCallback(this))
        }
    }

    private fun onResourceLoaded(res: AppResource?) {
        // A null resource clears both URLs.
        termsUrl = res?.termsUrl
        privacyUrl = res?.privacyUrl
    }

    private fun logoutAndGoToSplash() {
        val activity = activity ?: return
        // Signs out first, then navigates to splash with an empty argument bundle.
        GoogleSignInHelper.INSTANCE.signOut(activity.application)
        navController.navigate(R.id.action_global_dest_splash, Bundle(), null, null)
    }

}


internal fun LoginFragment.onPin2Key(view: View?, keyCode: Int, event: KeyEvent) =
    clearPinField(ViewIds.login_pin_code_2, ViewIds.login_pin_code_1, event)

internal fun LoginFragment.onPin3Key(view: View?, keyCode: Int, event: KeyEvent) =
    clearPinField(ViewIds.login_pin_code_3, ViewIds.login_pin_code_2, event)

internal fun LoginFragment.onPin4Key(view: View?, keyCode: Int, event: KeyEvent) =
    clearPinField(ViewIds.login_pin_code_4, ViewIds.login_pin_code_3, event)

/**
 * On a delete key press in an empty field, textId, the previous field viewId is cleared and
 * focused. For example, delete in an empty field 3 empties field 2 and moves focus there.
 * Returning false leaves the event unconsumed, so the field's normal delete handling still runs.
 */
internal fun LoginFragment.clearPinField(textId: Int, viewId: Int, event: KeyEvent): Boolean {
    if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
        if ((findViewCached(textId) as TextInputEditText?)?.length() == 0) {
            (findViewCached(viewId) as TextInputEditText?)?.setText("")
            (findViewCached(viewId) as TextInputEditText?)?.requestFocus()
        }
    }
    return false
}

internal fun LoginFragment.onEditorAction(activity: FragmentActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Only the Go action is handled: the keyboard is hidden, login is tried with the stored user
    // id and the action is consumed.
    if (actionId == EditorInfo.IME_ACTION_GO) {
        activity.hideSoftInput()
        attemptLogin(username)
        return true
    }
    return false
}

// Reveal animation origin and size from the login button
internal fun LoginFragment.buttonBounds(): RevealAnimationSettings {
    val button = findViewCached(ViewIds.login_button) as MaterialButton

    // x and y are the button's position within its parent, so with x=100 and width=200 the center
    // is 200.0. toInt then truncates any fraction.
    val buttonCenterX = button.run { x + width / 2f }
    val buttonCenterY = button.run { y + height / 2f }
    val centerX = buttonCenterX.toInt()
    val centerY = buttonCenterY.toInt()
    return RevealAnimationSettings(centerX, centerY, button.width, button.height)
}

// UI handlers
internal fun LoginFragment.onLoginClicked(view: View) {
    attemptLogin(username)
}

internal fun LoginFragment.onLoginButtonClicked(view: View) {
    attemptLogin(username)
}

internal fun LoginFragment.onTermsCheckClicked(view: View) {
    val checkbox = findViewCached(ViewIds.login_terms_checkbox) as ImageView
    checkbox.isSelected = !(findViewCached(ViewIds.login_terms_checkbox) as ImageView).isSelected
    // The box is toggled first, then the buttons are enabled only when it is now selected and the
    // PIN has exactly 4 characters.
    setButtonsEnabled((findViewCached(ViewIds.login_terms_checkbox) as ImageView).isSelected && pinCode.length == 4)
}

internal fun LoginFragment.openUrl(url: String?) {
    val activity = activity
    // Does nothing when the fragment is detached or the URL is null or empty.
    if (activity != null && !url.isNullOrEmpty()) {
        WebViewActivity.start(activity, url, null)
    }
}
