/*
 * Inflates fragment_alert through DataBindingUtil under the app theme. It checks that the
 * generated FragmentAlertBinding comes back and is registered on the root view, so getBinding
 * returns the same instance.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentAlertBinding
import org.belbezo.evc.android.dev.R
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun boundLayoutInflatesToItsBinding() {
        // The layout is inflated under Theme_Evc so its theme attributes resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Evc)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_alert, null, false)
        assertTrue(binding is FragmentAlertBinding)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
