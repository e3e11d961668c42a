/*
 * Runs a PIN change as three entries typed into four text fields, whose trimmed contents are
 * joined into one four-character string on each submit. A submit can come from the Next button or
 * the Go action on the last field. pinStep chooses what that entry does, and the fields are
 * cleared between steps. The final step hands a UserData to the view model. Views are looked up
 * through a per-view cache that is dropped with the view, and view-model events are passed to
 * handler objects built with this fragment.
 */
package org.belbezo.evc.android.ui.main.more.changepin

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.base.SingleEventObserver
import app.ui.base.BaseNavFragment
import app.common.disableView
import app.common.hideSoftInput
import app.common.setVisible
import app.core.android.base.widgets.PinAdvanceWatcher
import app.settings.more.changepin.ChangePinResultHandler
import app.settings.more.changepin.ChangePinViewModel
import app.settings.more.changepin.PinChangeSuccessHandler
import app.settings.more.changepin.ProgressVisibilityHandler
import app.settings.more.changepin.onWrongPinEntered
import app.settings.more.changepin.updateUserData

/**
 * Single-screen PIN changer: validate current PIN → enter new PIN → re-enter → submit.
 */
class ChangePinFragment : BaseNavFragment() {

    /**
     * Scoped to the hosting activity, which serves as both store owner and state owner, so the
     * same ViewModel instance is shared with other fragments of that activity and outlives this
     * fragment.
     */
    private val viewModel: ChangePinViewModel by viewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Maps a view id to its looked-up view. A lookup that finds nothing returns null without
     * storing an entry, so a later call searches again.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Holds the entry accepted at step 0, which is the one that matched the stored PIN.
     */
    private var newPin = ""
    /**
     * Holds the entry from step 1; step 2 must match it exactly.
     */
    private var reenteredPin = ""

