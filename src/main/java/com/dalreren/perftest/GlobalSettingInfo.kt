/*
 * Holds global settings that arrive as JSON and are deserialized with Gson through the
 * @SerializedName keys: text and media limits, switches, and several values that are themselves
 * JSON strings. The getters parse those string values on demand into compiled Pattern sets or
 * typed objects, cache them in private fields, and return the cache on later calls. A parse
 * failure is logged and leaves the cache null, so the next call tries again. getUrlTemplates reads
 * the config that only getUrlPatternInfo stores, so it returns the built-in templates until
 * getUrlPatternInfo has parsed one.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class GlobalSettingInfo(
    /**
     * 动态发布引导语
     */
    @SerializedName("shortArticleGuideText")
    private val momentGuideText: String? = null,
    /**
     * 文章发布引导语
     */
    @SerializedName("longArticleGuideText")
    private val articleGuideText: String? = null,
    /**
     *动态发布正文字数上限
     */
    @SerializedName("shortArticleContentLimit")
    private val  momentContentLimit : Int = 0 ,
    /**
     *文章发布标题字数上限
     */
    @SerializedName("longArticleTitleLimit")
    val  articleTitleLimit : Int = 0 ,
    /**
     *评论/回复字数上限
     */
    @SerializedName("commentContentLimit")
    val  commentContentLimit : Int = 0,

    /**
     *圈子名称字数上限
     */
    @SerializedName("circleNameLimit")
    val  circleNameLimit : Int = 0,
    /**
     *圈子介绍字数上限
     */
    @SerializedName("circleIntroduceLimit")
    val  circleIntroduceLimit : Int = 0,
    /**
     * 圈子创建理由字数上限
     */
    @SerializedName("circleCreateReasonLimit")
    val  circleCreateReasonLimit : Int = 0,
    /**
     * 圈子申请理由字数上限
     */
    @SerializedName("circleUserApplyReasonLimit")
    val  circleUserApplyReasonLimit : Int = 0,
    /**
     * 昵称字数上限
     */
    @SerializedName("nicknameLengthLimit")
    val  nicknameLengthLimit : Int = 0,
    /**
     * 个人介绍字数上限
     */
    @SerializedName("introduceLengthLimit")
    val  introduceLengthLimit : Int = 0,
    /**
     * 链接白名单
     */
    @SerializedName("linkWhiteList")
    private val  _linkWhiteList : String? = null,
    /**
     * JSBridge白名单(webview拼接h5调用的js方法)
     */
    @SerializedName("jsBridgeWhiteList")
    private val  _jsBridgeWhiteList : String? = null,
    /**
     * 举报内容字数限制
     */
    @SerializedName("reportReasonLimit")
    private val  reportReasonLimit : Int = 0,

    /**
     * 投票文章内容字数限制
     */
    @SerializedName("pollArticleContentLimit")
    private val  pollContentLimit : Int = 0,

    /**
     * 文章长分享长文说说分享文字的字数限制
     */
    @SerializedName("shareWordLimit")
    private val  shareWordLimit : Int = 0,

    /**
     * 功能开关列表
     */
    @SerializedName("functionSwitch")
    private val featureSettings: String? = null,

    /**
     * 反馈设置
     */
    @SerializedName("feedbackSettings")
    private val _feedbackSettings: String? = null,


    /**
     * COMUNITY的匹配项
     */
    @SerializedName("urlPattern")
    private val  _urlPattern : String? = null,



    /**
     * 贴纸禁用发布区域
     */
    @SerializedName("stickerForbiddenList")
    private val  stickerForbiddenList : String? = null,

    /**
     * 社区公约url
     */
    @SerializedName("communityConventionUrl")
    val  communityConventionUrl : String? = null,

    /**
     * 在线聊天开关
     */
    @SerializedName("wChatSwitch")
    val wChatSwitch: String? = null,

    /**
     * 聊天限制
     */
    @SerializedName("chatLimit")
    private val chatLimit: Int = 0,


    /**
     * 评论贴纸图片上限
     */
    @SerializedName("commentStickerImageLimit")
    val commentStickerImageLimit: Int = 0,



    /**
     * 动态贴纸图片上限
     */
    @SerializedName("momentStickerImageLimit")
    val momentStickerImageLimit: Int = 0,


    /**
     * 文章贴纸图片上限
     */
    @SerializedName("articleStickerImageLimit")
    val articleStickerImageLimit: Int = 0,


    /**
     * 投票贴纸图片上限
     */
    @SerializedName("pollStickerImageLimit")
    val pollStickerImageLimit: Int = 0,

    /*
    * 同城、自然排序开关
    * */
    @SerializedName("homeThreadTabSwitch")
    val exploreSortSwitch: String? = null,

    /*
    * 应用、游戏跳转商店间接链接正则表达式表
    * */
    @SerializedName("storeLinkRegexList")
    private val  _storeLinkRegexList : String? = null,

    /**
     * 主页时间展示开关
     */
    @SerializedName("joinedTimeSwitch")
    val  joinedTimeSwitch : String? = null,


    /**
     * 草稿提示框展示时间天数
     */
    @SerializedName("userThreadDraftDayLimit")
    val  userThreadDraftDayLimit : Int = 0,

    /**
     * 草稿总数量
     */
    @SerializedName("userThreadDraftNumLimit")
    val  userThreadDraftNumLimit : Int = 0,


    /**
     * 草稿规则弹框发布时间
     */
    @SerializedName("draftRulesPublishTime")
    val  draftRulesPublishTime : String? = null,

    /**
     * 草稿在服务端的保存时间天数
     */
    @SerializedName("historyDraftDeleteRemainDay")
    val  historyDraftDeleteRemainDay : Int = 0,

    /**
     * 用户权益页的链接
     */
    @SerializedName("memberGrowthPage")
    val  userBenefitsPageLink : String? = null,

    /**
     * 在线加速配置的任务
     */
    @SerializedName("appResources")
    val webSpeedUpSpec : String? = null,
    /**
     * 视频最小时长
     */
    @SerializedName("videoMinDuration")
    val  videoMinDuration : Long = 0,
    /**
     * 视频最大时长
     */
    @SerializedName("videoMaxDuration")
    val  videoMaxDuration : Long = 0,

    /**
     * 账号切换语言列表
     */
    @SerializedName("settingLanguages")
    val  languageList : String? = null,
) {

    /**
     * 链接白名单
     */
    @Transient private var linkWhiteRegexes: Set<Pattern>? = null

    // Returns null when the raw list is null or empty, or when it fails to parse. For example,
    // ["a\\.com",""] yields one compiled pattern plus the defaults. One invalid regex throws
    // inside the chain, so the whole set stays null rather than partly filled.
    fun getLinkWhiteRegexes(): Set<Pattern>? {
        if (linkWhiteRegexes == null) {
            _linkWhiteList?.apply {
                if (isNotEmpty()) {
                    try {
                        // Empty entries are dropped before compiling, so blank strings never
                        // become patterns.
                        linkWhiteRegexes = JsonUtils2.fromJsonList(_linkWhiteList, String::class.java).filter { it.isNotEmpty() }
                            .map { Pattern.compile(it) }.toMutableSet().also {
                                // The FeatureSwitch defaults are added only when the server list
                                // parsed, so an absent list returns null, not the defaults alone.
                                it.addAll(FeatureSwitch.getInstance().defaultWhiteUrl)
                            }
                    } catch (e: Exception) {
                        Logger5.d("", "error", e)
                    }
                }
            }
        }
        return linkWhiteRegexes
    }

    // The compiled URL pattern, paired with its named groups in the order they appear.
    @Transient private var urlPatternInfo: Pair<Pattern, List<String>>? = null

    // The guard tests urlPatternConfig, not urlPatternInfo, so if the config JSON fails to parse,
    // each call parses and rebuilds again. A null _urlPattern returns null with no default. A
    // config that fails to parse still gets the built-in regex, because buildUrlPattern treats a
    // null config as blank.
    fun getUrlPatternInfo(): Pair<Pattern, List<String>>? {
        if (urlPatternConfig == null) {
            _urlPattern?.let {
                try {
                    urlPatternConfig = JsonUtils2.fromJson(it, UrlPatternConfig::class.java)
                } catch (e: Exception) {
                    Logger5.d(TAG, null, e)
                }
                // An invalid server regex throws in buildUrlPattern; the default pattern is used
                // instead, and urlPatternConfig keeps the parsed templates.
                urlPatternInfo = try {
                    buildUrlPattern(urlPatternConfig)
                } catch (e: Exception) {
                    Logger5.d(TAG, null, e)
                    getDefaultUrlPattern()
                }
            }
        }
        return urlPatternInfo
    }

    @Transient private var jsBridgeWhiteRegexes: Set<Pattern>? = null

    // The raw string is checked before the cache, so a null or empty value returns null even after
    // a cached parse. A failed parse returns null and is retried on the next call.
    fun getFeedbackSettings(): FeedbackSettings? {
        _feedbackSettings?.apply {
            if (isNotEmpty()) {
                if (feedbackSettingsCache != null) {
                    return feedbackSettingsCache
                }
                try {
                    feedbackSettingsCache = JsonUtils2.fromJson(_feedbackSettings, FeedbackSettings::class.java)
                } catch (e: Exception) {
                    Logger5.d(TAG, null, e)
                }
                return feedbackSettingsCache
            }
        }
        return null
    }



    private var feedbackSettingsCache: FeedbackSettings? = null


    /**
     * 过滤跳转商店间接链接
     */
    @Transient private var storeLinkRegexes: Set<Pattern>? = null

    // Same flow as getLinkWhiteRegexes, but no default patterns are appended.
    fun getStoreLinkRegexes(): Set<Pattern>? {
        if (storeLinkRegexes == null) {
            _storeLinkRegexList?.apply {
                if (isNotEmpty()) {
                    try {
                        storeLinkRegexes = JsonUtils2.fromJsonList(_storeLinkRegexList, String::class.java).filter { it.isNotEmpty() }
                            .map { Pattern.compile(it) }.toMutableSet()
                    } catch (e: Exception) {
                        Logger5.d("", "error", e)
                    }
                }
            }
        }
        return storeLinkRegexes
    }




    /**
     * JSBridge白名单(webview拼接h5调用的js方法)
     */
    fun getJsBridgeWhiteRegexes(): Set<Pattern>? {
        // Unlike the other list getters, the raw string reaches fromJsonList with no null or empty
        // check, so those inputs depend on JsonUtils2. Any exception is logged and leaves the
        // cache null.
        if (jsBridgeWhiteRegexes == null) {
            try {
                jsBridgeWhiteRegexes = JsonUtils2.fromJsonList(_jsBridgeWhiteList, String::class.java).filter { it.isNotEmpty() }
                    .map { Pattern.compile(it) }.toMutableSet().also {
                        // The FeatureSwitch special defaults are appended only after the server
                        // list parsed without error.
                        it.addAll(FeatureSwitch.getInstance().defaultSpecialUrl)
                    }
            } catch (e: Exception) {
                Logger5.d("", "error", e)
            }
        }
        return jsBridgeWhiteRegexes
    }


    private var functionSwitchCache : FunctionSwitch? = null
    // A parse exception stores null, so a bad value is parsed again on every call.
    fun getFunctionSwitch(): FunctionSwitch? {
        if (functionSwitchCache == null) {
            featureSettings?.apply {
                if (isNotEmpty())
                    functionSwitchCache = try {
                        JsonUtils2.fromJson(featureSettings, FunctionSwitch::class.java)
                    } catch (e: Exception) {
                        Logger5.d("", "error", e)
                        null
                    }
            }
        }
        return functionSwitchCache
    }

    // Set only inside getUrlPatternInfo; getUrlTemplates reads it.
    @Transient private var urlPatternConfig : UrlPatternConfig? =null

    // Falls back to defaultUrlTemplates whenever no config, or no templates in it, is present;
    // this includes before getUrlPatternInfo's first call.
    fun getUrlTemplates(): Map<String, String> {
        return urlPatternConfig?.urlTemplates ?: defaultUrlTemplates
    }

    fun getArticleGuideText(): String? = articleGuideText

    fun getReportReasonLimit(): Int = reportReasonLimit

    fun getMomentContentLimit() = momentContentLimit

    fun getPollContentLimit(): Int = pollContentLimit


    companion object {

        private const val TAG = "GlobalSettingInfo"

        /**
         * 默认的链接模板
         */
        private val defaultUrlTemplates = mapOf(
            "user" to "/user/{id}",
            "thread" to "/thread/{id}",
            "comment" to "/thread/{tid}?parentCid={cId}",
            "reply" to "/thread/{tid}?parentCid={cId}&replyCid={rId}",
            "circle" to "/circle/{id}",
            "topic" to "/topic/{id}"
        )


        /**
         * Builds the regex and lists its group names by scanning for text between '<' and '>'. For
         * the default "^/(?<business>[-.\\w]+)/(?<id>\\d*).*$", the list is [business, id], and
         * "/thread/123?x" matches with business=thread and id=123.
         */
        private fun buildUrlPattern(
            urlPattern : UrlPatternConfig?
        ): Pair<Pattern, List<String>> {
            // A null config or a blank pattern falls back to the built-in regex.
            val pattern = urlPattern?.pattern
                .takeIf { !it.isNullOrBlank() } ?: "^/(?<business>[-.\\w]+)/(?<id>\\d*).*$"
            val groupList = mutableListOf<String>()
            val matcher = Pattern.compile("<(.*?)>").matcher(pattern)
            var start = 0
            // find(start) resets the matcher and searches from start; moving start to end()
            // resumes after each closing '>' so no name is read twice.
            while (matcher.find(start)) {
                matcher.group(1)?.let { groupList.add(it) }
                start = matcher.end()
            }
            // Pattern.compile throws PatternSyntaxException on an invalid server regex;
            // getUrlPatternInfo catches it.
            return Pattern.compile(pattern) to groupList
        }

        /**
         * buildUrlPattern reads only the pattern, so the templates passed here do not affect the
         * result.
         */
        fun getDefaultUrlPattern(): Pair<Pattern, List<String>> {
            return buildUrlPattern(
                UrlPatternConfig(
                    "^/(?<business>[-.\\w]+)/(?<id>\\d*).*$",
                    defaultUrlTemplates
                )
            )
        }
    }

}
