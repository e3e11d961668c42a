/*
 * Base for bottom-sheet screens: subclasses provide view setup, and each view lifecycle ends by
 * emptying viewCache.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseFragment : BottomSheetDialogFragment() {
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    abstract val layoutResId: Int
    abstract fun onViewReady()
    abstract fun initSubscriptions()

    /**
     * Hands setup to onViewReady once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
    }

    /**
     * Throws if the fragment is detached or its host is not a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /** Closes this screen (a dialog destination is dismissed). */
    fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super keeps no cached view past the destroyed one.
        clearViewCache()
    }
}
