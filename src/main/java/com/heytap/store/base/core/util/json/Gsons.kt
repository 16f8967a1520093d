/*
 * Keeps two shared Gson instances, both using lower-case-underscore field names and lenient
 * parsing, one writing null fields and one leaving them out. Every fromJson call uses the
 * null-writing instance, while toJson and getGson choose an instance by flag. The builder overload
 * rebuilds both instances together.
 */
package com.heytap.store.base.core.util.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.Reader
import java.lang.reflect.Type

/**
 * Gson类
 */
object Gsons {

    /**
     * Gson对象
     */
    var gson: Gson = createGson(true)

    /**
     * Gson No Nulls
     */
    private var GSON_NO_NULLS = createGson(false)

    /**
     * 创建 Gson：字段名转为小写下划线，宽松解析
     * @param serializeNulls 是否序列化null字段，默认序列化
     * @return Gson
     */
    @JvmOverloads
    fun createGson(serializeNulls: Boolean = true): Gson {
        val builder = GsonBuilder()
        // A field named userName is written and read as the key user_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        builder.setLenient()
        if (serializeNulls) {
            builder.serializeNulls()
        }
        return builder.create()
    }

    /**
     * 用指定的 builder 替换两个 Gson 对象
     */
    fun createGson(builder: GsonBuilder) {
        // Both instances come from one builder, so after this call the no-nulls instance writes
        // nulls whenever the builder does.
        gson = builder.create()
        // 一旦修改，旧的Gson对象失效，需要覆写
        GSON_NO_NULLS = builder.create()
    }

    /**
     * Json转成对象
     */
    fun <V> fromJson(json: String?, type: Class<V>?): V {
        // The null setting only affects writing, so parsing with the null-writing instance reads
        // the same as the other.
        return gson.fromJson(json, type)
    }

    /**
     * Json转成对象
     */
    fun <V> fromJson(json: String?, type: Type?): V {
        return gson.fromJson(json, type)
    }

    /**
     * Json转成对象
     */
    fun <V> fromJson(reader: Reader?, type: Class<V>?): V {
        return gson.fromJson(reader, type)
    }

    /**
     * Json转成对象
     */
    fun <V> fromJson(reader: Reader?, type: Type?): V {
        return gson.fromJson(reader, type)
    }

    /**
     * get GSON
     */
    fun getGson(serializeNulls: Boolean): Gson {
        return if (serializeNulls) gson else GSON_NO_NULLS
    }

    /**
     * 对象转换为Json
     * @param includeNulls           是否包含null字段，默认包含
     */
    @JvmOverloads
    fun toJson(`object`: Any?, includeNulls: Boolean = true): String {
        return if (includeNulls) {
            gson.toJson(`object`)
        } else {
            // Fields holding null are dropped here, so an object whose only field is null becomes
            // {}.
            GSON_NO_NULLS.toJson(`object`)
        }
    }

}
