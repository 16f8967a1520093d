/*
 * Holds translation state and translated texts, which can be changed only through this class. The
 * set* methods move translateState and keep hasParseTranslateData true only after setTranslated.
 * updateContent and updateTranslation replace texts, and clear resets everything except
 * hasDisplayTranslateMenu. The is/can queries combine the menu flag with the state, and equality
 * and hashing cover every field, mutable ones included.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.PollOption

class TranslateInfo(
    val hasDisplayTranslateMenu: Boolean,
    translateTitle: String? = null,
    translateContent: String? = null,
    translateHideContent: String? = null,
    translateQuote: String? = null,
    translatePollOptions: List<PollOption>? = null,
    hasParseTranslateData: Boolean = false,
    translateState: TranslateStatus = TranslateStatus.Initial
) {
    /**
     * Defaults to Initial; create builds an instance in that state with every text null.
     */
    var translateState = translateState
        private set

    var translateTitle = translateTitle
        private set

    var translateContent = translateContent
        private set

    var translateHideContent = translateHideContent
        private set

    var translateQuote = translateQuote
        private set

    var translatePollOptions = translatePollOptions
        private set

    var hasParseTranslateData = hasParseTranslateData
        private set

    fun setInitial() {
        translateState = TranslateStatus.Initial
        hasParseTranslateData = false
    }

    fun setRequesting() {
        translateState = TranslateStatus.Requesting
        hasParseTranslateData = false
    }

    /**
     * The only transition that sets the parsed flag; every other set* method, and clear, reset it
     * to false.
     */
    fun setTranslated() {
        translateState = TranslateStatus.Translated
        hasParseTranslateData = true
    }

    fun setOriginal() {
        translateState = TranslateStatus.Original
        hasParseTranslateData = false
    }

    /**
     * Because every mutable field takes part, an instance's equality and hash change after any
     * setter runs, so it must not be mutated while it serves as a hash key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateInfo) return false
        if (hasDisplayTranslateMenu != other.hasDisplayTranslateMenu) return false
        if (translateTitle != other.translateTitle) return false
        if (translateContent != other.translateContent) return false
        if (translateHideContent != other.translateHideContent) return false
        if (translateQuote != other.translateQuote) return false
        if (translatePollOptions != other.translatePollOptions) return false
        if (hasParseTranslateData != other.hasParseTranslateData) return false
        if (translateState != other.translateState) return false
        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier in the same order as equals; null texts
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = hasDisplayTranslateMenu.hashCode()
        result = 31 * result + (translateTitle?.hashCode() ?: 0)
        result = 31 * result + (translateContent?.hashCode() ?: 0)
        result = 31 * result + (translateHideContent?.hashCode() ?: 0)
        result = 31 * result + (translateQuote?.hashCode() ?: 0)
        result = 31 * result + (translatePollOptions?.hashCode() ?: 0)
        result = 31 * result + hasParseTranslateData.hashCode()
        result = 31 * result + translateState.hashCode()
        return result
    }

    fun isTranslatedShown(): Boolean {
        return hasDisplayTranslateMenu && translateState == TranslateStatus.Translated
    }

    fun canTranslate(): Boolean {
        // True in both Initial and Requesting, false once Translated or Original, and always false
        // without the menu flag.
        return hasDisplayTranslateMenu && (translateState == TranslateStatus.Initial || translateState == TranslateStatus.Requesting)
    }

    fun isOriginalShown(): Boolean {
        return hasDisplayTranslateMenu && translateState == TranslateStatus.Original
    }

    /**
     * Unlike isOriginalShown, this ignores hasDisplayTranslateMenu.
     */
    fun isOriginal(): Boolean {
        return translateState == TranslateStatus.Original
    }

    companion object {
        fun create(hasDisplayTranslateMenu: Boolean): TranslateInfo {
            return TranslateInfo(hasDisplayTranslateMenu)
        }
    }

    fun clear() {
        translateTitle = null
        translateContent = null
        translateHideContent = null
        translateQuote = null
        translatePollOptions = null
        hasParseTranslateData = false
        translateState = TranslateStatus.Initial
    }

    /**
     * Replaces only content and quote; title, hidden content, poll options and state are left as
     * they are.
     */
    fun updateContent(translateContent: String?, translateQuote: String?) {
        this.translateContent = translateContent
        this.translateQuote = translateQuote
    }

    /**
     * Leaves translateQuote and the state untouched; callers change the state separately through
     * the set* methods. Null arguments are stored as given.
     */
    fun updateTranslation(
        translateTitle: String?,
        translateContent: String?,
        translateHideContent: String?,
        translatePollOptions: List<PollOption>?
    ) {
        this.translateTitle = translateTitle
        this.translateContent = translateContent
        this.translateHideContent = translateHideContent
        this.translatePollOptions = translatePollOptions
    }

    override fun toString(): String {
        return "TranslateInfo(hasDisplayTranslateMenu=$hasDisplayTranslateMenu, translateTitle=$translateTitle, translateContent=$translateContent, translateHideContent=$translateHideContent, translateQuote=$translateQuote, translatePollOptions=$translatePollOptions, hasParseTranslateData=$hasParseTranslateData, translateState=$translateState)"
    }
}
