package app.common.listeners

/** A collection row of the documentation list was tapped. */
interface CollectionListener {
    fun onCollectionSelected(collectionId: String, filterType: String?)
}
