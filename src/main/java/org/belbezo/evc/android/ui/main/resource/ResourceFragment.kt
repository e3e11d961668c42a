/*
 * Shows the app's resource menu items in a list and hides the recover_files entry unless a sync is
 * running. It shares MainViewModel with the hosting activity. It re-filters the current resource
 * whenever either the resource or the syncing flag changes, so either order of arrival gives the
 * same list. The adapter is built in onViewCreated, and the observers are attached afterwards in
 * onActivityCreated.
 */
package org.belbezo.evc.android.ui.main.resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.ViewIds
import app.common.TopSpacingDecoration
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.models.resource.ResourceItem
import app.ui.base.BaseNavFragment
import app.main.MainViewModel
import app.ui.resource.ResourceActionHandler
import app.ui.resource.ResourceAdapter

class ResourceFragment : BaseNavFragment() {
  /**
   * Using the activity as owner gives this fragment the activity's MainViewModel instance, so
   * resource, sync and loading state are shared with it.
   */
  private val viewModel: MainViewModel by viewModel(
    owner = {
      ViewModelOwner.from(
        requireActivity(),
        requireActivity()
      )
    }
  )
  override fun clearViewCache() {
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_resource, container, false)
  }

  /**
   * A null resource leaves the current list unchanged. Example: with visible items [header,
   * ResourceItem(recover_files action), ResourceItem(other)] and no sync, the adapter gets
   * [header, ResourceItem(other)]. While syncing it gets all three.
   */
  private fun applyResources(resource: AppResource?) {
    resource ?: return
    val items = resource.getResourceVisibleMenuItems()

    // An unset sync value counts as not syncing, so recover_files stays hidden.
    val isSyncing = viewModel.isSyncingLive.value ?: false

    /*
    Hide recover_files option unless syncing
     */
    if (!isSyncing) {
      val noRecover = ArrayList<Any>()
      items.forEach {
        // Entries that are not ResourceItem are always kept. A ResourceItem is dropped only when
        // its action equals the recover_files URI exactly.
        if (it is ResourceItem) {
          if (it.action.contentEquals("belbezo://docusafe/recover_files").not()) {
            noRecover.add(it)
          }
        } else noRecover.add(it)
      }
      resourceAdapter.apply {
        this.items.clear()
        this.items.addAll(noRecover)

      }
    } else {
      resourceAdapter.apply {
        this.items.clear()
        this.items.addAll(items)
      }
    }
    // A full rebind is used because filtering can add or remove entries at any position.
    resourceAdapter.notifyDataSetChanged()
  }

  private lateinit var resourceAdapter: ResourceAdapter

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // These observers are registered after onViewCreated has assigned resourceAdapter. The sync
    // filter is re-applied when resource emits and when the sync state changes.
    viewModel.resource.observe(viewLifecycleOwner) { applyResources(it) }
    viewModel.isSyncingLive.observe(viewLifecycleOwner) { applyResources(viewModel.resource.value) }
    // Loading state only toggles the progress indicator and does not touch the list.
    viewModel.isLoadingLive.observe(viewLifecycleOwner) {
      setProgressVisible(it)
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(activity) {
      if (this != null) {
        setupAppBar(true)
        setBackButtonVisible(true)
        resourceAdapter = ResourceAdapter(ResourceActionHandler(this@ResourceFragment))

        view.findViewById<RecyclerView>(ViewIds.rv_resource)
          ?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = resourceAdapter
            addItemDecoration(
              TopSpacingDecoration(
                resources.getDimensionPixelSize(
                  R.dimen.padding_three_quarters
                )
              )
            )
          }
      }
    }
    with(requireActivity()) {
      mainActivity?.setToolbarTitle("Resources")
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super<BaseNavFragment>.onResume()
    // The collapsing toolbar's content scrim is set to white on every resume.
    val colorMenu = ContextCompat.getColor(requireContext(), R.color.colorWhite)
    mainActivity?.findViewById<CollapsingToolbarLayout>(ViewIds.toolbar_layout)
      ?.setContentScrimColor(colorMenu)
  }
}
