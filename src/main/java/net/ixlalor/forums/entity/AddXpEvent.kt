package net.ixlalor.forums.entity

//领取XP事件Event
class AddXpEvent(var xpReward: Int?)
