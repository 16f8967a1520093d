/*
 * Receives events from the system share panel and reports them as "system" shares, with the page
 * name resolved from the held context.
 */
package com.ixlalor.mall.work.share

import android.content.ComponentName
import android.content.Context
import com.heytap.store.base.core.datareport.ISystemShareEvent
import com.heytap.store.base.core.datareport.helper.ReportShareHelper
import com.dalreren.perftest.PageNameHelper

internal class SystemShareEventListener(context: Context) : ISystemShareEvent {

    private val context = context

    override fun panelShowResult(isShow: Boolean) {
        // isShow is passed through, so reports cover both a shown panel and a panel that failed to
        // show.
        ReportShareHelper.reportSharePanelShow("system", PageNameHelper.resolvePageName(context, "ShareUtils"), isShow)
    }

    override fun onItemClick(componentName: ComponentName?) {
        // The chosen component is ignored; only the fact that an item was clicked is reported.
        ReportShareHelper.reportShareStart("system", PageNameHelper.resolvePageName(context, "ShareUtils"))
    }

}
