package app.ui.base

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseFragment : BottomSheetDialogFragment() {
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    abstract fun onViewReady()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs once for each new view, after it is created.
        onViewReady()
    }

    fun getBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared along with the view so entries never outlive it; the next view refills the
        // cache.
        clearViewCache()
    }
}