    // 0 = current PIN, 1 = new PIN, 2 = confirmation of the new PIN
    private var pinStep = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_change_pin, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so these observers stop receiving events once the view is
        // destroyed. Each payload goes to a newly built handler.
        viewModel.messageEvent.observe(viewLifecycleOwner, SingleEventObserver<String> {
            ChangePinResultHandler(this).invoke(it)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, SingleEventObserver<Boolean> {
            PinChangeSuccessHandler(this).invoke(it)
        })
        viewModel.successEvent.observe(viewLifecycleOwner, SingleEventObserver<Boolean> {
            ProgressVisibilityHandler(this).invoke(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without clearing, cached views from the destroyed layout would be returned after the
        // view is recreated.
        viewCache.clear()
    }

    // Looks up a view of the fragment's layout, caching the result
    fun getCachedView(viewId: Int): View? =
        viewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }

    /**
     * Base-class hook that empties the same cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are wired only while attached to an activity. Each of the first three fields
        // gets a PinAdvanceWatcher holding the next field.
        activity?.let { act ->
            (getCachedView(R.id.login_pin_code_1) as TextInputEditText?)?.addTextChangedListener(
                PinAdvanceWatcher(getCachedView(R.id.login_pin_code_2) as TextInputEditText?)
            )

            (getCachedView(R.id.login_pin_code_2) as TextInputEditText?)?.apply {
                addTextChangedListener(PinAdvanceWatcher(getCachedView(R.id.login_pin_code_3) as TextInputEditText?))
                // Backspace in an empty second field steps back to the first.
                setOnKeyListener { anchor, iKeycode, keyEvent ->
                    handlePin2Backspace(
                        anchor, iKeycode, keyEvent
                    )
                }
            }

            (getCachedView(R.id.login_pin_code_3) as TextInputEditText?)?.apply {
                addTextChangedListener(PinAdvanceWatcher(getCachedView(R.id.login_pin_code_4) as TextInputEditText?))
                setOnKeyListener { anchor, iKeycode, keyEvent ->
                    handlePin3Backspace(
                        anchor, iKeycode, keyEvent
                    )
                }
            }

            (getCachedView(R.id.login_pin_code_4) as TextInputEditText?)?.apply {
                // Go on the last field submits the current step.
                setOnEditorActionListener { anchor, iInt, keyEvent ->
                    handlePinEditorAction(
                        act, anchor, iInt, keyEvent
                    )
                }
                setOnKeyListener { anchor, iKeycode, keyEvent ->
                    handlePin4Backspace(
                        anchor, iKeycode, keyEvent
                    )
                }
            }

            (getCachedView(R.id.btn_next) as MaterialButton?)?.setOnClickListener {
                // Next submits whichever step pinStep currently marks.
                submitPin()
            }

            (getCachedView(R.id.btn_cancel) as TextView?)?.setOnClickListener {
                onCancelClicked(it)
            }
        }

        // the tabs are not hidden on this screen
        setNavigationVisible(true)
    }

    private fun onCancelClicked(view: View) {
        // Leaves the screen; entered values are discarded with the fragment.
        findNavController().navigateUp()
    }

    private fun submitPin() {
        // Empty fields add nothing, so fields "1", "2", "" and "4" give "124", length 3, which
        // fails the check below.
        val pinStringBuilder = buildString {
            append((getCachedView(R.id.login_pin_code_1) as TextInputEditText).text.toString().trim())
            append((getCachedView(R.id.login_pin_code_2) as TextInputEditText).text.toString().trim())
            append((getCachedView(R.id.login_pin_code_3) as TextInputEditText).text.toString().trim())
            append((getCachedView(R.id.login_pin_code_4) as TextInputEditText).text.toString().trim())
        }
        val pinString = pinStringBuilder
        val currentUser = EvcApp.currentUser

        // Only an exact length of 4 passes; the blank test adds nothing beyond that for empty
        // fields.
        if (pinString.isBlank() || pinString.length != 4) {
            showAppMessage(R.string.err_msg_invalid_login_code_blank)
        } else {
            // Only step 0 compares against the stored PIN. With no current user, the right side is
            // null, so any entry counts as wrong.
            if (pinStep == 0 && pinString != currentUser?.pin) {
                viewModel.onWrongPinEntered(currentUser)
                showAppMessage(R.string.err_msg_wrong_pin)
                return
            }
            // An early return leaves pinStep unchanged, so the user repeats the same step.
            if (pinStep == 2 && pinString != reenteredPin) {
                showAppMessage(R.string.err_msg_pin_dont_match)
                return
            } else {
                when (pinStep) {
                    0 -> {
                        // Step 0 keeps the verified entry, clears the fields and switches the
                        // title to the new-PIN prompt.
                        newPin = pinString
                        clearPinFields()
                        (getCachedView(R.id.tv_change_pin_title) as TextView?)?.text = getString(R.string.change_pin_content_change_your_security_pin)
                        (getCachedView(R.id.tv_change_pin_subtitle) as TextView?)?.setVisible(true)
                    }
                    1 -> {
                        // Step 1 keeps the entry as the value step 2 must match and relabels the
                        // button.
                        reenteredPin = pinString
                        clearPinFields()
                        (getCachedView(R.id.tv_change_pin_title) as TextView?)?.text = getString(R.string.change_pin_content_re_enter_pin)
                        (getCachedView(R.id.btn_next) as MaterialButton?)?.text = getString(R.string.btn_change_pin)
                    }
                    2 -> {
                        // Disabling the button blocks another submit while the update is pending.
                        activity?.hideSoftInput()
                        (getCachedView(R.id.btn_next) as MaterialButton?)?.disableView()

                        // With no current user nothing is sent, but pinStep still advances.
                        currentUser?.let { user ->
                            viewModel.updateUserData(UserData(user.userId, user.auId, user.biometricKey, user.passphrase, reenteredPin, newPin, user.username, user.deviceChecklist))
                        }
                    }
                }
                // Reached only on a successful step; after step 2 the value becomes 3, which no
                // branch of the when handles.
                pinStep += 1
            }
        }
    }

    /**
     * Empties all four fields and puts focus back on the first, so the next entry starts there.
     */
    private fun clearPinFields() {
        (getCachedView(R.id.login_pin_code_1) as TextInputEditText?)?.setText(null)
        (getCachedView(R.id.login_pin_code_2) as TextInputEditText?)?.setText(null)
        (getCachedView(R.id.login_pin_code_3) as TextInputEditText?)?.setText(null)
        (getCachedView(R.id.login_pin_code_4) as TextInputEditText?)?.setText(null)
        (getCachedView(R.id.login_pin_code_1) as TextInputEditText?)?.requestFocus()
    }

    private fun handlePin2Backspace(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down of DEL counts, so one press moves back at most once.
        return if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // Acts only when this field is already empty: the previous field is cleared and
            // focused.
            if ((getCachedView(R.id.login_pin_code_2) as TextInputEditText?)?.length() == 0) {
                (getCachedView(R.id.login_pin_code_1) as TextInputEditText?)?.setText("")
                (getCachedView(R.id.login_pin_code_1) as TextInputEditText?)?.requestFocus()
            }
            // Returning false lets the default delete handling still run.
            false
        } else false
    }

    /**
     * Same backward step for the third field, landing on the second.
     */
    private fun handlePin3Backspace(view: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if ((getCachedView(R.id.login_pin_code_3) as TextInputEditText?)?.length() == 0) {
                (getCachedView(R.id.login_pin_code_2) as TextInputEditText?)?.setText("")
                (getCachedView(R.id.login_pin_code_2) as TextInputEditText?)?.requestFocus()
            }
            false
        } else false
    }

    /**
     * Same backward step for the fourth field, landing on the third.
     */
    private fun handlePin4Backspace(view: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if ((getCachedView(R.id.login_pin_code_4) as TextInputEditText?)?.length() == 0) {
                (getCachedView(R.id.login_pin_code_3) as TextInputEditText?)?.setText("")
                (getCachedView(R.id.login_pin_code_3) as TextInputEditText?)?.requestFocus()
            }
            false
        } else false
    }

    private fun handlePinEditorAction(activity: FragmentActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_GO is handled and consumed (returns true); other actions fall through to
        // default handling.
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.hideSoftInput()
            submitPin()
            true
        } else false
    }
}
