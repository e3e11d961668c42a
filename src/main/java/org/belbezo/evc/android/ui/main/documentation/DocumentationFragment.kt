/*
 * Shows a list of documentation collections with an optional filter grid, an add button and two
 * help links. The view model's LiveData drive the screen: filtered collections fill the list or
 * the empty view, loading toggles progress, and messages and saved results go to listener objects
 * built with this fragment. Choosing a filter stores it in PreferencesStore.sharedInstance,
 * refreshes the menu icon and pushes it into viewModel.mutableFilter. The options menu is kept in
 * a field once created, so filter and list updates can change its first item later.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.documentation.tasks.DocumentationFilterListener
import app.documentation.tasks.DocumentationScrollListener
import app.documentation.tasks.DocumentationSearchListener
import app.documentation.tasks.DocumentationViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.core.PreferencesStore
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.CollectionMin
import org.belbezo.evc.android.models.FilterType
import org.belbezo.evc.android.models.base.SingleEventObserver
import app.ui.base.BaseNavFragment
import app.ui.evidence.list.CollectionAdapter
import app.ui.evidence.list.FilterAdapter
import app.collection.filter.CollectionFilter
import org.belbezo.evc.android.ui.webview.WebViewActivity
import app.common.listeners.CollectionListener
import app.common.listeners.FilterListener
import org.belbezo.evc.android.utils.showIf

class DocumentationFragment : BaseNavFragment() {

    /**
     * Lazy so the adapter is built on first use, after collectionListener below has been set; an
     * eager initializer here would run before that field exists and pass null.
     */
    private val documentationAdapter by lazy {
        CollectionAdapter(collectionListener)
    }
    private val filterAdapter by lazy { FilterAdapter(filterListener) }
    private val viewModel: DocumentationViewModel by sharedViewModel()
    private var menu: Menu? = null

    // The views of fragment_documentation, by id.
    private val document_root: ViewGroup get() = requireView().findViewById(R.id.document_root)
    /**
     * Nullable lookups such as this one let the code run when a view is absent from the layout or
     * the fragment has no view yet; the non-null ones call requireView and throw in that case.
     */
    private val documentation_filter_container: RecyclerView? get() = view?.findViewById(R.id.documentation_filter_container)
    private val documentation_recycler_view: RecyclerView get() = requireView().findViewById(R.id.documentation_recycler_view)
    private val documentation_empty_view: View? get() = view?.findViewById(R.id.documentation_empty_view)
    private val tips_btn: Button? get() = view?.findViewById(R.id.tips_btn)
    private val using_app_btn: Button? get() = view?.findViewById(R.id.using_app_btn)
    private val documentation_add_btn: FloatingActionButton get() = requireView().findViewById(R.id.documentation_add_btn)

    /** The view of this screen with the id, looked up once and kept until the view is destroyed. */
    fun findViewCached(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    private val collectionListener = object : CollectionListener {
        override fun onCollectionSelected(collectionId: String, filterType: String?) {
            // The tapped row's id and filter type go straight to the view model.
            viewModel.loadCollection(collectionId, filterType)
        }
    }

    private val filterListener = object : FilterListener {
        override fun onFilterSelected(@FilterType filterType: String) {
            // The "Incident Updated Date" choice is stored as null; any other type is stored as
            // its own CollectionFilter.
            PreferencesStore.sharedInstance = when (filterType) {
                "Incident Updated Date" -> null
                else -> CollectionFilter(filterType)
            }
            // When the menu and activity exist, updateFilterIcon turns a stored null into
            // CollectionFilter("Incident Updated Date") and sets mutableFilter once before the
            // next line sets it again.
            updateFilterIcon()
            viewModel.mutableFilter.value = CollectionFilter(filterType)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // stacked if the view is recreated.
        this.viewModel
            .filteredCollections
            .observe(viewLifecycleOwner, ::onDocumentationsLoaded)
        this.viewModel.message
            .observe(
                viewLifecycleOwner, SingleEventObserver(DocumentationSearchListener(this) as (String) -> Unit)
            )
        this.viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        this.viewModel.saved.observe(
            viewLifecycleOwner,
            SingleEventObserver(DocumentationFilterListener(this) as (Boolean) -> Unit)
        )

    }

    /**
     * An empty list shows the empty view and hides the list and the first menu item; a non-empty
     * list does the reverse.
     */
    private fun onDocumentationsLoaded(collections: List<CollectionMin>) {
        val empty = collections.isEmpty()
        documentation_recycler_view.showIf(!empty)
        documentation_empty_view.showIf(empty)
        menu?.let { menu ->
            if (menu.size() != 0) {
                menu.getItem(0)?.isVisible = !empty
            }
        }
        // The adapter's items are replaced in full, and the whole list is redrawn.
        this.documentationAdapter.apply {
            items.clear()
            items.addAll(collections)
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Document types are requested on every view creation, before any click handler is set.
        viewModel.loadDocumentTypes()
        // All view setup is skipped when the fragment has no activity.
        this.activity?.let { activity ->
            setupAppBar(true)
            setNavigationVisible(true)
            this.getRecyclerView(activity)
            documentation_add_btn.setOnClickListener {
                val argument = Bundle()
                // isNew = true marks the next screen as creating a new entry.
                argument.putBoolean("isNew", true)
                getNavController().navigate(
                    R.id.action_documentation_to_documentation_type,
                    argument,
                    null,
                    null
                )
            }
            // Tips and the using-app guide each open their link from string resources in
            // WebViewActivity.
            tips_btn?.setOnClickListener {
                WebViewActivity.start(
                    activity,
                    this@DocumentationFragment.getString(R.string.documenting_abuse_link),
                    null
                )
            }
            using_app_btn?.setOnClickListener {
                WebViewActivity.start(
                    activity,
                    this@DocumentationFragment.getString(R.string.using_app_link),
                    null
                )
            }
        }
    }

    /**
     * The warning is suppressed because setOnScrollListener is deprecated in RecyclerView.
     */
    @Suppress("DEPRECATION")
    private fun getRecyclerView(context: Context) {
        documentation_recycler_view.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DocumentationFragment.documentationAdapter
            setOnScrollListener(DocumentationScrollListener(this@DocumentationFragment))
        }
        documentation_filter_container?.apply {
            setHasFixedSize(true)
            // Filters are laid out as a grid of five columns.
            layoutManager = GridLayoutManager(context, 5)
            adapter = this@DocumentationFragment.filterAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_documentation, menu)
        // Kept so updateFilterIcon and onDocumentationsLoaded can change item 0 after creation.
        this.menu = menu
        updateFilterIcon()
    }

    /**
     * Needs both an activity and a menu; otherwise it does nothing. Example: a stored "Status"
     * filter gives the selected icon and marks that position in the filter adapter, while a null
     * store gives the empty icon and becomes CollectionFilter("Incident Updated Date"). A stored
     * "Incident Updated Date" filter also keeps the empty icon.
     */
    private fun updateFilterIcon() {
        activity?.let { activity ->
            menu?.let { menu ->
                var drawable = R.drawable.ic_filter_empty
                PreferencesStore.sharedInstance?.let { filter ->
                    if (filter.filterType != "Incident Updated Date") {
                        drawable = R.drawable.ic_filter_selected
                    }
                    this.filterAdapter.updateSelectedPositionIfNeeded(filter.filterType)
                }
                // Without a stored filter, fall back to sorting by incident update date
                val currentFilter = PreferencesStore.sharedInstance
                PreferencesStore.sharedInstance = currentFilter ?: CollectionFilter(
                    "Incident Updated Date"
                )
                this.viewModel.mutableFilter.setValue(
                    currentFilter ?: CollectionFilter(
                        "Incident Updated Date"
                    )
                )
                menu.getItem(0)?.icon = ContextCompat.getDrawable(activity, drawable)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so the system calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_documentation, container, false)
    }

    /**
     * Opens an existing collection for editing: isEdited true, isNew false, hasChanged false.
     */
    fun navigateToDocumentationCollection() {
        this.getNavController().navigate(
            R.id.action_documentation_to_documentation_collection,
            Bundle().apply {
                putBoolean("isEdited", true)
                putBoolean("isNew", false)
                putBoolean("hasChanged", false)
            },
            null,
            null
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_filter -> {
                // The filter toggle is ignored while the empty view is shown; the item is still
                // reported as handled.
                if (documentation_empty_view?.visibility != View.VISIBLE) {
                    this.setFilterVisible(
                        documentation_filter_container?.visibility != View.VISIBLE
                    )
                }
                true
            }
            else -> false
        }
    }

    /**
     * isActivated follows visibility. A delayed transition is then started on document_root for
     * the visibility change.
     */
    fun setFilterVisible(visible: Boolean) {
        documentation_filter_container?.isActivated = visible
        documentation_filter_container?.showIf(visible)
        TransitionManager.beginDelayedTransition(document_root, null)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Forwards the loading state to the progress view of BaseNavFragment.
        setProgressVisible(isLoading)
    }


}
