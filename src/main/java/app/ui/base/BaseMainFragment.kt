package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseMainFragment() : Fragment() {
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    abstract fun onInitView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onInitView()
    }

    fun getBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    fun setMainBottomBarVisible(visible: Boolean) {
        // Shows the bar only when the FAB flag is set and hides it only when the flag is unset;
        // otherwise nothing changes.
        if( visible ) {
            if( MainActivity.isFABVisible) {
                getMainActivity()?.showBottomBar()
            }
        }else {
            if( !MainActivity.isFABVisible) {
                getMainActivity()?.hideBottomBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun showMainMessage(m:String?) {
        getMainActivity()?.showMessage(m)
    }

    fun hasPermissions(context: Context, perms: Array<String>): Boolean {
        return EasyPermissions.hasPermissions(context, *perms)
    }

    /**
     * 31 must match the request code below so EasyPermissions reruns this method once every
     * permission is granted.
     */
    @AfterPermissionGranted(31)
    fun verifyStoragePermission() {
        // Nothing is requested while the fragment is detached.
        val activity = activity ?: return
        val permissions = getBaseActivity().storagePermissions
        if(!hasPermissions(activity, permissions)) {
            // The lock stays off while the system permission dialog is up and is switched back on
            // when results arrive.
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
        EvcApp.setLockEnabled(true)
        // Forwarding lets EasyPermissions run its callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
