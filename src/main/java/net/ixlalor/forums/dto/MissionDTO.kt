package net.ixlalor.forums.dto

import java.io.Serializable

/**
 * Mission
 */
data class MissionDTO(
        var taskId: String,

        //Task name
        var taskName: String,

        //Task description
        var taskDescription: String,

        //Mission image url
        var taskImg: String,

        //Mission code
        var taskCode: String,

        //Mission start time
        var beginTime: Long,

        //Mission end time
        var endTime: Long,

        //Task type
        var taskType: Int,

        //Value of a completed task
        var taskAwardXpFee: Int,

        //Task draw order
        var taskOrder: Int,

        //Task status
        var taskStatus: Int,

        //Incentive type
        var giveType: Int,

        //Task interactive links
        var taskLink: String,

        var taskButton: String,

        /**
         * Switch to always display the task
         */
        var neverHide: Int,

        var canNotClick: Int,

        /**
         *  Task completion status
         */
        var isFinished: Int,
        /**
         *  Task collection status
         */
        var isReceive: Int,

        /**
         *  Task verification type: userName
         */
        var isMissionUserName: Boolean,

        /**
         *  Task verification type: Avatar
         */
        var isMissionAvatar: Boolean,

        /**
         *  Task verification type: Profile
         */
        var isMissionProfile: Boolean,

        /**
         *  Task verification type: Reply
         */
        var isMissionReply: Boolean,

        /**
         *  Task verification type: Be liked
         */
        var isMissionSupported: Boolean
) : Serializable
