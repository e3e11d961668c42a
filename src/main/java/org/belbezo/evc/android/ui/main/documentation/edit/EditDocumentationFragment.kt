/*
 * Lets the user create a new documentation collection or edit the current one, working on the
 * event held by the shared DocumentationViewModel. onCreateView inflates the layout and enables
 * the options menu, then onViewCreated reads the isNew argument, seeds a default event for a new
 * collection, fills the form from the event and wires the date pickers, type button, info button
 * and save button. Saving copies the form back into viewModel.currentEvent, then either creates
 * the collection and navigates to it or updates it and pops the back stack. The close menu item
 * asks for confirmation before clearing the selection and leaving.
 */
package org.belbezo.evc.android.ui.main.documentation.edit

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.common.listeners.ConfirmCallback
import app.common.evidenceTypeLabel
import app.common.formatDayMonthYear
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.belbezo.evc.android.utils.showIf
import app.documentation.tasks.DocumentationViewModel
import app.main.documentation.edit.EditDocumentationFragmentArgs
import app.ui.base.BaseNavFragment
import app.ui.base.ConfirmDialogListener
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.base.SingleEventObserver

class EditDocumentationFragment : BaseNavFragment() {

    // When creating a new collection, the item type set on the view model supplies the default title.

    private val viewModel: DocumentationViewModel by sharedViewModel()
    /**
     * Dates picked in the dialogs during this view; null means nothing was picked, so saving keeps
     * the event's existing date.
     */
    private var selectedStartDate: Date? = null
    private var selectedEndDate: Date? = null
    private var isNew = false
    /**
     * Set while a picker dialog is showing so repeated taps open only one dialog; each dialog's
     * dismiss listener clears its flag.
     */
    private var startDatePickerOpen = false
    private var endDatePickerOpen = false
    /**
     * Both calendars start at the current moment and keep the last pick, so a reopened picker
     * starts on the previous choice; only year, month and day are overwritten, so the time of day
     * stays that of creation.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    // The views of fragment_edit_documentation, by id.
    private val collection_evidence_type_header_text: TextView? get() = view?.findViewById(R.id.collection_evidence_type_header_text)
    /**
     * Each getter looks the view up again on every access and yields null once the fragment has no
     * view.
     */
    private val collection_evidence_type_btn: Button? get() = view?.findViewById(R.id.collection_evidence_type_btn)
    private val collection_title_edit_text: EditText? get() = view?.findViewById(R.id.collection_title_edit_text)
    private val collection_start_date_text: TextView? get() = view?.findViewById(R.id.collection_start_date_text)
    private val collection_end_date_text: TextView? get() = view?.findViewById(R.id.collection_end_date_text)
    private val collection_narrative_edit_text: EditText? get() = view?.findViewById(R.id.collection_narrative_edit_text)
    private val btn_info: ImageView? get() = view?.findViewById(R.id.btn_info)
    /**
     * Unlike the others this uses requireView, so reading it without a view throws
     * IllegalStateException.
     */
    private val collection_evidence_save_btn: Button get() = requireView().findViewById(R.id.collection_evidence_save_btn)

    /**
     * Used by the close-confirmation dialog: confirming discards the view model's selection and
     * returns to the documentation screen with addNew false.
     */
    private val confirmCallback = object : ConfirmCallback {
        override fun onConfirm(text: String) {
            viewModel.clearSelection()
            rootNavController.navigate(R.id.action_edit_documentation_to_documentation, Bundle().apply {
                putBoolean("addNew", false)
            }, null, null)
        }

        // Cancelling leaves the form and the event untouched.
        override fun onCancel() {
        }

    }


