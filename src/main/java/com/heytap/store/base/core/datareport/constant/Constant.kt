/*
 * Collects the string constants used in data reports: event ids, the group they are filed under,
 * parameter keys, and the fixed values some parameters take. The nested objects only group the
 * names, so EventID.IMEI_ERROR and Params.IMEI_ERROR are separate constants with different text.
 * Every entry is a const val, which the compiler inlines into each caller, so a changed value
 * reaches other modules only once they are rebuilt. ReportIntentUtil reads Params.SOURCE_FROM,
 * Params.MESSAGE_ID and PushSourceType.PUSH_SERVICE from here.
 */
package com.heytap.store.base.core.datareport.constant

object Constant {
    /**
     * Has a single entry, the group name "app_platform_apm"; the key for it is Params.EVENT_GROUP.
     */
    object EventGroup {//eventGroup 日志分组
        const val APP_PLATFORM_APM = "app_platform_apm"
    }

    /**
     * Ids are built as a category prefix plus a step, e.g. PAGE_EMPTY is "ui_native_error" plus
     * "_page_empty"; they are plain strings with no type to tell them apart, so each must stay
     * unique.
     */
    object EventID {//1.ui_native_error-UI原子能力-原生页面异常
        const val PAGE_EMPTY = "ui_native_error_page_empty"
        const val IMAGE_LOAD_ERROR = "ui_native_error_image_load_error"
        const val VIDEO_LOAD_ERROR = "ui_native_error_video_load_error"
        const val UI_NATIVE_ERROR_RN_PAGE = "ui_native_error_rn_page"

        //2.1. download_file-文件下载能力-下载场景
        const val DOWNLOAD_START = "download_file_download_start"
        /**
         * Download, image pick and location each use a start/succeed/failed triple built as
         * capability prefix plus step, e.g. "download_file" plus "_download_succeed".
         */
        const val DOWNLOAD_SUCCEED = "download_file_download_succeed"
        const val DOWNLOAD_FAILED = "download_file_download_failed"

        //2.2. image_pick-图片选择能力-选择图片
        const val PICK_START = "image_pick_pick_start"
        const val PICK_SUCCEED = "image_pick_pick_succeed"
        const val PICK_FAILED = "image_pick_pick_failed"

        //2.3. location_business-Location能力-选择配送地址
        const val LOCATION_START = "location_business_location_start"
        const val LOCATION_SUCCEED = "location_business_location_succeed"
        const val LOCATION_FAILED = "location_business_location_failed"

        //2.4. share_business-Share能力-选择分享场景
        const val SHARE_START = "share_business_share_start"
        /**
         * Share has five outcomes: besides start, succeed and failed it records panel_showed and
         * canceled.
         */
        const val SHARE_PANEL_SHOWED = "share_business_share_panel_showed"
        const val SHARE_SUCCEED = "share_business_share_succeed"
        const val SHARE_FAILED = "share_business_share_failed"
        const val SHARE_CANCELED = "share_business_share_canceled"
        //2.5. user_login-UserLogin能力-用户登录场景
        //登录开始
        const val USER_LOGIN_START = "user_login_start"
        //启动账号APP登录开始
        const val USER_LOGIN_START_ACCOUNT_APP = "user_login_start_account_app"
        //登录成功
        const val USER_LOGIN_ACCOUNT_SUCCEED = "user_login_account_succeed"
        //登录失败
        const val USER_LOGIN_ACCOUNT_FAILED = "user_login_account_failed"
        //登录取消
        const val USER_LOGIN_ACCOUNT_CANCELED = "user_login_account_canceled"

        //获取用户信息成功
        const val USER_LOGIN_FETCH_USERINFO_SUCCEED = "user_login_fetch_user_info_succeed"
        //获取用户信息失败
        const val USER_LOGIN_FETCH_USERINFO_FAILED = "user_login_fetch_user_info_failed"
        //登录成功后token为空
        const val USER_LOGIN_TOKEN_EMPTY = "user_login_token_empty"

        //3.1. sdk_opush_error-opush更新参数问题
        const val SDK_OPUSH_INIT_ERROR = "third_party_sdk_error_sdk_opush_init_error"
        /**
         * Third-party SDK ids are "third_party_sdk_error_sdk_" plus a name plus "_init_error" or
         * "_interface_error"; the name segment equals the SDKName value, e.g. SDKName.OPUSH
         * "opush" gives "third_party_sdk_error_sdk_opush_init_error".
         */
        const val SDK_OPUSH_INTERFACE_ERROR = "third_party_sdk_error_sdk_opush_interface_error"

        //3.2. sdk_risk_control_error-risk_control更新参数问题
        const val SDK_RISK_CONTROL_INIT_ERROR = "third_party_sdk_error_sdk_risk_control_init_error"
        const val SDK_RISK_CONTROL_INTERFACE_ERROR = "third_party_sdk_error_sdk_risk_control_interface_error"

