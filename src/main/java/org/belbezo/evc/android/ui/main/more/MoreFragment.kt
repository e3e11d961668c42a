/*
 * Shows the "More" menu as a vertical list and reacts to the activity-scoped MainViewModel.
 * onViewCreated builds the adapter and RecyclerView, and onActivityCreated then subscribes to the
 * view model's LiveData. Changes to the resource and to the syncing flag both rebuild the list
 * through updateMenuItems, which keeps the recover-files row only while the syncing flag is true.
 * The public dialog and navigation methods and pinCallback are members that outside code can call;
 * confirm dialogs receive handler objects built with this fragment.
 */
package org.belbezo.evc.android.ui.main.more

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.common.TopSpacingDecoration
import app.common.listeners.PinResultCallback
import app.ui.base.BaseNavFragment
import app.main.checkV1restoreAvailable
import app.main.deleteAccount
import app.main.MainViewModel
import app.settings.more.DeleteAccountHandler
import app.settings.more.DisableBiometricHandler
import app.settings.more.EnableBiometricHandler
import app.settings.more.MoreDeepLinkHandler
import app.settings.more.MoreLogoutListener
import app.settings.more.resources.ResourceAdapter
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEventObserver
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.models.resource.ResourceItem
import org.belbezo.evc.android.services.V1RestoreService
import org.belbezo.evc.android.ui.main.MainActivity

class MoreFragment : BaseNavFragment() {
    /**
     * Koin's sharedViewModel resolves the view model from the host activity, so every fragment of
     * that activity sees the same state.
     */
    private val viewModel: MainViewModel by sharedViewModel()
    /**
     * Assigned only in onViewCreated, and only when an activity is attached; updateMenuItems
     * writes to it, so the observers must not fire before that assignment.
     */
    private lateinit var moreAdapter: ResourceAdapter

    fun showRestoreDocumentsDialog() {
        val title = getString(R.string.msg_title_restore_documents)
        val body = getString(R.string.msg_body_restore_documents)
        showConfirmDialog(title, body, MoreLogoutListener(this))
    }

    fun navigateToChangePin() {
        // The back button is hidden before the navigation to the change-PIN screen starts.
        setBackButtonVisible(false)
        rootNavController.navigate(
            R.id.action_more_to_change_pin, Bundle().apply {
                // The same destination reads this flag; false selects the change-PIN case rather
                // than deletion.
                putBoolean("isDelete", false)
            })
    }

    fun startRestoreService() {
        val serviceIntent = Intent(requireActivity(), V1RestoreService::class.java)
        // From API 26 a background app must use startForegroundService, and the service then has
        // to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(serviceIntent)
        } else {
            requireActivity().startService(serviceIntent)
        }
    }

    fun showLogoutDialog() {
        val title = getString(R.string.msg_title_logout)
        val body = getString(R.string.msg_body_logout)

        showConfirmDialog(title, body, DisableBiometricHandler(this))
    }

    fun showDeleteAccountDialog() {
        val title = getString(R.string.msg_title_delete_account)
        val body = getString(R.string.msg_body_delete_account)

        showConfirmDialog(title, body, DeleteAccountHandler(this))
    }

    @JvmField val pinCallback: PinResultCallback = object : PinResultCallback {
        override fun onPinMatched() {
            // Deletion runs in viewModelScope, so it keeps going after this fragment's view is
            // destroyed.
            viewModel.viewModelScope.launch {
                viewModel.deleteAccount()
            }
        }

        override fun onPinIncomplete() {
            showAppMessage(R.string.err_msg_invalid_login_code_blank)
        }

        override fun onPinMismatched() {
            showAppMessage(R.string.err_msg_wrong_pin)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity != null) {
            setupAppBar(true)
            setBackButtonVisible(true)
            getMainActivity()
            moreAdapter = ResourceAdapter(MoreDeepLinkHandler(this))

            val moreRecyclerView: RecyclerView? = view.findViewById(ViewIds.more_recycler_view)
            moreRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.adapter = moreAdapter
                val spacingDecoration =
                    TopSpacingDecoration(it.resources.getDimensionPixelSize(R.dimen.padding_three_quarters))
                it.addItemDecoration(spacingDecoration)
            }
        }
        // The return value is discarded; the call only throws IllegalStateException when no
        // activity is attached.
        requireActivity()
        val mActivity = getMainActivity()
        // The title is set even when the list setup above was skipped.
        mActivity?.setToolbarTitle("More")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Boolean payload of each delete event is passed to a fresh EnableBiometricHandler for
        // this fragment.
        viewModel.deleteEventLive.observe(viewLifecycleOwner, SingleEventObserver<Boolean> { EnableBiometricHandler(this).invoke(it) })
        viewModel.resource.observe(viewLifecycleOwner) {
            // A null resource leaves the current rows untouched.
            it ?: return@observe
            updateMenuItems(it)
        }
        viewModel.isLoadingLive.observe(viewLifecycleOwner, this::onProfileFlagChanged)
        viewModel.isSyncingLive.observe(viewLifecycleOwner, this::onEmptyEvent)
        viewModel.viewModelScope.launch {
            // The V1 check is started once each time the activity is created.
            viewModel.checkV1restoreAvailable()
        }
    }

    override fun onStart() {
        super.onStart()
        val color = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val activity = getMainActivity()
        if (activity != null) {
            // The scrim colour is drawn over the collapsing toolbar once it collapses.
            activity.findViewById<CollapsingToolbarLayout>(ViewIds.toolbar_layout).setContentScrimColor(color)
        }
    }

    private fun onProfileFlagChanged(isLoading: Boolean) {
        setProgressVisible(isLoading)
    }

    // The recover row follows the V1 check, which may end after the list was built
    private fun onEmptyEvent(isSyncingLive: Boolean) { updateMenuItems(viewModel.resource.value) }

    /**
     * For example, with five visible items where one is a ResourceItem whose action is the
     * recover_files link: a syncing value of null or false leaves four rows, and true leaves all
     * five.
     */
    private fun updateMenuItems(it: AppResource?) {
        it?.getProfileVisibleMenuItems()?.let { list ->
            // The recover-files entry is only shown while isSyncingLive is true
            if (viewModel.isSyncingLive.value != true) {
                val data = list.filter { item ->
                    !(item is ResourceItem && item.action.contentEquals("belbezo://docusafe/recover_files"))
                }
                // Clearing before adding means repeated calls replace the rows instead of
                // appending duplicates.
                moreAdapter.items.clear()
                moreAdapter.items.addAll(data)
            } else {
                moreAdapter.items.clear()
                moreAdapter.items.addAll(list)
            }
            // A full refresh is needed because the whole list was replaced.
            moreAdapter.notifyDataSetChanged()
        }
    }

}