    /**
     * Navigate to the Collection Fragment whenever the action is complete.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the observation stops when the view is destroyed.
        viewModel.saved.observe(viewLifecycleOwner, SingleEventObserver { navigateToCollection() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /*
     * Ask for confirmation before discarding the changes when the close item is tapped.
     * @param item Click
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only menu_close is handled, yet true is returned for every item, so no other handler
        // receives any menu selection.
        when (item.itemId) {

            R.id.menu_close -> {
                baseActivity?.showAlertWithCallback(getString(R.string.msg_title_cancel_changes),
                    getString(R.string.msg_body_cancel_changes), ConfirmDialogListener(confirmCallback))
            }
        }
        return true
    }

    private fun navigateToCollection() {
        // Both flags are passed as false whether the collection was just created or edited.
        rootNavController.navigate(R.id.action_global_collection,
            Bundle().apply {
                putBoolean("isNew", false)
                putBoolean("hasChanged", false)
            }, null, null
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments isNew stays false and the screen behaves as an edit.
        arguments?.let {
            val args = EditDocumentationFragmentArgs.fromBundle(it)
            isNew = args.isNew
        }
        // With no context attached, none of the form is set up or wired.
        val context = context ?: return

        setBackButtonVisible(false)

        if (isNew) {
            // An event already in the view model is reused rather than replaced; with no itemType
            // set, no event is made and the form stays empty.
            if (viewModel.currentEvent == null) {
                viewModel.itemType?.let {
                    // The item type's title is formatted into the default-title string resource.
                    val title = viewModel.app.getString(R.string.evidence_collection_default_title, it.title)
                    viewModel.currentEvent = Event(mediaType = it.itemTypeId, title = title)
                }

            }


            collection_evidence_save_btn?.text = getString(R.string.btn_create)
        } else {
            collection_evidence_save_btn?.text = getString(R.string.btn_save)

            setToolbarTitle(R.string.toolbar_title_edit_incident)
        }

        // The evidence type header and button appear only when editing an existing collection.
        collection_evidence_type_header_text?.apply {
            showIf(!isNew)
        }
        collection_evidence_type_btn?.apply {
            showIf(!isNew)
        }

        // Grab the current event and pre-populate
        val event = viewModel.currentEvent
        event?.let {
            collection_title_edit_text?.let { editText ->
                if(isNew){
                    // For a new collection the default title is only a hint, so an empty field on
                    // save keeps event.title.
                    editText.hint = event.title
                }else{
                    editText.setText(event.title )
                }
            }
            // Start date
            val startDate = event.startDate
            collection_start_date_text?.apply {
                // A missing date shows as empty text.
                text = if (startDate == null) "" else startDate.formatDayMonthYear()
            }
            collection_start_date_text?.setOnClickListener {

                // Month values from the picker are zero-based like Calendar.MONTH, so they are
                // stored directly.
                if (!startDatePickerOpen) {
                    startDatePickerOpen = true
                    DatePickerDialog(
                        context,
                        { _, year, month, day ->
                            startCalendar.set(Calendar.YEAR, year)
                            startCalendar.set(Calendar.MONTH, month)
                            startCalendar.set(Calendar.DAY_OF_MONTH, day)
                            selectedStartDate = startCalendar.time
                            collection_start_date_text?.apply {
                                text = selectedStartDate?.formatDayMonthYear()
                            }
                        },
                        startCalendar.get(Calendar.YEAR),
                        startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)
                    ).apply {
                        // Capping at the current time stops future dates from being chosen.
                        datePicker.maxDate = System.currentTimeMillis()
                        setOnDismissListener {
                            startDatePickerOpen = false
                        }
                    }.show()

                }

            }


            // End date
            val endDate = event.endDate
            collection_end_date_text?.apply {
                text = if (endDate == null) "" else endDate.formatDayMonthYear()
            }

            collection_end_date_text?.setOnClickListener {

                if (!endDatePickerOpen) {
                    endDatePickerOpen = true
                    DatePickerDialog(
                        context,
                        { _, year, month, day ->
                            endCalendar.set(Calendar.YEAR, year)
                            endCalendar.set(Calendar.MONTH, month)
                            endCalendar.set(Calendar.DAY_OF_MONTH, day)
                            selectedEndDate = endCalendar.time
                            collection_end_date_text?.apply {
                                text = selectedEndDate?.formatDayMonthYear()
                            }
                        },
                        endCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)
                    ).apply {
                        datePicker.maxDate = System.currentTimeMillis()
                        setOnDismissListener {
                            endDatePickerOpen = false
                        }
                    }.show()

                }

            }
            // The button label comes from the event's mediaType.
            collection_evidence_type_btn?.text = evidenceTypeLabel(event.mediaType, context)
            collection_evidence_type_btn?.setOnClickListener {
                // Opens type selection in edit mode for this existing collection.
                rootNavController.navigate(
                    R.id.action_edit_documentation_to_documentation_type,
                    Bundle().apply {
                        putBoolean("isEditMode", true)
                        putBoolean("isNew", false)
                    }, null, null
                )
            }
            collection_narrative_edit_text?.let {
                // A null narrative is shown as empty text.
                it.setText(event.narrative ?: "" )
            }
            btn_info?.setOnClickListener{
                baseActivity?.showResourceMessage(R.string.msg_title_documentation_context,R.string.msg_body_documentation_context)
            }

        }
        collection_evidence_save_btn.setOnClickListener {
            // Reads the form at tap time, not when the view was built.
            val title = collection_title_edit_text?.text?.toString()

            var event = viewModel.currentEvent
            event?.let {
                // An empty title keeps the previous one, e.g. a new collection saved with a blank
                // field keeps its default title.
                event.title = if(!title.isNullOrEmpty()) title else event.title

                // The narrative is always overwritten, so clearing the field clears it on the
                // event.
                val narrative = collection_narrative_edit_text?.text?.toString() ?: ""
                event.narrative = narrative
            }

            // A picked date wins; otherwise the event's own date is kept, even if null.
            event?.startDate = selectedStartDate ?: event?.startDate
            event?.endDate = selectedEndDate ?: event?.endDate

            // With no collection loaded, the created date falls back to the current time.
            var created = viewModel.collection?.createdDate ?: System.currentTimeMillis()
            // createdDate is rewritten on every save from the loaded collection, or from now when
            // there is none.
            event?.createdDate = Date(created)




            viewModel.currentEvent = event

            // New collections are created and shown; existing ones are updated with true and the
            // screen returns to where it came from.
            if(isNew) {
                viewModel.createCollection()
                navigateToCollection()
            }else{
                viewModel.updateCollection(true)
                rootNavController.popBackStack()
            }

        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // onOptionsItemSelected reacts only to menu_close from this menu.
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu and onOptionsItemSelected would not be invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_edit_documentation, container, false)
    }
}
