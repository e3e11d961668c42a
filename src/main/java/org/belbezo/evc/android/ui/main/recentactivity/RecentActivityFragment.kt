/*
 * Shows a paged list of audit log entries. Pages from the view model's auditLogs pass through
 * render into the adapter, the EndlessScrollListener asks for further pages, and pull-to-refresh
 * resets it and reloads page 1. An info menu item is visible while the
 * "DocuSAFE:CheckRecentActivity" preference is true. Selecting it clears that flag, updates
 * uiState and rebuilds the menu. The adapter and scroll listener are created in onInitView and
 * must exist before render or a refresh runs.
 */
package org.belbezo.evc.android.ui.main.recentactivity

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.android.ext.android.inject
import app.databinding.ViewIds
import org.belbezo.evc.android.app.EvcApp
import app.common.TopSpacingDecoration
import app.common.listener.ActivityListener
import org.belbezo.evc.android.common.observeLiveData
import app.core.PreferencesStore
import app.ui.binding.AbstractRecentActivityBinding
import org.belbezo.evc.android.dev.R
import app.base.FlowObserver
import org.belbezo.evc.android.scroll.EndlessScrollListener
import app.ui.base.BaseBindingFragmentWithCache
import app.ui.main.recent.RecentActivityAdapter
import app.ui.state.AuditState as RecentActivityUIModels
import app.ui.state.RecentActivityUIModel as RecentActivityUiModel
import app.ui.recentactivity.RecentActivityViewModel
import app.ui.state.ViewState

class RecentActivityFragment :
  BaseBindingFragmentWithCache<RecentActivityViewModel, AbstractRecentActivityBinding>(RecentActivityViewModel::class) {

  override val layoutResId: Int
    get() = R.layout.fragment_recent_activity
  private val preferences: PreferencesStore by inject()

  /**
   * Only ViewState.Empty has an effect: it rebuilds the options menu so onCreateOptionsMenu
   * re-reads the preference. Every other state is ignored.
   */
  private fun handleActivityEvent(event: ViewState) {
    when (event) {
      is ViewState.Empty -> requireActivity().invalidateOptionsMenu()
    }
  }

  /**
   * Handles only Loaded, and always stops the spinner that refreshActivities started.
   */
  private fun render(state: RecentActivityUIModels) {

    when (state) {
      is RecentActivityUIModels.Loaded -> {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = false
        // A first page clears a non-empty list before the new audits are added
        val itemCount =
          if (state.total == 1) {
            if (adapter.items.isEmpty()) adapter.items.size
            else {
              adapter.items.clear()
              -1
            }
          } else -1
        adapter.items.addAll(state.audits)
        if (itemCount >= 0) {
          adapter.notifyItemRangeInserted(itemCount, state.audits.size)
        } else adapter.notifyDataSetChanged()
      }
    }
  }

  /**
   * Both are assigned in onInitView only when an activity is attached, and render and
   * refreshActivities read them. Reading either before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adapter: RecentActivityAdapter
  lateinit var endlessScrollListener: EndlessScrollListener

  /**
   * Puts the scroll listener back to its first-page state so later onLoadMore pages count from 1
   * again. It is marked as loading while page 1 is pending.
   */
  private fun refreshActivities() {
    endlessScrollListener.apply {
      currentPage = 1
      previousTotalItemCount = 0
      isLoading = true
      isLastPage = false
    }
    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true
    viewModel.loadAuditLogs(1)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    setHasOptionsMenu(true)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_info) {
      // Clearing the flag hides the info item once invalidateOptionsMenu below runs
      // onCreateOptionsMenu again.
      val prefs = preferences.preferences
      with(prefs.edit()) {
        putBoolean("DocuSAFE:CheckRecentActivity", false)
        apply()
      }
      // uiState is overwritten only when it already holds a value. True matches what onInitView
      // derives from the flag, which is now false.
      viewModel.uiState.apply {
        if (get() != null) {
          set(RecentActivityUiModel(true))
        }
      }
      requireActivity().invalidateOptionsMenu()
      return true
    }
    return false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_recent_activity, menu)

    val infoItem = menu.findItem(R.id.menu_info)
    infoItem.isVisible =
      preferences.preferences.getBoolean("DocuSAFE:CheckRecentActivity", false)
    val icon = infoItem.icon
    // mutate gives this menu its own drawable state, so the tangerine tint does not change other
    // users of the same icon resource.
    icon.mutate()
    icon.setColorFilter(
      ContextCompat.getColor(requireContext(), R.color.colorTangerine),
      PorterDuff.Mode.SRC_IN,
    )
  }

  override fun onInitView() {

    // The UI model holds the inverse of the flag: true in the preference gives false here.
    viewModel.uiState.set(
      RecentActivityUiModel(
        !viewModel.datastore.preferences.getBoolean("DocuSAFE:CheckRecentActivity", false)
      )
    )
    viewModel.loadAuditLogs(1)

    with(activity) {
      if (this != null) {
        adapter = RecentActivityAdapter(this, object : ActivityListener {})

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
          .setOnRefreshListener { refreshActivities() }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each page the listener reports is fetched by the view model and comes back through
        // auditLogs into render, which appends it.
        endlessScrollListener = EndlessScrollListener(layoutManager,
          object : EndlessScrollListener.OnLoadMoreListener {

            override fun onLoadMore(page: Int) {
              viewModel.loadAuditLogs(page)
            }
          }
        )

        with(requireView().findViewById<RecyclerView>(ViewIds.recent_activity_recycler_view)) {
          this.adapter = this@RecentActivityFragment.adapter
          this.layoutManager = layoutManager
          addOnScrollListener(endlessScrollListener)
          addItemDecoration(TopSpacingDecoration(resources.getDimensionPixelSize(R.dimen.padding_default)))
          setHasFixedSize(true)
        }
      }
    }
    baseActivity.navigateToRoot(true)
    setMainBottomBarVisible(false)
    val activityity = this@RecentActivityFragment.mainActivity
    activityity?.setToolbarTitle("View Activity")
  }

  override fun initSubscriptions() {

    observeLiveData(this, viewModel.auditLogs, this::render)

    // Events are collected against viewLifecycleOwner and only affect the options menu.
    FlowObserver(viewLifecycleOwner, viewModel.uiEvents) {
      EvcApp.logDebug("UI-EVENT : observe on lifecycle")
      handleActivityEvent(it)
    }
  }

  override fun clearViewCache() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
