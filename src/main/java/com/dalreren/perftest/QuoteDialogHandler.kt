package com.dalreren.perftest

/** Opens the dialog that shows a quote in full; the quote group calls it when its quote is clicked. */
fun interface QuoteDialogHandler {
    fun showQuoteDialog(post: PostDetail?)
}