        //3.3. sdk_account_error-linklogin sdk更新参数问题
        const val SDK_ACCOUNT_INIT_ERROR = "third_party_sdk_error_sdk_account_init_error"
        const val SDK_ACCOUNT_INTERFACE_ERROR = "third_party_sdk_error_sdk_account_interface_error"


        //3.4. sdk_guid_error-GUID SDK问题
        const val SDK_GUID_INIT_ERROR = "third_party_sdk_error_sdk_guid_init_error"
        const val SDK_GUID_INTERFACE_ERROR = "third_party_sdk_error_sdk_guid_interface_error"


        //3.5. sdk_obus_error-获取git锁token问题
        const val SDK_OBUS_INIT_ERROR = "third_party_sdk_error_sdk_obus_init_error"
        const val SDK_OBUS_INTERFACE_ERROR = "third_party_sdk_error_sdk_obus_interface_error"


        //4. webview_error-webview相关错误
        const val WEB_ERROR_SSL_ERROR = "ui_web_error_ssl_error"//4.1. ssl_error-SSL证书问题
        /**
         * Web ids share the "ui_web_error_" prefix, separate from the "ui_native_error_" ids
         * above; NON_WHITELIST has no section number in its comment but uses the same prefix.
         */
        const val WEB_ERROR_NON_HTTPS = "ui_web_error_non_https"//4.2. non_https-废弃http协议
        const val WEB_ERROR_WEB_ERROR = "ui_web_error_web_error"//4.3. web_error-整体页面加载错误
        const val WEB_ERROR_NON_WHITELIST = "ui_web_error_non_whitelist"//non_whitelist-网页白名单未放行
        const val WEB_ERROR_CROSS_DOMAIN = "ui_web_error_cross_domain"//4.4. cross_domain-跨域问题：穿插在h5页面中的jsb接口返回结果失败



        //5.1. ---网络请求异常
        const val RESULT_ERROR = "net_request_error_result_error"//5.1.1. result_error-请求返回http错误码
        //5.x. data_error -网络请求异常
        const val DATA_TOKEN_EXPIRED = "mallapi_data_error_data_token_expired"//token过期
        /**
         * The request-failure ids use two prefixes: RESULT_ERROR starts with "net_request_error_",
         * the data errors with "mallapi_data_error_".
         */
        const val DATA_FIELD_ERROR = "mallapi_data_error_data_field_error"//字段错误
        const val DATA_RESULT_EMPTY = "mallapi_data_error_data_result_empty"//返回结果为空


        //6.1. ---RX任务处理异常
        const val RX_ACTION_ERROR = "rx_action_error"//RX事件订阅错误


        //7.1. property_error-AAPT组件属性丢失异常
        const val PERMISSION_ERROR = "system_property_error_permission_error"//7.1.1. permission_error-permission属性丢失
        /**
         * System property ids are "system_property_error_" plus the property; the related Property
         * keys and "... is error" message values are further down.
         */
        const val IMEI_ERROR = "system_property_error_imei_error"//7.1.4. imei_error-imei属性丢失
        const val SN_ERROR = "system_property_error_sn_error"//7.1.6. sn_error-sn属性丢失
        const val OTHER_PROPERTY_ERROR = "system_property_error_other_property_error"//other_property_error-其它属性丢失

        //---商详页面
        const val PRODUCTDETAIL_PAGE_START = "page_start_productDetailPage_start"//a.商详页面进入/恢复时统计
        /**
         * Page ids are "page_start_" plus a camelCase page or feature name plus "_start",
         * "_resume" or "_succeed", keeping the capitals, e.g.
         * "page_start_productDetailPage_resume".
         */
        const val PRODUCTDETAIL_PAGE_RESUME = "page_start_productDetailPage_resume"//a.商详页面进入/恢复时统计
        //其它功能打开次数
        const val ADDCART_START = "page_start_addCart_start"//b.规格弹窗有效打开次数（按了加减号，有可能没点确定
        /**
         * The feature entries from addCart to insurance come in start/succeed pairs, and both
         * halves of each pair carry the same trailing comment.
         */
        const val ADDCART_SUCCEED = "page_start_addCart_succeed"//b.规格弹窗有效打开次数（按了加减号，有可能没点确定

        const val BANKOFFER_START = "page_start_bankOffer_start"//c.银行优惠弹窗有效打开次数（有滑动
        const val BANKOFFER_SUCCEED = "page_start_bankOffer_succeed"//c.银行优惠弹窗有效打开次数（有滑动

        const val COMPARE_START = "page_start_compare_start"//d.Compare功能打开次数
        const val COMPARE_SUCCEED = "page_start_compare_succeed"//d.Compare功能打开次数

