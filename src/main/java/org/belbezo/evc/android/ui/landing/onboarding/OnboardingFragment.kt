/*
 * Runs a horizontal onboarding carousel of Onboarding.items that moves one page at a time, with a
 * row of dots and a Next button that track the current page. onViewCreated builds the list,
 * adapter, snap helper and one dot per item. It must run before updateIndicator or
 * updateNextButtonText, because they rely on the cached colours, the dot row and onboardingList.
 * The Next button's label also serves as state: it scrolls one page while it shows the continue
 * text, and it leaves for the welcome screen once it shows the finish text. The close icon leaves
 * at any time.
 */
package org.belbezo.evc.android.ui.landing.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import app.databinding.ViewIds
import app.resource.repository.ResourceRepository
import app.ui.base.BaseNavFragment
import onboarding.adapter.OnboardingAdapter
import app.onboarding.OnboardingActionHandler
import app.onboarding.OnboardingScrollListener

import app.util.setVisible

import androidx.recyclerview.widget.PagerSnapHelper

import org.koin.android.ext.android.inject

import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Onboarding

class OnboardingFragment : BaseNavFragment() {
    /**
     * Set in onViewCreated. updateNextButtonText reads its lastIndex, so calling that method
     * before then throws because the property is still uninitialised.
     */
    private lateinit var onboardingList: List<Onboarding>
    private lateinit var onboardingAdapter: OnboardingAdapter
    /**
     * Resolved colour ints that stay zero until onViewCreated fills them. The initial dots and
     * updateIndicator both tint with these.
     */
    private var activeIndicatorColor: Int = 0
    private var inactiveIndicatorColor: Int = 0

    internal val lazyService: ResourceRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRefreshing(false, true)
        setBackButtonVisible(false)

        // All view setup runs only while the fragment has an activity. Without one, the carousel,
        // dots and button listeners stay unset.
        activity?.let { context ->
            inactiveIndicatorColor =
                    ContextCompat.getColor(context, R.color.list_indicator_off)
            activeIndicatorColor =
                    ContextCompat.getColor(context, R.color.colorTangerine)

            requireView().findViewById<ImageView>(ViewIds.onboarding_close)
                .setOnClickListener(::onCloseClicked)
            requireView().findViewById<MaterialButton>(ViewIds.onboarding_next)
                .setOnClickListener(::onNextClicked)

            // PagerSnapHelper settles each fling on a single item, so the first visible position
            // matches the page on screen.
            val snapHelper = PagerSnapHelper()
            val layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            onboardingList = Onboarding.items

            val actionHandler = OnboardingActionHandler(this@OnboardingFragment)
            onboardingAdapter = OnboardingAdapter(actionHandler, onboardingList)

            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)
            recyclerView?.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = onboardingAdapter
            }


            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView?.addOnScrollListener(OnboardingScrollListener(snapHelper, layoutManager, this@OnboardingFragment))

            val size = onboardingList.size

            setVisible(recyclerView, true)

            val indicator = requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)
            setVisible(indicator, true)

            // Each side margin is a quarter of the dot size. For example, a 16 px dot gets 4 px on
            // either side and takes 24 px of the row. All dots share this one params object.
            val indicatorItemSize = resources.getDimensionPixelSize(R.dimen.select_indicator_icon_size)
            val indicatorMargin = indicatorItemSize / 4
            val params = LinearLayout.LayoutParams(indicatorItemSize, indicatorItemSize)
            params.setMargins(indicatorMargin, 0, indicatorMargin, 0)

            // Clears any existing children so the row holds exactly one dot per onboarding item.
            indicator.removeAllViews()

            // Adding indicator image views
            for (i in 0 until size) {
                val indicatorImage = ImageView(context)
                indicatorImage.layoutParams = params
                indicatorImage.setImageResource(R.drawable.circle)
                // Only the first dot starts active, matching the carousel's initial page.
                indicatorImage.setColorFilter(
                    if (i == 0) activeIndicatorColor else inactiveIndicatorColor,
                    android.graphics.PorterDuff.Mode.SRC_ATOP
                )

                indicator?.addView(indicatorImage)
            }
        }
    }

    /**
     * Tints the dot at position active and every other ImageView child inactive. A position
     * outside 0 until childCount leaves all dots inactive.
     */
    fun updateIndicator(position: Int) {
        val indicator = requireView().findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)

        var i = 0
        val s = indicator.childCount
        while (i < s) {
            val v = indicator.getChildAt(i)

            val imageView = v as? ImageView
            imageView?.setColorFilter(
                if (i == position) activeIndicatorColor else inactiveIndicatorColor,
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            i++
        }
    }

    fun updateNextButtonText(position: Int) {
        // On the last page the label switches to the finish text, which onNextClicked treats as
        // the signal to leave onboarding.
        if (position == onboardingList.lastIndex) {
            requireView().findViewById<MaterialButton>(ViewIds.onboarding_next)
                    ?.text = getString(R.string.btn_got_it_thanks)
        } else {
            requireView().findViewById<MaterialButton>(ViewIds.onboarding_next)
                    ?.text = getString(R.string.btn_continue)
        }
    }

    private fun onNextClicked(view: View?) {
        // Dispatches on the button's current label. A label that matches neither string does
        // nothing.
        when(val text = (view as TextView).text){
            getString(R.string.btn_continue) -> {
                val recyclerView = requireView().findViewById<RecyclerView>(
                    ViewIds.onboarding_recycler_view
                )

                // The target is the first visible page plus one. For example, on page 0 it scrolls
                // to 1 and updates the dots and label right away, without waiting for the scroll
                // to end. If 1 is the last index, the label becomes the finish text.
                val mIndex: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
                recyclerView.smoothScrollToPosition(mIndex)

                updateIndicator(mIndex)
                updateNextButtonText(mIndex)
            }
            getString(R.string.btn_got_it_thanks) -> {
                navController.navigate(
                    R.id.action_onboarding_to_welcome, Bundle(), null, null
                )
            }
        }
    }

    /**
     * Closing skips any remaining pages and goes straight to the welcome destination.
     */
    private fun onCloseClicked(view: View) {
        navController.navigate(
            R.id.action_onboarding_to_welcome, Bundle(), null, null
        )
    }

    override fun clearViewCache() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
