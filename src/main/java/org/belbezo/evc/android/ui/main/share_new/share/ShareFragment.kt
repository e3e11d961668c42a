/*
 * Runs a screen that shares the current event's files. The user gives an email and a name, the
 * files are zipped and uploaded, and the unlock code is then sent through a share intent. The
 * action button's label acts as the state: onActionClicked picks the encrypt, upload or send-code
 * step by matching the text currently shown. Progress and results come back through
 * shareViewModel's loading, success and message events, each handled by an object that holds this
 * fragment. Event, files and title are read from an activity-scoped view model. A global layout
 * listener hides the header image while the keyboard takes up space.
 */
package org.belbezo.evc.android.ui.main.share_new.share

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.base.SingleEventObserver
import app.databinding.ViewIds
import app.common.disableView
import app.common.enableView
import app.common.hideSoftInputForView
import app.common.setVisible
import app.ui.base.BaseNavFragment
import app.documentation.tasks.DocumentationViewModel
import app.share.coroutines.EmailInputWatcher
import app.share.coroutines.EncryptionClickListener
import app.share.coroutines.LoadingVisibilityHandler
import app.share.coroutines.NameInputWatcher
import app.share.coroutines.ShareToggleHandler
import app.share.coroutines.ShareUploadViewModel
import app.share.coroutines.UnlockCodeHandler
import app.share.coroutines.startShareProcess
import app.share.coroutines.zipFiles

/**
 * Request code passed to startActivityForResult when the unlock-code share intent is launched.
 */
const val REQUEST_CODES_SHARE_WHATSAPP = 1003


class ShareFragment : BaseNavFragment() {


