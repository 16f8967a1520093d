/*
 * Retrofit declaration of one GET request that fetches log filter rules as a ForumCall wrapping
 * LogFilterRulesWrapper.
 */
package net.ixlalor.forums.retrofit

import com.ixlalor.community.library.net.error.adapter.ForumCall
import net.ixlalor.forums.entity.LogFilterRulesWrapper
import retrofit2.http.GET

interface ForumService {
    @GET("/api/index.php?feedback/log-filter-rule")
    fun getLogFilterRules(): ForumCall<LogFilterRulesWrapper>
}
