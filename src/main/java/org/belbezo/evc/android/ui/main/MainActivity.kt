/*
 * Navigation is wired once in onCreate; after that the activity routes Up, Back and the bottom
 * bar. Up pops to the home destination while `upToRoot` is set, and otherwise goes through an
 * AppBarConfiguration whose four top-level destinations show no Up arrow. Back goes to the shown
 * screen when it implements BackPressListener, and to the default handling otherwise.
 * showBottomBar and hideBottomBar keep the companion's `bottomBarVisible` flag in step with the
 * container's visibility. The view model's error and success events are observed with this
 * activity as owner, so their handlers run only while it is started.
 */
package org.belbezo.evc.android.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.common.RevealAnimationSettings
import app.common.CircularRevealListener
import app.common.listeners.ConfirmCallback
import app.main.BiometricToggleHandler
import app.main.BooleanSupplierAdapter
import app.main.ErrorMessageHandler
import app.main.MainViewModel
import app.main.ReturnFalse
import app.main.setBiometricLoginForUser
import app.ui.base.BaseActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import org.belbezo.evc.android.common.listeners.BackPressListener
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in part of the app: the main graph in main_nav_host_fragment under a collapsing
 * toolbar, with the bottom navigation for the top-level screens. It opens with a circular reveal
 * from the login button and offers biometric login once.
 */
class MainActivity : BaseActivity() {

    companion object {
        /** Whether the bottom bar is shown (BaseNavFragment / BaseMainFragment act on changes). */
        @JvmField
        var bottomBarVisible = true

        /** Opens the main screens from [parent] (which finishes) with a reveal from its button. */
        fun start(parent: Activity, animationSetting: RevealAnimationSettings) {
            // The reveal settings travel as a Parcelable extra, which onCreate reads back under
            // the same key.
            val intent = Intent(parent, MainActivity::class.java)
            intent.putExtra("DocuSAFE:CircularReveal", animationSetting)
            parent.startActivity(intent)
            // The parent finishes right after the start, so Back from the main screens does not
            // return to it.
            parent.finish()
        }
    }

    /** Shared with the main screens (MoreFragment, ResourceFragment, MainBottomSheet). */
    val viewModel: MainViewModel by viewModel()

    private lateinit var appBarConfiguration: AppBarConfiguration

    override val rootNavController get() = mainNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val root = findViewById<View>(R.id.main_root)
        val reveal = intent.getParcelableExtra<RevealAnimationSettings>("DocuSAFE:CircularReveal")
        // `savedInstanceState` is null only on the first creation, so a rotation or other
        // recreation does not replay the reveal.
        if (reveal != null && savedInstanceState == null) {
            // The listener is notified on the root's layout passes, so it has the root's laid-out
            // bounds to work with.
            root.addOnLayoutChangeListener(
                CircularRevealListener(
                    reveal, this, root,
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    ContextCompat.getColor(this, R.color.colorWhite)
                )
            )
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        // The four ids are treated as top-level, so none of them shows an Up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.dest_home, R.id.dest_folder, R.id.dest_resource, R.id.dest_more)
        ).setFallbackOnNavigateUpListener(BooleanSupplierAdapter(ReturnFalse.INSTANCE)).build()
        NavigationUI.setupActionBarWithNavController(this, mainNavController, appBarConfiguration)
        // Bottom navigation selects destinations by menu item id, so the menu ids must match
        // destination ids in the main graph.
        NavigationUI.setupWithNavController(
            findViewById<BottomNavigationView>(R.id.main_bottom_navigation), mainNavController
        )
        // A screen that asked for "up to the top" keeps it only while it is shown.
        mainNavController.addOnDestinationChangedListener { _, _, _ -> upToRoot = false }

        viewModel.errorMessageLive.observe(this, SingleEventObserver<String> { ErrorMessageHandler(this).invoke(it) })
        viewModel.successLive.observe(this, SingleEventObserver<Boolean> { BiometricToggleHandler(this).invoke(it) })
        // The biometric offer is made on the first creation only, never after a recreation.
        if (savedInstanceState == null) {
            offerBiometricLogin()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (upToRoot) {
            // The second argument `false` keeps home on the stack. The call returns false when
            // home is not on the back stack, and then Up does nothing more.
            return mainNavController.popBackStack(R.id.dest_home, false)
        }
        // `super` is consulted only when the nav controller could not go up.
        return NavigationUI.navigateUp(mainNavController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // The child fragment manager's primary navigation fragment is the destination currently
        // shown. If the host is missing, this is null and the default Back runs.
        val screen = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        if (screen is BackPressListener) {
            // The screen then owns Back completely; `super` is not called, so the screen must pop
            // or finish by itself.
            screen.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    fun showBottomBar() {
        // If the container is not found, only the flag changes.
        findCachedView(R.id.main_bottom_container)?.isVisible = true
        bottomBarVisible = true
    }

    fun hideBottomBar() {
        findCachedView(R.id.main_bottom_container)?.isVisible = false
        bottomBarVisible = false
    }

    fun setSubtitle(subtitle: String?) {
        // A null subtitle clears it.
        supportActionBar?.subtitle = subtitle
    }

    /**
     * Both views get the title: the collapsing layout draws its own title over the toolbar's while
     * its title is enabled. The casts throw if either view is missing.
     */
    fun setToolbarTitle(title: String) {
        (findCachedView(R.id.main_toolbar) as Toolbar).title = title
        (findCachedView(R.id.toolbar_layout) as CollapsingToolbarLayout).title = title
    }

    /**
     * Asks once whether to sign in with biometrics from now on, when the device can and the user
     * has not answered yet. Yes runs the biometric prompt; its result sets up the login
     * (MainViewModel.setBiometricLoginForUser) and BiometricToggleHandler stores the answer.
     */
    private fun offerBiometricLogin() {
        val prefs = getSession().preferences
        val canAuthenticate = BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        // `contains` stops the offer once any answer is stored, true or false. The offer also
        // needs a device that passes at least weak biometrics.
        if (!canAuthenticate || prefs.contains("DocuSAFE:BiometricEnabled")) {
            return
        }
        showAlertWithCallback(
            getString(R.string.biometric_opt_in_title),
            getString(R.string.biometric_opt_in_msg),
            object : ConfirmCallback {
                override fun onConfirm(text: String) {
                    showBiometricOptInPrompt()
                }

                override fun onCancel() {
                    // Storing false means the offer is never shown again.
                    prefs.edit { putBoolean("DocuSAFE:BiometricEnabled", false) }
                }
            }
        )
    }

    private fun showBiometricOptInPrompt() {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The work runs in `viewModelScope`, so it goes on through a recreation of the
                // activity and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.setBiometricLoginForUser(result) }
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_opt_in_title))
            .setNegativeButtonText(getString(R.string.btn_cancel))
            .build()
        // The prompt allows no device credential, so building it requires the negative button text
        // set above; without it, `build` throws.
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback).authenticate(promptInfo)
    }
}
