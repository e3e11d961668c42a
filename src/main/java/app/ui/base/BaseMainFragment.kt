/*
 * Base for the screens under MainActivity. It gives subclasses the host's toolbar, app bar, bottom
 * bar and message helpers, and a storage permission flow. That flow turns the app lock off while
 * the system prompt is shown. The lock comes back on when the result arrives, or at once if the
 * permissions are held. EasyPermissions reruns verifyStoragePermission after a grant.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import androidx.fragment.app.Fragment
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseMainFragment() : Fragment() {
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    abstract val layoutResId: Int
    abstract fun onInitView()
    abstract fun initSubscriptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hands view setup to onInitView.
        onInitView()
    }

    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /**
     * Safe cast, so the bottom bar and message helpers do nothing under another host.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    open fun clearViewCache() {
        viewCache.clear()
    }

    fun setMainBottomBarVisible(visible: Boolean) {
        // Acts only when the bar is not already in the requested state.
        if( visible ) {
            if( !MainActivity.bottomBarVisible) {
                mainActivity?.showBottomBar()
            }
        }else {
            if( MainActivity.bottomBarVisible) {
                mainActivity?.hideBottomBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /** Whether the screen asked for its views to be cached (FolderFragment does). */
    var viewCacheEnabled = false
        private set

    /**
     * The public way to change viewCacheEnabled, whose setter is private.
     */
    fun setViewCacheEnabled(enabled: Boolean) {
        viewCacheEnabled = enabled
    }

    /** Shows the activity's toolbar for this screen; MainActivity titles it from the destination. */
    fun setupToolbar() {
        baseActivity.setToolbarVisible(true)
    }

    fun initToolbar() = setupToolbar()

    /** Expands the app bar again, so a screen opens with its whole header shown. */
    fun refreshAppBar() {
        (baseActivity.findCachedView(R.id.main_app_bar_layout) as? AppBarLayout)?.setExpanded(true, false)
    }

    fun showMainMessage(m:String?) {
        mainActivity?.showErrorMessage(m)
    }

    fun hasPermissions(context: Context, perms: Array<String>): Boolean {
        // Spreads the array into the vararg; true only if every permission is granted.
        return EasyPermissions.hasPermissions(context, *perms)
    }

    /**
     * The request below also uses code 31, so a grant calls this method again and it takes the
     * else branch.
     */
    @AfterPermissionGranted(31)
    fun verifyStoragePermission() {
        // Returns early when the fragment is not attached.
        val activity = activity ?: return
        val permissions = baseActivity.storagePermissions
        if(!hasPermissions(activity, permissions)) {
            EvcApp.setLockEnabled(false)
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_media_storage),
                31,
                *permissions
            )
        } else {
            EvcApp.setLockEnabled(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding to EasyPermissions drives the annotated rerun after a grant.
        EvcApp.setLockEnabled(true)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
