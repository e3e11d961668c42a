package org.belbezo.evc.android.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled near its end. A page is asked for once: the
 * next request waits until the list has grown (the page arrived). Pages count from 1, the page
 * the list opens with.
 */
class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMoreListener,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun onLoadMore(page: Int)
    }

    var currentPage = 1
    var previousTotalItemCount = 0
    var isLoading = true
    var isLastPage = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (isLoading && totalItemCount > previousTotalItemCount) {
            isLoading = false
            previousTotalItemCount = totalItemCount
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (!isLoading && !isLastPage && dy > 0 && lastVisible + visibleThreshold >= totalItemCount) {
            currentPage++
            isLoading = true
            listener.onLoadMore(currentPage)
        }
    }
}
