package net.ixlalor.forums.entity

import java.io.Serializable

import net.ixlalor.forums.dto.MissionDTO

//任务界面初始化数据类
data class MissionParams(
    var missionList: MutableList<MissionDTO>,
    var isCanModifyUserName: Boolean,
    var isCanModifyAvatar: Boolean,
    var isShowCollectXpTips: Boolean,
    var avatarUri: String?
) : Serializable
