/*
 * Holds one ForumService, built on first access by the application's service creator against the
 * forum base address plus a trailing slash.
 */
package net.ixlalor.forums.retrofit

import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.common.Constants

object NetUtils {
    val forumService: ForumService by lazy {
        CommunityApplication.getAppContext()
                .serviceCreator
                .createService(ForumService::class.java, Constants.sForumCom + "/")
    }
}
