/*
 * Runs the Google sign-in step of the landing flow and decides where the user goes once an account
 * id is known. A LoginViewModel scoped to the host activity feeds four observers: loading drives
 * the progress view, resource wires the buttons and checks for an earlier account, stores either
 * navigate to login or open a restore dialog, and message is forwarded to the activity. A new
 * sign-in goes from startSignIn through onActivityResult and handleSignInAccount. An earlier
 * account goes straight from onResourceChanged. Both paths set userId before fetchUserStores, so
 * the navigation bundle carries the id.
 */
package org.belbezo.evc.android.ui.landing.welcome

import android.content.ComponentCallbacks
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.databinding.ViewIds
import app.common.disableView
import app.common.enableView
import app.common.formatShortDate
import app.common.setVisible
import app.drive.GoogleDriveServiceProvider
import app.login.viewmodel.LoginViewModel
import app.ui.base.BaseNavFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEventObserver
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.ui.webview.WebViewActivity

class WelcomeFragment : BaseNavFragment() {

    /**
     * Resolved from Koin on first access, which is the first tap on the sign-in button. The
     * synchronized mode locks that first creation.
     */
    private val googleClient: GoogleSignInClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SignInViewModelProvider(this))

    /**
     * Built by WelcomeViewModelProvider with the activity as owner, so it is the same instance
     * other fragments of that activity get. No locking is used, and the first access happens in
     * onActivityCreated.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE, WelcomeViewModelProvider(this))

    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated. Stores and message pass through
        // SingleEventObserver before reaching their callbacks.
        viewModel.loading.observe(viewLifecycleOwner, this::onSignInLoadingChanged)
        viewModel.remoteStores.observe(viewLifecycleOwner, SingleEventObserver(RemoteStoresCallback(this)))
        viewModel.resource.observe(viewLifecycleOwner, this::onResourceChanged)
        viewModel.message.observe(viewLifecycleOwner, SingleEventObserver(ErrorMessageCallback(this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // move animated shared elements
        val transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // A move transition animates the shared elements coming from the previous screen.
        sharedElementEnterTransition = transition
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away, and the reference is cleared so the
        // next store list builds a new dialog.
        restoreDialog?.dismiss()
        restoreDialog = null
        super.onDestroyView()
    }

    override fun setProgressVisible(
        visible: Boolean
    ) {
        // The view lookups return null once the view is gone, which turns this into a no-op. While
        // loading, the sign-in button is disabled so a second sign-in cannot start.
        welcome_loading?.isVisible = visible
        if (visible) {
            welcome_sign_in?.disableView()
        } else {
            welcome_sign_in?.enableView()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only RC_SIGN_IN is handled; results with any other request code are ignored.
        when (requestCode) {
            RC_SIGN_IN -> when (resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    // The account is only handled through the success listener of the completed
                    // task.
                    if (data != null) {
                        // complete the sign-in from the returned intent
                        val completeTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                        completeTask
                            .addOnSuccessListener { account ->
                                handleSignInAccount(account)
                            }
                    }
                }
                AppCompatActivity.RESULT_CANCELED -> {
                    // user cancel
                }
                else -> {
                    // Any result code other than OK or CANCELED shows the default error message.
                    setActivityMessage(getString(R.string.err_msg_default))
                }
            }

        }
    }

    // sign-in ui

    private fun startSignIn(
        view: View?
    ) {
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(googleClient.signInIntent, RC_SIGN_IN)
    }

    // resource callbacks

    private var signInUrl: String? = null

    // the layout's views (looked up in the current view)
    private val welcome_loading: View? get() = view?.findViewById(ViewIds.welcome_loading)
    private val welcome_sign_in: View? get() = view?.findViewById(ViewIds.welcome_sign_in)
    private val explain_sign_in: View? get() = view?.findViewById(ViewIds.explain_sign_in)

    private fun onResourceChanged(
        resource: AppResource?
    ) {
        // The URL is stored before the activity check, so openExplainPage reads the latest value
        // even when this call returns early.
        signInUrl = resource?.googleSignInUrl
        val ctx = activity ?: return

        // Listeners are attached again on every resource emission because the views may belong to
        // a new view instance.
        welcome_sign_in
            ?.setOnClickListener(this::startSignIn)


        explain_sign_in
            ?.also { it.setOnClickListener(this::openExplainPage) }
            ?.also {
                // The link shows only for a non-blank URL; a null or whitespace-only value hides
                // it.
                it.setVisible(signInUrl.isNullOrBlank().not())
            }

        // An account kept from an earlier sign-in skips the button flow. An account with no id
        // shows a message and leaves the user on this screen.
        val lastAccount = GoogleSignIn.getLastSignedInAccount(ctx)
        if (null != lastAccount) {
            val userId = lastAccount.id
            if (null == userId) {
                setActivityMessage(getString(R.string.msg_body_google))
            } else {
                // user is ready to go
                this.userId = userId
                fetchUserStores()
                return
            }
        }
        val anim = AnimationUtils.loadAnimation(ctx, R.anim.zoom_appear).apply {
            interpolator = AnticipateOvershootInterpolator()
            duration = 700
        }
    }

    private fun openExplainPage(view: View?) {
        val ctx = activity ?: return
        // With no URL stored, tapping the link does nothing.
        signInUrl?.let { url -> WebViewActivity.start(ctx, url, null) }
    }

    // sign-in account

    private var userId: String? = null

    private fun fetchUserStores() {
        // The Drive service is assigned first so it is in place when verifyDataSource runs.
        viewModel.resourceCache = GoogleDriveServiceProvider.INSTANCE.getService(viewModel.appContext)
        viewModel.verifyDataSource()
    }

    private fun handleSignInAccount(
        account: GoogleSignInAccount
    ) {
        // An account without an id shows a message and stops here, so userId keeps its previous
        // value.
        val userId = account.id

        // can be null
        if (userId == null) {
            setActivityMessage(getString(R.string.msg_body_google))
            return
        }
        // Set before fetchUserStores because onStoresLoaded puts this value in the navigation
        // bundle.
        this.userId = userId

        // can be null as well
        cacheService.setUserName(account.displayName ?: "")

        fetchUserStores()
    }

    // existing data callbacks

    private var restoreDialog: AlertDialog? = null

    private fun onStoresLoaded(
        stores: List<RemoteStore>
    ) {
        // No remote stores means a new user, who goes to login with the userId argument. Otherwise
        // the user chooses a store to restore.
        if (stores.isEmpty()) {
            findNavController().navigate(
                R.id.action_welcome_to_login,
                bundleOf("userId" to this.userId)
            )
        } else {

            // ask user to restore

            var selectedIndex = 0
            // Each label combines the device with its short created date, in the same order as
            // stores, so a dialog index maps straight onto the list.
            val storeNames = stores.map {
                "${it.device} (Created: ${it.createdDate?.formatShortDate()})"
            }.toTypedArray()

            // Rebuilt for each store list, so the names and selection match the current stores.
            restoreDialog?.dismiss()
            restoreDialog = null
            if (restoreDialog == null) {
                val dialogBuilder = AlertDialog.Builder(requireContext())

                // build dialog ui
                dialogBuilder.setTitle(getString(R.string.msg_title_restore))
                // The click handler updates the captured selectedIndex. Since it starts at 0,
                // pressing OK without touching the list restores the first store.
                dialogBuilder.setSingleChoiceItems(
                    storeNames,
                    selectedIndex
                ) { dialog, which -> selectedIndex = which }

                dialogBuilder.setPositiveButton(R.string.btn_ok) { dialog, which ->
                    onRestoreConfirmed(stores, selectedIndex, dialog, which)
                }
                dialogBuilder.setNegativeButton(R.string.btn_cancel) { dialog, which ->
                    onRestoreCancelled(dialog, which)
                }

                // The dialog cannot be cancelled, so the user must press OK or Cancel, and each of
                // those calls storeDevice.
                dialogBuilder.setCancelable(false)

                restoreDialog = dialogBuilder.create()
            }

            // dialog is not open show it
            if (restoreDialog?.isShowing == false) {
                restoreDialog?.show()
            }
        }
    }

    // restore dialog callbacks

    private fun onRestoreConfirmed(
        remoteStores: List<RemoteStore>,
        index: Int,
        dialog: DialogInterface,
        which: Int
    ) {
        // The index is always valid because the choices were built from this same list.
        viewModel.storeDevice(remoteStores[index])
        dialog.dismiss()
    }

    private fun onRestoreCancelled(
        dialog: DialogInterface,
        which: Int
    ) {
        // Dismissing comes before storeDevice, matching the order in onRestoreConfirmed.
        dialog.dismiss()

        // add new store
        viewModel.storeDevice()
    }

    // sign-in loading

    private fun onSignInLoadingChanged(
        loading: Boolean
    ) {
        setProgressVisible(loading)
    }

    /**
     * These adapters are passed to SingleEventObserver. Each one forwards the event to a private
     * method of the fragment.
     */
    private class RemoteStoresCallback(private val fragment: WelcomeFragment) : Function1<List<RemoteStore>, Unit> {
        override fun invoke(stores: List<RemoteStore>): Unit = fragment.onStoresLoaded(stores)
    }

    /**
     * The activity serves as both the ViewModel store owner and the saved-state owner, which
     * scopes the view model to the activity.
     */
    private class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelOwner> {
        override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }

    private class ErrorMessageCallback(private val fragment: WelcomeFragment) : Function1<String?, Unit> {
        override fun invoke(message: String?): Unit = fragment.setActivityMessage(message)
    }

    /**
     * Resolves the client from Koin with no qualifier or parameters; the fragment is passed in as
     * the ComponentCallbacks.
     */
    private class SignInViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<GoogleSignInClient> {
        private val qualifier: Qualifier? = null
        private val parameters = null

        override fun invoke(): GoogleSignInClient = callbacks.get<GoogleSignInClient>(qualifier, parameters)
    }

    /**
     * Calls getViewModel with no state bundle and no parameters, using the activity-owner factory
     * above.
     */
    private class WelcomeViewModelProvider(private val fragment: Fragment) : Function0<LoginViewModel> {
        private val qualifier: Qualifier? = null
        private val parameters = null
        private val state: (() -> Bundle)? = null
        private val factory: () -> ViewModelOwner = ActivityViewModelFactory(fragment)

        override fun invoke(): LoginViewModel =
            fragment.getViewModel(qualifier, state, factory, LoginViewModel::class, parameters)
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult to pick out the sign-in result.
         */
        private const val RC_SIGN_IN = 1001
    }
}