    /**
     * Stays null until onViewCreated copies currentEvent, and is passed unchanged to zipFiles, so
     * a null event reaches it as null.
     */
    private var event: Event? = null
    /**
     * Assigned only in onViewCreated when an activity is attached; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var files: List<File>
    /**
     * Email and name are captured, trimmed, at the encrypt step and reused unchanged by the later
     * upload step.
     */
    private var email: String = ""
    private var name: String = ""
    /**
     * Starts empty and is never assigned in this class; being a public field, code outside the
     * class can set it before the upload and send-code steps read it.
     */
    @JvmField var unlockCode: String = ""
    /**
     * Falls back to an empty string when the view model has no collection.
     */
    private lateinit var collectionTitle: String
    /**
     * Both view models use the activity's ViewModelStore, so every fragment of that activity
     * resolving the same type gets the same instance.
     */
    private val collectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DocumentationViewModel>(owner = { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) })
    }
    private val shareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ShareUploadViewModel>(owner = { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) })
    }


    /**
     * Relabels the action button to the send-code text, so its next tap takes the third branch of
     * onActionClicked. Relabelling cancel to finish makes onCancelClicked navigate home instead of
     * back.
     */
    fun showSharedSuccess() {

        view?.findViewById<TextView>(ViewIds.share_action_btn)?.enableView()
        view?.findViewById<TextView>(ViewIds.share_action_btn)?.text =
            getString(R.string.btn_send_code)

        view?.findViewById<TextView>(ViewIds.share_cancel_btn)?.text =
            getString(R.string.btn_finish)
        view?.findViewById<TextView>(ViewIds.share_title)?.text = getString(R.string.share_files_shared)
        val messageTitle = getString(R.string.share_body_message_final)
        val finalMessage = SpannableString(messageTitle)
        // Bolds the characters at indices 1 to 3, since the end index 4 is exclusive; the string
        // must have at least four characters or setSpan throws.
        finalMessage.setSpan(
                StyleSpan(Typeface.BOLD),
                1,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view?.findViewById<TextView>(ViewIds.share_message)?.text = finalMessage
   }

    /**
     * Re-enables the button without changing its label, so the next tap repeats the same step.
     */
    fun showError() {
        view?.findViewById<TextView>(ViewIds.share_action_btn)?.enableView()
        showMessage(R.string.err_msg_default)
    }


    /**
     * Makes updateImageVisibility ignore its first call; every call clears it afterwards.
     */
    private var skipLayoutCheck = true
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateImageVisibility()
    }

    private fun updateImageVisibility() {
        if (!skipLayoutCheck) {
            view?.findViewById<ConstraintLayout>(ViewIds.share_root)?.let {

                // Height taken from the window by anything outside share_root. For example, with a
                // 2000px root view, a 1300px share_root and density 2.0, diff is 700px and 200dp
                // is 400px. Since 700 is greater than 400, the image is hidden.
                val diff = (it.rootView.height - it.height).toFloat()
                // With no context the threshold is 0, so any positive height difference counts as
                // a shown keyboard.
                val minHeight = context?.resources?.displayMetrics?.let { metrics ->
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            200f,
                            metrics
                    ) } ?: 0f
                if (diff > minHeight) {
                    // Keyboard is shown.
                    view?.findViewById<ImageView>(ViewIds.share_image_view)?.let { imageView -> imageView.isVisible = false }
                } else {
                    // Keyboard is hidden.
                    view?.findViewById<ImageView>(ViewIds.share_image_view)?.let { imageView -> imageView.isVisible = true }
                }
            }
        }
        skipLayoutCheck = false
    }


    /**
     * Picks the action by the button's current text; any label other than cancel or finish does
     * nothing.
     */
    private fun onCancelClicked(view: View) {
        (view as? TextView)?.let {
            when(it.text.toString()) {
                getString(R.string.btn_cancel) -> {
                    // Handle cancel click by navigating back
                    rootNavController.navigateUp()
                }
                getString(R.string.btn_finish) -> {
                    // Handle finish click by navigating home.
                    rootNavController.navigate(
                            R.id.global_action_home,
                            Bundle(),
                            null,
                            null
                    )
                }
            }
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * SingleEventObserver wraps each handler.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        shareViewModel.loadingEvent.observe(viewLifecycleOwner, SingleEventObserver(LoadingVisibilityHandler(this)))
        shareViewModel.successEvent.observe(viewLifecycleOwner, SingleEventObserver(ShareToggleHandler(this)))
        shareViewModel.messageEvent.observe(viewLifecycleOwner, SingleEventObserver(UnlockCodeHandler(this)))


    }

    /**
     * Detaches the keyboard listener while paused; onResume attaches it again.
     */
    override fun onPause() {
        view?.findViewById<ConstraintLayout>(ViewIds.share_root)?.run {
            viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps a single registration, because onViewCreated has already
        // added the listener on the first resume.
        view?.findViewById<ConstraintLayout>(ViewIds.share_root)?.viewTreeObserver?.run {
            removeOnGlobalLayoutListener(globalLayoutListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Dispatches on the label passed in, which the click and IME handlers read from the action
     * button, so the steps run only in the order the labels are set.
     */
    private fun onActionClicked(clicked: String) {
        when (clicked) {
            getString(R.string.btn_share_encrypt) -> {
                email = view?.findViewById<EditText>(ViewIds.share_email_input)?.text.toString().trim()
                name = view?.findViewById<EditText>(ViewIds.share_name_input)?.text.toString().trim()

                // The email is checked before the name, so only the first failing check shows a
                // message.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showMessage(R.string.dialog_msg_invalid_email)
                } else if (name.isEmpty()) {
                    showMessage(R.string.err_msg_missing_name)
                } else {
                    // Swaps the input panel for the upload panel, then relabels and disables the
                    // button, so the next step can only start once something re-enables it.
                    view?.findViewById<ConstraintLayout>(ViewIds.share_input_root)?.let { it.isVisible = false }
                    view?.findViewById<ConstraintLayout>(ViewIds.share_upload_root)?.let { it.isVisible = true }
                    getMainActivity()
                    view?.findViewById<TextView>(ViewIds.share_action_btn)?.run {
                        text = getString(R.string.btn_share_upload)
                        disableView()
                    }
                    view?.findViewById<LinearLayout>(ViewIds.passcode_container)?.setVisible(false)


                    // An unchecked or missing checkbox gives false.
                    val includeDetails =  view?.findViewById<CheckBox>(ViewIds.checkbox_include_details)?.isChecked == true

                    // Runs in the view model's scope, so zipping is not cancelled with this
                    // fragment's view.
                    shareViewModel.viewModelScope.launch { shareViewModel.zipFiles(event, files, includeDetails) }
                }
            }

            getString(R.string.btn_share_upload) -> {

                view?.findViewById<TextView>(ViewIds.share_action_btn)?.run {
                    disableView()
                }
                view?.findViewById<TextView>(ViewIds.share_title)?.text = getString(R.string.share_files_uploading)
                // Uses the title, code, name and email captured earlier, not the current field
                // contents.
                shareViewModel.viewModelScope.launch { shareViewModel.startShareProcess(
                    collectionTitle, unlockCode, name, email
                ) }
            }

            getString(R.string.btn_send_code) -> {
                // Formats unlockCode into the message resource.
                val shareCodeMessage = getString(R.string.share_code_message, unlockCode)
                val shareIntent = getBaseActivity()?.createShareIntent(shareCodeMessage)
                if (shareIntent != null) {
                    // The foreground flag is cleared only when an intent exists; with a null
                    // intent the tap does nothing.
                    EvcApp.Companion.inForeground = false
                    startActivityForResult(shareIntent, REQUEST_CODES_SHARE_WHATSAPP)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ConstraintLayout>(ViewIds.share_root)?.viewTreeObserver?.addOnGlobalLayoutListener(
                globalLayoutListener
        )

        // The event is read even without an activity, but everything below, including assigning
        // files, runs only when one is attached.
        event = collectionViewModel.currentEvent
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            files = collectionViewModel.files
            collectionTitle = collectionViewModel.collection?.title ?: ""

            view.findViewById<LottieAnimationView>(ViewIds.share_loading_lottie)?.let {
                it.repeatMode = LottieDrawable.RESTART
                // Restarts the animation from the beginning, up to 500 times.
                it.repeatCount = 500
            }


            view.findViewById<CheckBox>(ViewIds.checkbox_include_details)?.run {
                // The checkbox can be ticked only when there are files to share.
                isEnabled = files.isNotEmpty()
            }

            setBackButtonVisible(false)

            // Contact section
            val clickableSpan = EncryptionClickListener(this)
            val contactString = getString(R.string.share_contact_title)
            val spannableString = SpannableString(contactString)
            // If the link text is not in the title, indexOf returns -1 and setSpan throws. The
            // clickable and bold spans cover the same range, the length of the link text.
            val startIndexOfLink = spannableString.indexOf(getString(R.string.share_contact_title_link_text))
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink
                    + getString(R.string.share_contact_title_link_text).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val boldSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(boldSpan, startIndexOfLink, startIndexOfLink
                    + getString(R.string.share_contact_title_link_text).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.findViewById<TextView>(ViewIds.title_text)?.apply {
                text = spannableString
                movementMethod = LinkMovementMethod.getInstance()
            }

            // The action button starts out disabled.
            view.findViewById<TextView>(ViewIds.share_action_btn)?.disableView()

            // Field listeners
            view.findViewById<EditText>(ViewIds.share_name_input)?.addTextChangedListener(EmailInputWatcher(this))
            view.findViewById<EditText>(ViewIds.share_email_input)?.apply {
                addTextChangedListener(NameInputWatcher(this@ShareFragment))
                // Pressing GO behaves like tapping the action button. Returning true consumes
                // every editor action, not only GO.
                setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        clearFocus()
                        fragmentActivity.hideSoftInputForView(this)
                        view.findViewById<TextView>(ViewIds.share_action_btn)?.let { onActionClicked(it.text.toString()) }
                    }
                    true
                }
            }


            // Button listeners
            view.findViewById<TextView>(ViewIds.share_action_btn)?.setOnClickListener {
                // Hides the keyboard first, then dispatches on the button's current label.
                fragmentActivity.hideSoftInputForView(it)
                (it as? TextView)?.let { onActionClicked(it.text.toString()) }
            }
            view.findViewById<TextView>(ViewIds.share_cancel_btn)?.setOnClickListener { onCancelClicked(it) }



            // Message section
            val messageTitle  = getString(R.string.share_body_message)
            val messageText = SpannableString(messageTitle).apply {
                // Fixed ranges 120–124 and 58–88 require the message to have at least 124
                // characters, or setSpan throws.
                setSpan(StyleSpan(Typeface.BOLD), 120, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 58, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.findViewById<TextView>(ViewIds.share_message)?.text = messageText
        }
    }

    public override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates the layout without attaching it, since the fragment manager adds the returned
        // view to the container.
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    // Looks up a view of the fragment's layout, caching the result
    fun getCachedView(viewId: Int): View? =
        viewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }

}
