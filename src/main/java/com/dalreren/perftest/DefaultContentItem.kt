package com.dalreren.perftest

import com.oplus.community.social.entity.MessageUiType
import com.oplus.community.social.entity.SocialMessage

/** A message row of any kind but a follow: the normal message layout. */
class DefaultContentItem(data: SocialMessage) : ContentItem<SocialMessage>(MessageUiType.NORMAL_MESSAGE, data)
