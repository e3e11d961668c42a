/*
 * Base activity for the app's screens, with dialog helpers, cached view lookups, navigation
 * access, toolbar control and logout. Callback alerts from showAlertWithCallback send their
 * buttons through the static companion handlers to a ConfirmCallback. The suspending dialogs from
 * showDialog resume with the button that was pressed. Views are found through findCachedView and
 * kept in viewCache, which the toolbar, progress and app bar helpers use. Preferences and Gson
 * come lazily from Koin, and the nav controllers resolve on first access, so the layout must be
 * set before they are used.
 */
package app.ui.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.common.listeners.ConfirmCallback
import app.core.PreferencesStore
import app.databinding.ViewIds
import app.drive.signin.GoogleSignInHelper
import org.koin.android.ext.android.inject
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.LoginActivity
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * These handlers have the DialogInterface.OnClickListener shape, so they can be passed as
     * method references; which is unused but required. Each runs the callback, if any, then
     * dismisses.
     */
    companion object {
        @JvmStatic
        fun dismissDialog(d: DialogInterface, which: Int) {
            d.dismiss()
        }

        @JvmStatic
        fun onPositiveClick(callback: ConfirmCallback?, d: DialogInterface, which: Int) {
            callback?.onConfirm()
            d.dismiss()
        }

        @JvmStatic
        fun onNegativeClick(callback: ConfirmCallback?, d: DialogInterface, which: Int) {
            callback?.onCancel()
            d.dismiss()
        }

        @JvmStatic
        fun onConfirmClick(callback: ConfirmCallback?, d: DialogInterface, which: Int) {
            callback?.onConfirm()
            d.dismiss()
        }
    }

    /**
     * Maps view ids to views already found; only findCachedView fills it, and this class never
     * clears it.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Resolved through Koin on first use; the synchronized lazy gives concurrent first callers one
     * instance.
     */
    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<PreferencesStore>().value }
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<Gson>().value }
    /**
     * Resolved on first access, after the content view holds the nav host.
     */
    private val loginNavHostLazy =
        lazy { Navigation.findNavController(this, R.id.login_nav_host_fragment) }
    private val mainNavHostLazy =
        lazy { (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController }
    val service: Gson get() = serviceLazy.value
    /**
     * USE_BIOMETRIC from API 28 up, USE_FINGERPRINT below.
     */
    val biometricPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        arrayOf(Manifest.permission.USE_BIOMETRIC)
    } else {
        arrayOf(Manifest.permission.USE_FINGERPRINT)
    }
    val storagePermissions: Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val loginNavController: NavController get() = loginNavHostLazy.value
    val mainNavController: NavController get() = mainNavHostLazy.value
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and the field order makes
     * stamps sort by time as plain text.
     */
    val timestampFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context here lets ViewPump intercept view inflation in every subclass.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, so a picker is shown each time; the caller
     * starts it.
     */
    fun createShareIntent(msg: String): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, msg)
            type = "text/plain"
        }.let {
            Intent.createChooser(it, getString(R.string.share_intent_with))
        }
    }

    /**
     * The message helpers all use showAlertWithCallback with no callback, so OK and Cancel only
     * dismiss.
     */
    fun showAppMessage(@StringRes msgResId: Int) {
        showAlertWithCallback(
            getString(R.string.app_name),
            getString(msgResId)
        )
    }

    fun showResourceMessage(@StringRes titleResId: Int, @StringRes msgResId: Int) {
        showAlertWithCallback(
            getString(titleResId),
            getString(msgResId)
        )
    }

    fun showErrorMessage(msg: String?) {
        showAlertWithCallback(
            getString(R.string.app_name),
            msg ?: getString(R.string.err_msg_default)
        )
    }

    fun showAlert(title: String, msg: String) {
        // No dialog is shown on a finishing activity, whose window is closing.
        if (!this.isFinishing) {
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok, ::dismissDialog)
                .show()
        }
    }

    /**
     * OK calls onConfirm and Cancel calls onCancel, then dismiss; a back press or outside tap
     * calls neither.
     */
    fun showAlertWithCallback(
        title: String,
        msg: String,
        callback: ConfirmCallback? = null
    ) {
        if (!this.isFinishing) {
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok) { d: DialogInterface, which: Int ->
                    onPositiveClick(
                        callback,
                        d,
                        which
                    )
                }
                .setNegativeButton(getString(R.string.btn_cancel)) { d: DialogInterface, which: Int ->
                    onNegativeClick(
                        callback,
                        d,
                        which
                    )
                }
                .show()
        }
    }

    /**
     * evc_progress must exist as a LinearProgressIndicator, since the cast is not null-safe.
     */
    fun setProgressVisible(visible: Boolean) {
        (findCachedView(ViewIds.evc_progress) as LinearProgressIndicator).isVisible = visible
    }

    open fun findCachedView(id: Int): View? {
        // A missing view is not cached, so later calls search again and can find it once inflated.
        return viewCache[id] ?: findViewById<View?>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }

    open fun getSession() = sessionLazy.value

    /**
     * Example: clear=true wipes every preference, writes the two flags back as true, and sends
     * loginType 1; clear=false keeps preferences and sends 0.
     */
    fun restartToLogin(clear: Boolean, clearGoogle: Boolean = true) {
        var loginType: Int
        if (clear) {
            getSession().preferences.edit {
                this.clear()
                putBoolean("DocuSAFE:V2Upgrade", true)
                putBoolean("DocuSAFE:DeleteAccount", true)
            }
            loginType = 1
        } else {
            loginType = 0
        }

        // The current user is dropped in both cases; the app lock is turned off only when
        // preferences were cleared.
        EvcApp.currentUser = null
        if (clearGoogle) {
            GoogleSignInHelper.INSTANCE.signOut(application)
        }
        if (clear) {
            EvcApp.setLockEnabled(false)
        }
        Intent(this, LoginActivity::class.java).apply {
            putExtra("DocuSAFE:LoginType", loginType)
            // These flags empty the task, so login becomes its only activity and back cannot
            // return here.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            startActivity(it)
        }
        finish()
    }

    /**
     * When scrollable, host_container gets ScrollingViewBehavior to sit under the app bar and
     * scroll with it, and the app bar shows. Otherwise the behavior is removed and the app bar is
     * GONE. requestLayout applies the change.
     */
    fun setAppBarScrollable(scrollable: Boolean) {
        (findCachedView(ViewIds.host_container) as FrameLayout).apply {
            val lp = layoutParams as CoordinatorLayout.LayoutParams
            if (scrollable) {
                lp.behavior = AppBarLayout.ScrollingViewBehavior()
            } else {
                lp.behavior = null
            }
            requestLayout()
        }
        (findCachedView(ViewIds.main_app_bar_layout) as AppBarLayout?)?.let { appBar ->
            appBar.visibility = if (scrollable) View.VISIBLE else View.GONE
        }
    }

    /**
     * toolbar_layout must exist, since the cast is not null-safe.
     */
    fun setToolbarScrimColor(color: Int) {
        (findCachedView(ViewIds.toolbar_layout) as CollapsingToolbarLayout).setContentScrimColor(color)
    }

    /**
     * Runs on the main dispatcher, so any thread may call it. The coroutine cancels its own Job
     * after showing the alert, so the returned Job ends cancelled while the dialog stays up.
     */
    fun showMessageOnMainThread(m: String?) : Job{
        return CoroutineScope(Dispatchers.Main).launch {
            showAlertWithCallback(getString(R.string.app_name),
                m ?: getString(R.string.err_msg_default)
            )
            this.coroutineContext[Job]?.cancel() // meaning kill the job.
        }
    }


    /**
     * The nav controller of this activity's nav host: the main graph under MainActivity, the login
     * graph under LoginActivity. Fragments reach it through BaseNavFragment.
     */
    open val rootNavController: NavController
        get() = if (findCachedView(R.id.main_nav_host_fragment) != null) mainNavController else loginNavController

    /** Set by screens whose up button goes back to the top of the graph (MainActivity reads it). */
    var upToRoot = false

    /**
     * Only records the flag; nothing here navigates.
     */
    fun navigateToRoot(toRoot: Boolean) {
        upToRoot = toRoot
    }

    /**
     * The nullable cast makes this a no-op when the layout lacks main_app_bar_layout.
     */
    fun setToolbarVisible(visible: Boolean) {
        (findCachedView(ViewIds.main_app_bar_layout) as AppBarLayout?)?.isVisible = visible
    }

    /**
     * Suspends until the alert is closed and returns the button pressed
     * (DialogInterface.BUTTON_POSITIVE, or BUTTON_NEGATIVE when it is cancelled).
     */
    suspend fun showAlert(@StringRes msgRes: Int, @StringRes positiveRes: Int, isCancelable: Boolean): Int =
        showDialog(null, msgRes, positiveRes, null, isCancelable)

    /** Like showAlert, with a title and a negative button. */
    suspend fun showConfirmDialog(
        @StringRes titleRes: Int,
        @StringRes msgRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        isCancelable: Boolean
    ): Int = showDialog(titleRes, msgRes, positiveRes, negativeRes, isCancelable)

    /**
     * A button resumes with which; a back press or outside tap, possible only when isCancelable,
     * resumes with BUTTON_NEGATIVE.
     */
    private suspend fun showDialog(
        titleRes: Int?,
        msgRes: Int,
        positiveRes: Int,
        negativeRes: Int?,
        isCancelable: Boolean
    ): Int = suspendCancellableCoroutine { cont ->
        val answer = DialogInterface.OnClickListener { d, which ->
            d.dismiss()
            // isActive prevents a second resume after cancellation or an earlier answer, which
            // would throw.
            if (cont.isActive) cont.resume(which)
        }
        val builder = MaterialAlertDialogBuilder(this)
            .setMessage(msgRes)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveRes, answer)
            .setOnCancelListener { if (cont.isActive) cont.resume(DialogInterface.BUTTON_NEGATIVE) }
        // Title and negative button are added only when given, so showAlert gets one button.
        titleRes?.let { builder.setTitle(it) }
        negativeRes?.let { builder.setNegativeButton(it, answer) }
        val dialog = builder.show()
        // Cancelling the caller's coroutine also closes the dialog.
        cont.invokeOnCancellation { dialog.dismiss() }
    }

}
