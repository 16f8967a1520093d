package com.oplus.community.publisher.ui.fragment

private class AddMediaListCoroutine(
    private val fragment: CommonPostFragment,
    private val mediaList: Pair<List<ImageItem>?, Boolean>,
) {
    /**
     * Loading is hidden at once, while the list is handled after layout.
     */
    fun execute() {
        fragment.hideLoading()
        // Deferred until the list view has handled its pending layout
        fragment.binding.recyclerView.post {
            fragment.handleMediaListResult(mediaList)
        }
    }
}
