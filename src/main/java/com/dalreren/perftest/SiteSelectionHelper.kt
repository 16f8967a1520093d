/*
 * Keeps one SiteChangeInfo record as JSON under a single DataStore key, plus a separate boolean
 * for the pending guide. Every query decodes the stored JSON anew. Every mutator loads the record,
 * or a default when none is stored, changes one or two fields and writes the whole record back, so
 * the fields it does not touch keep their stored values.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.SiteChangeInfo
import com.oplus.community.datastore.DataStore

/**
 * Helper to manage site selection flags stored in DataStore.
 */
object SiteSelectionHelper {

    private fun loadSiteSelection(): SiteChangeInfo? {
        val json = DataStore.getPreference("key_site_selection", "")
        // An empty stored string means nothing was saved and yields null, which the flag getters
        // read as false, except isSiteFlagC, which reads it as true.
        if (json.isEmpty()) return null
        return JsonUtils2.fromJson(json, SiteChangeInfo::class.java)
    }

    private fun saveSiteSelection(site: SiteChangeInfo) {
        val dataStore = DataStore
        // If serialisation yields null nothing is written and the previous record stays.
        val json = JsonUtils2.toJson(site) ?: return
        dataStore.setValue("key_site_selection", json)
    }

    fun isSiteFlagA(): Boolean {
        return loadSiteSelection()?.getHasAgreementGlobal() == true
    }

    fun isSiteFlagB(): Boolean {
        return loadSiteSelection()?.getHasAgreementUS() == true
    }

    fun isSiteFlagC(): Boolean {
        return loadSiteSelection()?.hasDisplaySiteChangePage ?: true
    }

    fun isSiteFlagD(): Boolean {
        return loadSiteSelection()?.getHasForceQuit() == true
    }

    fun isSiteFlagE(): Boolean {
        return loadSiteSelection()?.isSiteTypeTwo == true
    }

    /** A guide is to be shown once the home screen opens after the site was chosen. */
    fun isPendingGuide(): Boolean = DataStore.getPreference(KEY_PENDING_GUIDE, false)

    fun setPendingGuide(pending: Boolean) {
        DataStore.setValue(KEY_PENDING_GUIDE, pending)
    }

    private const val KEY_PENDING_GUIDE = "key_pending_guide"

    fun resetSiteSelection() {
        saveSiteSelection(SiteChangeInfo.createDefault())
    }

    /**
     * Clears the site-change page flag and records the agreement that matches the current site
     * type: US for type two, global otherwise.
     */
    fun toggleSiteSelection() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setHasDisplaySiteChangePage(false)
        if (site.isSiteTypeTwo) {
            site.setHasAgreementUS(true)
        } else {
            site.setHasAgreementGlobal(true)
        }
        saveSiteSelection(site)
    }

    fun markSiteFlagA() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setSiteTypeOne()
        site.setHasAgreementGlobal(true)
        saveSiteSelection(site)
    }

    fun markSiteFlagB() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setSiteTypeOne()
        site.setHasForceQuit(true)
        saveSiteSelection(site)
    }

    /**
     * Changes only the force-quit field and leaves the site type as stored; isSiteFlagD reads this
     * field back.
     */
    fun setSiteFlagB(hasForceQuit: Boolean) {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setHasForceQuit(hasForceQuit)
        saveSiteSelection(site)
    }

    /**
     * Sets only the site type, true for type one and false for type two, without touching any
     * agreement field.
     */
    fun applySiteScope(isGlobal: Boolean) {
        if (isGlobal) applyGlobalSelection() else applyLocalSelection()
    }

    private fun applyGlobalSelection() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setSiteTypeOne()
        saveSiteSelection(site)
    }

    private fun applyLocalSelection() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setSiteTypeTwo()
        saveSiteSelection(site)
    }

    fun markSiteFlagC() {
        val site = loadSiteSelection() ?: SiteChangeInfo.createDefault()
        site.setSiteTypeTwo()
        site.setHasAgreementUS(true)
        saveSiteSelection(site)
    }
}
