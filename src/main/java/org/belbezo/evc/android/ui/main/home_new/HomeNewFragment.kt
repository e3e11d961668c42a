/*
 * Home screen that loads the user name, plays a chain of entrance animations, lists sections and
 * routes UI events to other screens. The animation of the description text has a callback, and
 * that callback starts both the header fade-in and the container slide-up, so those two never
 * start by themselves. initSubscriptions passes uiEvents to handleNavigation and folderFlow to
 * render, and a refresh result posted on the activity's fragment manager reloads the user name.
 * onResume sets a pale grey status bar and onDestroyView sets it back to white.
 */
package org.belbezo.evc.android.ui.main.home_new

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import org.koin.android.ext.android.inject
import org.belbezo.evc.android.app.EvcApp
import app.core.PreferencesStore
import app.ui.binding.AbstractHomeBinding
import org.belbezo.evc.android.dev.R
import app.ui.base.BaseBindingFragmentWithCache
import app.ui.document.DocumentFragmentArgs
import app.home.model.DocumentEvent
import app.home.model.ListState
import app.ui.dialog.MainBottomSheet
import org.belbezo.evc.android.ui.webview.WebViewActivity
import app.common.LeadingSpacingDecoration
import org.belbezo.evc.android.utils.animate
import app.base.FlowObserver
import app.common.setStatusBarColorRes
import ui.home.ClickCallback
import ui.home.HomeSectionsAdapter
import ui.home.HomeViewModel
import ui.home.NoOpAction
import ui.home.OnClickAction
import ui.home.ShowViewAction
import ui.home.ShowViewActionB
import ui.home.ShowViewActionC

class HomeNewFragment : BaseBindingFragmentWithCache<HomeViewModel, AbstractHomeBinding>(
    HomeViewModel::class
) {

    override val layoutResId = R.layout.fragment_home_new

    /**
     * Lazy, so the adapter is built with the view model the first time the list is set up.
     */
    private val adapter by lazy {
        HomeSectionsAdapter(viewModel)
    }

    /**
     * Koin resolves this on first read, not when the fragment is created.
     */
    val cryptograph: PreferencesStore by inject()


    override fun onInitView() {
        
        // Fetch initial data
        viewModel.loadUserName()
        //Playing the animation when fragment is created
        binding.actionButton.animate(R.anim.slide_in_from_left, FastOutSlowInInterpolator(), 700L)
        // Runs for 350 ms. The header and container animations are started only from the callback
        // below.
        binding.descriptionText.animate(
            R.anim.scale_up_slide_up,
            FastOutSlowInInterpolator(),
            350L,
            callback = ClickCallback {
                // Fades the header in over 500 ms.
                animateHeader()
                // Slides the container up over 500 ms. The callback wraps a no-op, so nothing
                // follows this step.
                binding.containerLayout.animate(
                    R.anim.view_slide_up,
                    FastOutSlowInInterpolator(),
                    500L,
                    callback = OnClickAction(NoOpAction.INSTANCE),
                    action = ShowViewAction.INSTANCE
                )
            },
            action = ShowViewActionC.INSTANCE
        )


        binding.resourcesList.apply {
            adapter = this@HomeNewFragment.adapter
            addItemDecoration(
                LeadingSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.padding_three_halves),
                    resources.getDimensionPixelSize(R.dimen.padding_default)
                )
            )
        }
        // The documentation list (the documentation screens' entry, global action of the graph)
        view?.findViewById<android.view.View>(R.id.home_add_documentation_btn)?.setOnClickListener {
            // Uses a global action, so the destination can be reached whatever screen the graph is
            // on.
            findNavController().navigate(R.id.action_global_dest_documentation)
        }
    }

    override fun initSubscriptions() {
        // Observe home event
        FlowObserver(viewLifecycleOwner, viewModel.uiEvents) {
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleNavigation(it)
        }

        // Render UI based on state
        FlowObserver(
            viewLifecycleOwner, viewModel.folderFlow,
            ::render
        )

        // Same key as the folder screen's listener, so one refresh result can reach both. Here it
        // only reloads the user name, and the boolean is not checked.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "EVC:REQUEST_REFRESH_PAGE",
            this
        ) { _, bundle ->
            bundle.getBoolean("EVC:RESULT_REFRESH_PAGE").let {
                viewModel.loadUserName()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets the status bar back to the white it had before onResume made it pale grey.
        baseActivity.setStatusBarColorRes(R.color.colorWhite)
    }


    override fun onResume() {
        super.onResume()

        // Set the status bar color
        baseActivity.setStatusBarColorRes(R.color.colorPaleGrey)

        // Keeps the app bar fixed while the home screen is shown.
        baseActivity.setAppBarScrollable(false)

        setMainBottomBarVisible(true)
    }

    private fun animateHeader() {
        binding.headerLayout.animate(
            R.anim.view_fade_in, FastOutSlowInInterpolator(), 500L, action = ShowViewActionB.INSTANCE
        )
    }

    /**
     * Each document event maps to one destination. Two of them leave the nav graph: one shows a
     * bottom sheet and one starts an activity.
     */
    private fun handleNavigation(event: DocumentEvent) {
        when (event) {
            is DocumentEvent.CancelEvent -> {
                findNavController().navigate(R.id.dest_folder)
            }

            is DocumentEvent.DocumentSelected -> {
                // The first argument is a fixed 2, and the others come from the event in the order
                // the args class declares.
                findNavController()
                    .navigate(
                        R.id.dest_document,
                        DocumentFragmentArgs(
                            2,
                            event.documentId,
                            event.documentName
                        ).toBundle()
                    )
            }

            is DocumentEvent.DocumentOpened -> {
                findNavController().navigate(R.id.dest_create_folder)
            }

            is DocumentEvent.DismissEvent -> {
                // Navigates with an empty bundle, so the target gets no arguments.
                findNavController().navigate(R.id.action_home_to_activity, Bundle())
            }

            is DocumentEvent.DocumentIdle -> {
                // The tag lets the fragment manager find this sheet later.
                MainBottomSheet().show(parentFragmentManager, "DocuSAFE:MapBottomSheet")
            }

            is DocumentEvent.LinkSelected -> {
                // Opens the link in a separate activity rather than through the nav controller.
                WebViewActivity.start(requireActivity(), event.url, event.title)
            }
        }
    }

    /**
     * Only ItemsState changes the list. Any other state keeps the items already shown.
     */
    private fun render(state: ListState) {
        when (state) {
            is ListState.ItemsState -> {
                adapter.submitList(state.items)
            }

            else -> {}
        }
    }
}
