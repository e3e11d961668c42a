package app.common.link

/**
 * Where a resource link goes: an in-app deep link (belbezo://docusafe/...) or a web page.
 */
interface LinkCallback {
    fun onDeepLink(url: String)

    fun onUrl(url: String)
}
