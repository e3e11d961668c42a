package app.common.listeners

/** A filter of the documentation list was picked. */
interface FilterListener {
    fun onFilterSelected(filterType: String)
}
