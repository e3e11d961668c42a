/*
 * Shows the onboarding pages as a horizontal list that snaps one page at a time, with a row of
 * dots and a button that either advances or closes. onViewCreated resolves the dot colours, builds
 * the adapter from Onboarding.items, attaches the snap helper and a TutorialScrollListener that
 * receives this fragment, and adds one dot per page. updateIndicator and updateNextButton are
 * public and take a page index, recolouring the dots and relabelling the button. onNextClicked
 * chooses its action from the button's current label, so the label set by updateNextButton is also
 * the fragment's page state.
 */
package org.belbezo.evc.android.ui.main.tutorial

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.databinding.ViewIds
import app.ui.base.BaseNavFragment
import app.ui.tutorial.TutorialLinkHandler
import app.ui.tutorial.TutorialScrollListener
import app.common.setVisible
import onboarding.adapter.OnboardingAdapter
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Onboarding

class TutorialFragment : BaseNavFragment() {

    private lateinit var onboardingAdapter: OnboardingAdapter
    private lateinit var onboardingList: List<Onboarding>
    /**
     * Both colours stay 0 until onViewCreated resolves them from resources.
     */
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0

    private fun onCloseClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onNextClicked(view: View) {
        val btnTitle = (view as TextView).text
        // The action depends on the label text matching one of the two string resources; any other
        // label does nothing, which is why onViewCreated ends with updateNextButton(0).
        when {
            btnTitle == getString(R.string.btn_next_step) -> {
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)!!
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The target is the first visible page plus one: with page index 1 showing, the
                // list scrolls to index 2. The dots and button move to that index straight away,
                // without waiting for the scroll to settle.
                val position = manager.findFirstVisibleItemPosition() + 1
                recyclerView.smoothScrollToPosition(position)
                updateIndicator(position)
                updateNextButton(position)
            }
            btnTitle == getString(R.string.btn_got_it_thanks) ->
                findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateIndicator(index: Int) {
        val linearLayout = requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)!!
        val childCount = linearLayout.childCount
        for (i in 0 until childCount) {
            // The safe cast skips any child that is not an ImageView, and only the dot whose index
            // matches is tinted with the active colour.
            val iv = linearLayout.getChildAt(i) as? ImageView
            val color = if(i == index) activeColor else inactiveColor
            iv?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun updateNextButton(position: Int) {
        // With four pages lastIndex is 3, so position 3 gets the "got it" label and positions 0 to
        // 2 get "next step"; with no pages lastIndex is -1, so position 0 still gets "next step".
        val btnId: Int =
            if (position == onboardingList.lastIndex) R.string.btn_got_it_thanks else R.string.btn_next_step

        val nextButton = requireView().findViewById<MaterialButton>(ViewIds.onboarding_next)

        nextButton?.text = getString(btnId)
    }

    override fun onResume() {
        super.onResume()
        getBaseActivity()
        setRefreshing(false, true)
        setBackButtonVisible(false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // Setup stops here when the fragment is not attached to an activity.
        val cn = activity ?: return

        inactiveColor = ContextCompat.getColor(cn, R.color.list_indicator_off)
        activeColor = ContextCompat.getColor(cn, R.color.colorTangerine)

        requireView().findViewById<ImageView>(ViewIds.onboarding_close)!!.setOnClickListener {
            onCloseClicked(it)
        }

        requireView().findViewById<MaterialButton>(ViewIds.onboarding_next)!!.setOnClickListener {
            onNextClicked(it)
        }

        val snapHelper = PagerSnapHelper()
        val layoutManager = LinearLayoutManager(cn, LinearLayoutManager.HORIZONTAL, false)

        // The list is assigned before the adapter is built and before updateNextButton reads its
        // lastIndex.
        onboardingList = Onboarding.items

        onboardingAdapter =
            OnboardingAdapter(TutorialLinkHandler(this), onboardingList)

        requireView().findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = onboardingAdapter
        }

        snapHelper.attachToRecyclerView(requireView().findViewById(ViewIds.onboarding_recycler_view))
        // The same snap helper and layout manager that drive the list are handed to the scroll
        // listener together with this fragment.
        requireView().findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)?.addOnScrollListener(TutorialScrollListener(snapHelper,
            layoutManager,
            this))

        val onboardingCount = onboardingList.size

        requireView().findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)!!.setVisible(true)
        requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)!!.setVisible(true)

        // Indicator
        val iconSize = resources.getDimensionPixelSize(R.dimen.select_indicator_icon_size)
        // Each dot gets a quarter of its size as side margin: a 16 px icon gets 4 px on each side,
        // leaving 8 px between neighbours.
        val iconMargin = iconSize / 4

        // A single LayoutParams object is shared by every dot added below.
        val indicatorParams = LinearLayout.LayoutParams(iconSize, iconSize)
        indicatorParams.setMargins(iconMargin, 0, iconMargin, 0)
        // The container is emptied first, so it ends with exactly one dot per page.
        requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)?.removeAllViews()

        for (i in 0 until onboardingCount) {
            val indicator = ImageView(cn)
            indicator.layoutParams = indicatorParams
            indicator.setImageResource(R.drawable.circle)
            // The first dot starts active, matching the list's initial position at page 0.
            val color = if(i == 0) activeColor else inactiveColor
            indicator.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

            requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)?.addView(
                indicator)
        }
        // The shared layout's button reads "Continue", a label onNextClicked does not know: start
        // on the first page's label
        updateNextButton(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, because the container adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }
}
