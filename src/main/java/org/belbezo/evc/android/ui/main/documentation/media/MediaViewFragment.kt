/*
 * Shows one media item full-screen. The item from the navigation arguments is sent to the view
 * model as a ShowMedia action. The view model's uiEvents flow is observed for the lifetime of the
 * view, and each action becomes a Glide load into expanded_image. Idle loads a null model, and
 * ShowMedia loads the item's file through EncryptedFileWrapper. While the fragment is started, the
 * app bar does not scroll and the main bottom bar is hidden; the back button pops the navigation
 * stack.
 */
package org.belbezo.evc.android.ui.main.documentation.media

import android.graphics.drawable.Drawable
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding.AbstractImageViewerBinding
import app.base.FlowObserver
import app.ui.base.BaseBindingFragmentWithCache
import app.main.media.view.MediaViewFragmentArgs
import app.main.media.view.MediaViewModel
import app.main.media.view.state.MediaViewAction
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper

class MediaViewFragment :
    BaseBindingFragmentWithCache<MediaViewModel, AbstractImageViewerBinding>(MediaViewModel::class) {

    override val layoutResId: Int = R.layout.fragment_media_view

    // The views of fragment_media_view, by id.
    private val back_btn: View? get() = view?.findViewById(R.id.back_btn)
    /**
     * Uses requireView, so reading this once the view is gone throws; showMedia must only run
     * while the view exists.
     */
    val expanded_image: ImageView get() = requireView().findViewById(R.id.expanded_image)

    private val args: MediaViewFragmentArgs by navArgs()

    override fun onInitView() {

        args.mediaItem.also { mediaItem ->
            viewModel.sendUIEvent(MediaViewAction.ShowMedia(mediaItem))
        }

        back_btn?.setOnClickListener {
            onBackClicked(this@MediaViewFragment, it)
        }
    }

    override fun initSubscriptions() {
        // Observation is bound to viewLifecycleOwner rather than the fragment, so it ends when the
        // view is destroyed, before expanded_image would throw.
        FlowObserver(viewLifecycleOwner, viewModel.uiEvents) { action ->
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            showMedia(this@MediaViewFragment, action)
        }
    }

    override fun onStart() {
        super.onStart()
        baseActivity.setAppBarScrollable(false)
        setMainBottomBarVisible(false)
    }

    companion object {

        fun showMedia(fragment: MediaViewFragment, action: MediaViewAction) {
            // The when yields a Glide request builder for the two handled actions, and the
            // crossfade, black placeholder, logo error image and target chained after it apply to
            // both.
            when (action) {
                is MediaViewAction.Idle -> {
                    Glide.with(fragment)
                        .asDrawable()
                        .load(null as Drawable?)
                }
                is MediaViewAction.ShowMedia -> {
                    action.mediaItem.actualFileName.let { fileName ->
                        Glide.with(fragment)
                            .asDrawable()
                            .load(EncryptedFileWrapper(fileName, fileName))
                    }
                }
                else -> {
                    // Any other action returns before the shared chain, so no load starts and the
                    // image is left as it is.
                    return
                }
            }
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(android.R.color.black)
                .error(R.drawable.ic_evc_logo)
                .into(fragment.expanded_image)
        }

        fun onBackClicked(fragment: MediaViewFragment, v: View) {

            fragment.findNavController().popBackStack()
        }
    }
}
