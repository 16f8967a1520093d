/*
 * Lists the numeric content type codes that social messages carry, each with a string alias, and
 * turns a raw code back into its constant.
 */
package com.oplus.community.social.entity

enum class ContentType(val type : Int) {
    Comment(1) {
        override fun getAlias(): String {
            return "Comment"
        }
    },
    Reply(2) {
        override fun getAlias(): String {
            return "Reply"
        }
    },
    TagInThread(3) {
        override fun getAlias(): String {
            return "TagInThread"
        }
    },
    Like(7) {
        override fun getAlias(): String {
            return "Like"
        }
    },
    ArticleLiked(4) {
        override fun getAlias(): String {
            return "ArticleLiked"
        }
    },
    CommentLiked(5) {
        override fun getAlias(): String {
            return "CommentLiked"
        }
    },
    /**
     * The alias is "Follow", not the constant name, so any code matching on aliases must use that
     * exact text.
     */
    Followed(10) {
        override fun getAlias(): String {
            return "Follow"
        }
    },
    ReplyLiked(11) {
        override fun getAlias(): String {
            return "ReplyLiked"
        }
    },
    TagInComment(12) {
        override fun getAlias(): String {
            return "TagInComment"
        }
    },
    TagInReply(13) {
        override fun getAlias(): String {
            return "TagInReply"
        }
    },

    /**
     * Normal, COMMENTS and AT all return "normal", so the alias alone cannot tell these three
     * apart.
     */
    Normal(20) {
        override fun getAlias(): String {
            return "normal"
        }
    },
    COMMENTS(21) {
        override fun getAlias(): String {
            return "normal"
        }
    },
    AT(22) {
        override fun getAlias(): String {
            return "normal"
        }
    };

    abstract fun getAlias() : String

    companion object{
        /**
         * Scans entries for the first one whose code equals type. Declaration order does not
         * follow the numbers (Like 7 comes before ArticleLiked 4), but that order does not matter
         * here. An unknown code such as 6 returns null.
         */
        fun findByType(type : Int): ContentType? {
            return entries.find { it.type == type }
        }
    }
}
