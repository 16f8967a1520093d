/*
 * Base list item that holds a nullable official group detail. Each subclass supplies the layout
 * resource it inflates.
 */
package com.dalreren.perftest

import com.oplus.community.profile.entity.OfficialGroupDetailDTO

abstract class OfficialGroupItem(private val officialCommunityDetail: OfficialGroupDetailDTO?) {

    fun getOfficialGroupDetail(): OfficialGroupDetailDTO? {
        return officialCommunityDetail
    }

    /**
     * 获取item布局文件
     */
    abstract fun getLayoutResId(): Int
}