        const val CHECKOUT_START = "page_start_checkout_start"//e.Check out按钮打开
        const val CHECKOUT_SUCCEED = "page_start_checkout_succeed"//e.Check out按钮打开

        const val SPEC_START = "page_start_spec_start"//f.规格弹窗打开次数
        const val SPEC_SUCCEED = "page_start_spec_succeed"//f.规格弹窗打开次数

        const val TRADEIN_START = "page_start_tradeIn_start"//g.TradeIn按钮点击
        const val TRADEIN_SUCCEED = "page_start_tradeIn_succeed"//g.TradeIn按钮点击

        const val FEEDBACK_START = "page_start_feedback_start"//h.Feedback按钮点击
        const val FEEDBACK_SUCCEED = "page_start_feedback_succeed"//h.Feedback按钮点击


        const val INSURANCE_START = "page_start_insurance_start"//i.Insurance按钮点击
        const val INSURANCE_SUCCEED = "page_start_insurance_succeed"//i.Insurance按钮点击

        //---分类页面
        const val CATEGORY_PAGE_START = "page_start_categoryPage_start"//分类页面进入/恢复时统计
        /**
         * Category and home pages use the same start/resume pair as the product detail page.
         */
        const val CATEGORY_PAGE_RESUME = "page_start_categoryPage_resume"//分类页面进入/恢复时统计

        //---首页
        const val HOMEPAGE_START = "page_start_homePage_start"//首页进入
        const val HOMEPAGE_RESUME = "page_start_homePage_resume"//首页恢复

        //---消息推送
        const val MESSAGE_RECEIVED = "message_push_message_received"//push消息接收成功
        /**
         * Push ids use the "message_push_" prefix instead of "page_start_".
         */
        const val MESSAGE_LANDING_PAGE_RESUME = "message_push_message_landing_page_resume"//落地页恢复次数

    }

    /**
     * Holds two kinds of entry: keys such as "err_code" and "platform", and fixed message texts
     * such as "imei is error" that contain spaces and are values, not keys.
     */
    object Params {
        const val EVENT_GROUP = "eventGroup"//eventGroup 日志分组
        const val ERROR_CODE = "err_code"//请求返回http错误码
        const val IS_NEED_REPORT = "isNeedReport"//是否要上报
        const val DEVICE_ID = "deviceId"//设备id

        //required parameter
        const val PLATFORM = "platform"//必填
        /**
         * Key text can differ in style from the constant name, e.g. CONTEXT_ID is "context_id"
         * while CURRENT_TIME_MILLIS is "currentTimeMillis", so keys have to be copied exactly.
         */
        const val TYPE = "type"//必填
        const val METHOD = "method"//必填
        const val CONTEXT_ID = "context_id"//必填， 当前登录用户id或游客id
        const val INTERFACE = "interface"//必填

        //optional parameter
        const val CURRENT_TIME_MILLIS = "currentTimeMillis"//选填，创建事件的时间戳
        const val RESPONSE_ID = "responseId"//选填， 后台服务返回的id
        const val SCHEME = "scheme"//选填，scheme地址
        const val STACK = "stack"//选填，错误堆栈
        /**
         * IS_DEEP_LINK and URL carry a "store_" prefix that the other keys lack.
         */
        const val IS_DEEP_LINK = "store_isDeepLink"//选填，异常发生时是否为deep link
        const val URL = "store_url"//选填，异常发生时的url地址

        const val PROPERTY = "property"//选填， 对应的属性
        const val DATA = "data"//选填，对应的属性值
        /**
         * From here to DEVICE_UUID_ERROR the strings are message values, each tied by name to a
         * Property key, e.g. Property.IMEI with "imei is error".
         */
        const val IMEI_ERROR = "imei is error"//选填，属性值不合法时，请求返回的属性

        /**
         * The Android id has two separate messages, one for a null id and one for an invalid id.
         */
        const val ANDROID_ID_NULL_ERROR = "android id is null"//选填，属性值不合法时，请求返回的属性
        const val ANDROID_ID_ERROR = "android id is error id"//选填，属性值不合法时，请求返回的属性

        const val SN_ERROR = "sn is error"//选填，属性值不合法时，请求返回的属性
        const val SERIAL_NUMBER_ERROR = "serialNumber is error"//选填，属性值不合法时，请求返回的属性
        const val OS_VERSION_ERROR = "osVersion is error"//选填，属性值不合法时，请求返回的属性
        const val VERSION_NAME_ERROR = "versionName is error"//选填，属性值不合法时，请求返回的属性
        const val VERSION_CODE_ERROR = "versionCode is error"//选填，属性值不合法时，请求返回的属性
        const val DEVICE_UUID_ERROR = "device UUID is error"//选填，属性值不合法时，请求返回的属性
        const val FIRST_LOAD_URL = "firstLoadUrl"//选填，对于h5配置的首次加载Url
        const val IS_CACHE = "isCache"//选填，是否是缓存

