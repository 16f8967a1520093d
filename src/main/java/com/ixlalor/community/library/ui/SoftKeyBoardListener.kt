/*
 * Infers soft keyboard changes from a global layout listener, added to the decor view in the
 * constructor, that measures the height of the visible window frame. The first layout sets a
 * baseline; a later drop or rise of more than 200 pixels reports the keyboard shown or hidden and
 * moves the baseline.
 */
package com.ixlalor.community.library.ui

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

class SoftKeyBoardListener(private val activity: Activity, val listener: OnSoftKeyBoardChangeListener) {

    /**
     * Last height taken as the baseline; changes of 200 pixels or less leave it unchanged, so
     * later heights are still compared with it.
     */
    var visibleHeight = 0

    init {
        activity.run {
            val win = window
            val decorView = win.decorView

            decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{

                override fun onGlobalLayout() {
                    val r = Rect()
                    // r will be populated with the coordinates of your view that area still visible.
                    decorView.getWindowVisibleDisplayFrame(r);
                    //计算出可见屏幕的高度
                    val displayHeight = r.height()
                    if (visibleHeight == 0) {
                        visibleHeight = displayHeight
                    }else{
                        //前后没有变化
                        if (visibleHeight == displayHeight) {
                            return
                        }
                        //弹出了键盘
                        if (visibleHeight - displayHeight > 200) {
                            // Example: baseline 2000 and visible 1200 give onKeyboardShown(800)
                            // and a baseline of 1200; going back to 2000 then gives
                            // onKeyboardHidden(800).
                            val height = visibleHeight - displayHeight
                            listener.onKeyboardShown(height)
                            visibleHeight = displayHeight
                            return
                        }
                        //键盘被隐藏
                        if (displayHeight - visibleHeight > 200) {
                            val height = displayHeight - visibleHeight
                            listener.onKeyboardHidden(height)
                            visibleHeight = displayHeight
                        }
                    }
                }
            })
        }

    }
}
