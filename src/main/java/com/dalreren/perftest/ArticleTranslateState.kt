package com.dalreren.perftest

import com.oplus.community.model.entity.PollOption

/**
 * The translation of one article or comment as its screen shows it: the original text, a
 * translation being fetched, or the translation (title, content, hidden content, poll options,
 * kept once fetched so that switching back and forth needs no new request). [featureEnabled] is
 * false where the site offers no translation.
 */
class ArticleTranslateState(val featureEnabled: Boolean = true) {
    private enum class Phase { Original, Translating, Translated }

    private var phase = Phase.Original

    /** The last request for a translation failed (until the next one starts). */
    private var failed = false

    var translatedTitle: String? = null
        private set
    var translatedContent: String? = null
        private set
    var translatedHiddenContent: String? = null
        private set
    var translatedPollOptions: List<PollOption>? = null
        private set
    var language: String? = null
        private set

    /** The fetched translation of the text; empty until one was fetched. */
    val textContent: String?
        get() = translatedContent

    fun isShowTranslation(): Boolean = phase == Phase.Translated

    fun isShowingTranslation(): Boolean = isShowTranslation()

    fun isTranslated(): Boolean = isShowTranslation()

    fun isTranslating(): Boolean = phase == Phase.Translating

    fun getTranslatedText(): String? = translatedContent

    fun isShowingOriginal(): Boolean = phase == Phase.Original

    fun isTranslateEnabled(): Boolean = featureEnabled

    fun isTranslateFailed(): Boolean = failed

    /** A translation is being asked for. */
    fun resetTranslate() {
        phase = Phase.Translating
        failed = false
    }

    fun onTranslateStart() = resetTranslate()

    /** The translation is shown (the one just fetched, or the one kept from before). */
    fun startTranslate() {
        phase = Phase.Translated
    }

    fun showTranslation() = startTranslate()

    /** Keeps a fetched translation and shows it. */
    fun showTranslation(title: String?, content: String?, hiddenContent: String?, pollOptions: List<PollOption>?) {
        translatedTitle = title
        translatedContent = content
        translatedHiddenContent = hiddenContent
        translatedPollOptions = pollOptions
        phase = Phase.Translated
    }

    fun setTranslation(content: String?, language: String?) {
        translatedContent = content
        this.language = language
    }

    /** The request ended without a translation to show: the original text stays. */
    fun finishTranslate() {
        if (phase == Phase.Translating) phase = Phase.Original
    }

    fun onTranslateFailed() {
        finishTranslate()
        failed = true
    }

    fun showOriginal() {
        phase = Phase.Original
    }

    /** A request that was left unfinished (the screen went away) no longer counts as running. */
    fun refresh() = finishTranslate()

    /** Drops the kept translation and shows the original text. */
    fun clear() {
        translatedTitle = null
        translatedContent = null
        translatedHiddenContent = null
        translatedPollOptions = null
        language = null
        phase = Phase.Original
    }

    companion object {
        /** The state of a text that starts untranslated; [featureEnabled] says whether it can be. */
        fun noSupport(featureEnabled: Boolean): ArticleTranslateState = ArticleTranslateState(featureEnabled)
    }
}