        const val ERROR_MESSAGE = "error_message"//选填，错误信息
        const val PRODUCT_CODE = "product_code"//选填，商详统计相关
        const val BANK_ID = "bank_id" //选填，商详统计相关
        const val INSURANCE_ID = "insurance_id"//选填，商详统计相关
        const val LANDING_PAGE =  "landing_page"//选填，商详统计相关
        const val PAGE_NAME = "page_name"
        /**
         * PERMISSIONS_ERROR is a message value in the same family as IMEI_ERROR, placed apart from
         * it.
         */
        const val PERMISSIONS_ERROR = "permissions is error"//选填，属性值不合法时，请求返回的属性
        const val COMPARE_URL = "compare_url"//选填，商详统计相关
        const val FEEDBACK_URL = "feedback_url"//选填，商详统计相关
        /**
         * PANEL_TYPE and IS_PANEL_SHOW are keys; PanelType below holds the two panel type strings.
         */
        const val PANEL_TYPE = "panelType"//选填，分享面板类型
        const val IS_PANEL_SHOW = "isPanelShow"//选填，分享面板是否展示
        const val ERROR_FIELD_LIST = "error_field_ist"//选填，错误字段列表
        const val IMAGE_URL = "image_url"//选填，三方应用相关
        const val VIDEO_URL = "video_url"//选填，三方应用相关
        /**
         * SOURCE_FROM and MESSAGE_ID serve in ReportIntentUtil both as intent extra keys and as
         * fragment argument keys.
         */
        const val MESSAGE_ID = "message_id"
        const val MESSAGE_TITLE = "message_title"
        const val SOURCE_FROM = "source_from"
        /**
         * The key text for VIEW_COUNT is "count", not a form of the constant's name.
         */
        const val VIEW_COUNT = "count"
        const val SDK_NAME = "sdk_name"
        const val TOKEN = "token"
        const val PERMISSION_LIST = "permissionList"
        const val PHONE_MODEL = "phone_model"
    }

    object PushSourceType {
        /**
         * ReportIntentUtil compares with ==, so the SOURCE_FROM extra must match this text
         * exactly, including case.
         */
        const val PUSH_SERVICE = "PUSH_SERVICE"
    }

    /**
     * Video player type strings, kept lowercase.
     */
    object VideoType {
        const val TBL_PLAY = "tbl"
        const val YOUTUBE_PLAY = "youtube"
    }

    /**
     * Each value matches the name segment inside the third-party SDK ids in EventID, so a change
     * to one should be mirrored in the other.
     */
    object SDKName {
        const val OPUSH = "opush"
        const val RISK_CONTROL = "risk_control"
        const val NAME_ACCOUNT = "account"
        const val GUID = "guid"
        const val OBUS = "obus"
    }

    /**
     * The two view count type strings, "activity" and "fragment".
     */
    object ViewCountType {
        const val ACTIVITY = "activity"
        const val FRAGMENT = "fragment"
    }

    /**
     * Unlike most values here, these platform names keep their own capitalisation.
     */
    object Platform {
        const val WhatsApp = "WhatsApp"
        const val Facebook = "Facebook"
        const val Instagram = "Instagram"
        const val Twitter = "Twitter"
    }

    /**
     * Two lowercase panel type values, "system" and "custom".
     */
    object PanelType{
        const val SYSTEM = "system"
        const val CUSTOM = "custom"
    }

    /**
     * One success value and two failure values, one for getting the location and one for getting
     * the address info.
     */
    object LocationMsg {
        const val LOCATION_SUCCESS = "location_success"
        const val GET_LOCATION_FAILED = "get_location_failed"
        const val GET_ADDRESS_INFO_FAILED = "get_address_info_failed"
    }

    /**
     * The formats differ inside this object: two values use underscores while IMG_IS_EMPTY uses
     * spaces, so values must be copied exactly.
     */
    object ShareFailedError {
        const val IMAGE_LOAD_FAILED = "image_load_failed"
        const val IMG_IS_EMPTY = "img is empty"
        const val INSTAGRAM_UN_INSTALL = "Instagram_un_install"
    }

    /**
     * 属性上报
     */
    object Property {
        /**
         * Device property keys with mixed casing: VERSION_NAME and VERSION_CODE are capitalised,
         * the rest are camelCase or lowercase.
         */
        const val ANDROID_ID = "androidId"
        const val SERIAL_NUMBER = "serialNumber"
        const val OS_VERSION = "osVersion"
        const val VERSION_NAME = "VersionName"
        const val VERSION_CODE = "VersionCode"
        const val IMEI = "imei"
        const val DEVICE_UUID = "deviceUuid"
        const val SN = "sn"
        const val PERMISSIONS = "permissions"
    }


}
