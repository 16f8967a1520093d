/*
 * A sticker that can also supply a preview Uri. Sticker's members are redeclared abstract, so
 * saveIntoBundle loses its empty default and every implementer must define it.
 */
package com.oplus.community.sticker.ui.entity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.LayoutRes

interface Previewable : Sticker {
    override val name: String

    override var stickerPackName: String

    override val id: Long

    @get:LayoutRes
    override val layoutId: Int

    override fun commitToInputConnection(context: Context, inputConnection: InputConnection, editorInfo: EditorInfo)

    override fun saveIntoBundle(bundle: Bundle)

    /**
     * The Context allows resolving resources when building the Uri.
     */
    fun getPreviewUri(context: Context): Uri

}
