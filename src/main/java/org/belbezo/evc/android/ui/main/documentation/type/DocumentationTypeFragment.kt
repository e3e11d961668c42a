/*
 * Lets the user pick an evidence item type from a list and writes the choice into the
 * activity-shared DocumentationViewModel. The isNew argument decides the flow. When it is set, the
 * previous selection is cleared and picking a type moves on to the edit screen. Otherwise picking
 * a type just returns to the previous screen. The list is filled from the view model's itemTypes
 * LiveData through updateTypeList, and the close menu item leaves the screen, dropping the chosen
 * type only in the new flow.
 */
package org.belbezo.evc.android.ui.main.documentation.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.ui.base.BaseNavFragment
import app.documentation.tasks.DocumentationViewModel
import app.main.documentation.type.DocumentationTypeFragmentArgs
import app.main.documentation.type.adapter.EvidenceItemTypeAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.EvidenceItemType

class DocumentationTypeFragment : BaseNavFragment() {

    /**
     * Stays false when the fragment has no arguments, which selects the return-to-previous-screen
     * flow.
     */
    private var isNew: Boolean = false

    /**
     * Obtained through Koin's sharedViewModel, so it is the activity's instance, and screens
     * before and after this one read the same itemType.
     */
    val viewModel: DocumentationViewModel by sharedViewModel()

    private lateinit var documentationTypeAdapter: EvidenceItemTypeAdapter

    // The list of fragment_documentation_type, by id.
    private val documentation_type_recycler_view: RecyclerView? get() = view?.findViewById(R.id.documentation_type_recycler_view)
    private val typeListener = object : EvidenceItemTypeAdapter.OnEvidenceItemTypeListener {
        override fun onItemTypeSelected(itemType: EvidenceItemType) {

            viewModel
                .apply {
                    // The event's mediaType is only updated when there is a current event;
                    // itemType is set either way.
                    this.currentEvent?.apply {
                        this.mediaType = itemType.itemTypeId
                    }
                    this.itemType = itemType
                }

            if (isNew.not()) {
                viewModel.itemType = itemType
                rootNavController.popBackStack()
            } else {
                // The edit screen reached here is told isNew is true and, through the shared view
                // model, sees the itemType set above.
                rootNavController.navigate(
                    R.id.action_documentation_type_to_edit_documentation,
                    Bundle().apply {
                        putBoolean("isNew", true)
                    }
                )
            }
        }

        override fun onItemTypeInfoRequested(itemType: EvidenceItemType) {
            // Does nothing once the fragment is detached and activity is null.
            activity?.let { activity ->
                (activity as BaseActivity).apply {

                    showAlert(itemType.title, itemType.description)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered after onViewCreated has created the adapter that updateTypeList writes into.
        viewModel.itemTypes.observe(viewLifecycleOwner) { list ->
            updateTypeList(this, list)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (R.id.menu_close == item.itemId) {
            if (isNew)
                // Only the new flow drops the chosen type, so closing an existing edit keeps the
                // type already selected.
                viewModel.itemType = null
            rootNavController.popBackStack()
        }

        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            DocumentationTypeFragmentArgs.fromBundle(this).also { documentationTypeFragmentArgs ->
                isNew = documentationTypeFragmentArgs.isNew
            }
        }
        if (isNew) {
            // Starts the new flow with no earlier selection carried over from the shared view
            // model.
            viewModel.clearSelection()

            setToolbarTitle(R.string.toolbar_title_type_edit)
        }

        if (null != activity) {

            setBackButtonVisible(false)

            // The listener passed here is what routes taps back into typeListener's selection and
            // info handling.
            documentationTypeAdapter = EvidenceItemTypeAdapter(typeListener)
            documentation_type_recycler_view
                ?.apply {
                    this.adapter = this@DocumentationTypeFragment.documentationTypeAdapter
                    this.layoutManager = LinearLayoutManager(this.context)
                    // Fixed size lets RecyclerView skip re-measuring itself when adapter contents
                    // change.
                    this.setHasFixedSize(true)
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without this call onCreateOptionsMenu is not invoked and the menu is not inflated.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_documentation_type, container, false)
    }

    companion object {

        fun updateTypeList(
            fragment: DocumentationTypeFragment,
            items: List<EvidenceItemType>?
        ) {

            // A null list is ignored and leaves the adapter's current items in place.
            items?.also {

                fragment.documentationTypeAdapter.replaceItems(it)
            }
        }
    }
}
