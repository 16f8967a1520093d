package com.dalreren.perftest

public abstract class MentionLinkUtil {
    public companion object {
        /**
         * 构造mention link
         * @param userId 用户id
         * @param userName 用户名
         * @return 构造的mention link
         */
        public fun buildMentionLink(
            userId: Long?,
            userName: String?,
        ): String = "<a data-type=\"@\" data-value =\"$userId\">@${escapeHtmlText(userName.toString())}</a>"

        /**
         * Escapes the five HTML-special characters; for example, a<b becomes a&lt;b.
         */
        private fun escapeHtmlText(text: String): String {
            val builder = StringBuilder(text.length)
            for (c in text) {
                when (c) {
                    '&' -> builder.append("&amp;")
                    '<' -> builder.append("&lt;")
                    '>' -> builder.append("&gt;")
                    '"' -> builder.append("&quot;")
                    '\'' -> builder.append("&#39;")
                    else -> builder.append(c)
                }
            }
            return builder.toString()
        }
    }
}
