/*
 * Describes a server-sent action and turns it into a click callback. When the callback runs, it
 * first checks login, then routes by type to an in-app web page or to an external ACTION_VIEW
 * intent. Parcelable support is written by hand, so writeToParcel and ParcelCreator must handle
 * the same fields in the same order with the same null flags.
 */
package com.ixlalor.mall.sdk.network.response

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.platform.tools.LogUtils
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.LoginSession
import com.ixlalor.mall.webview.CommonWebActivity

data class ActionResponse(
    @SerializedName("fontColor")
    private val fontColor: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("params")
    private val params: Map<String?, String?>?,
    @SerializedName("img")
    private val img: String?,
    @SerializedName("text")
    private val text: String?,
    @SerializedName("summeryText")
    private val summeryText: String?,
    @SerializedName("eventKey")
    private val eventKey: String?,
    @SerializedName("checkLogin")
    val checkLogin: Boolean? = false,
    @SerializedName("productCode")
    private val productCode: String? = "",
) : Parcelable {

    companion object {
        /**
         * Nothing is dispatched until the returned lambda is called; the lambda keeps references
         * to both the context and the action.
         */
        fun createActionCallback(action: ActionResponse?, context: Context): () -> Unit {
            return {
                dispatchAction(context, action)
            }
        }

        // 统一处理分发
        private fun dispatchAction(context: Context, action: ActionResponse?) {
            action?:return
            // If login is required and the user is logged out, login is started and the action is
            // dropped; it is not replayed afterwards. A null or false checkLogin skips this check.
            if(action.checkLogin==true){
                if(!LoginSession.isLoggedIn()){
                    LoginSession.logIn();
                    return
                }
            }
            // Any other type, null included, does nothing.
            when (action.type) {
                ActionType.H5_OUT.value -> openInBrowser(action,context)
                ActionType.H5_INNER.value -> openInnerWebPage(action,context)
                else -> {}
            }
        }

        private fun openInnerWebPage(
            actionEntity: ActionResponse,
            context: Context
        ) {
            CommonWebActivity.startWebActivity(context,actionEntity.uri ?: "")
        }

        private fun openInBrowser(
            actionEntity: ActionResponse,
            context: Context
        ) {
            // A null uri throws at !!, and startActivity throws when no activity can handle the
            // intent; both cases end in the catch, which only logs.
            try {
                val appType = AppEnvironment.getConfig().appType
                if(appType != 0){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionEntity.uri!!))
                    context.startActivity(intent)
                }else{
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionEntity.uri!!))
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("openInBrowse error")
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActionResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ActionResponse> {

        override fun createFromParcel(source: Parcel): ActionResponse {
            return ActionResponse(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val length = source.readInt()
                    val temp = LinkedHashMap<String?, String?>(length)
                    repeat(length) {
                        // The key is read before the value because the index argument is evaluated
                        // first; a repeated key keeps the last value.
                        temp[source.readString()] = source.readString()
                    }
                    temp
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt() != 0
                },
                source.readString(),
            )

        }

        override fun newArray(size: Int): Array<ActionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is what ParcelCreator reads back, so adding or moving a field needs the
     * same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(fontColor)
        writeString(type)
        writeString(uri)
        if (params == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(params.size)
            for ((key, value) in params) {
                writeString(key)
                writeString(value)
            }
        }
        writeString(img)
        writeString(text)
        writeString(summeryText)
        writeString(eventKey)
        if (checkLogin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (checkLogin) 1 else 0)
        }
        writeString(productCode)
    }

}
