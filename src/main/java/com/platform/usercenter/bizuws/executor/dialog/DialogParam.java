package com.platform.usercenter.bizuws.executor.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * What a page's "showDialog" call asks for (read from its JSON by Gson, field by field): the
 * dialog's texts, its buttons, and how it may be closed. ShowDialogExecutor hands it to the
 * dialog fragments in their arguments.
 */
@Keep
public class DialogParam implements Parcelable {
    private String title;
    private String message;
    private String positiveBtnText;
    private String negativeBtnText;
    private String neutralBtnText;
    private boolean backCancel;
    private boolean outsideCancel;
    private boolean dragCancel;
    private boolean showDragView;

    public DialogParam() {
    }

    protected DialogParam(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveBtnText = in.readString();
        negativeBtnText = in.readString();
        neutralBtnText = in.readString();
        backCancel = in.readByte() != 0;
        outsideCancel = in.readByte() != 0;
        dragCancel = in.readByte() != 0;
        showDragView = in.readByte() != 0;
    }

    public static final Creator<DialogParam> CREATOR = new Creator<DialogParam>() {
        @Override
        public DialogParam createFromParcel(Parcel in) {
            return new DialogParam(in);
        }

        @Override
        public DialogParam[] newArray(int size) {
            return new DialogParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveBtnText);
        dest.writeString(negativeBtnText);
        dest.writeString(neutralBtnText);
        dest.writeByte((byte) (backCancel ? 1 : 0));
        dest.writeByte((byte) (outsideCancel ? 1 : 0));
        dest.writeByte((byte) (dragCancel ? 1 : 0));
        dest.writeByte((byte) (showDragView ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveBtnText() {
        return positiveBtnText;
    }

    public String getNegativeBtnText() {
        return negativeBtnText;
    }

    public String getNeutralBtnText() {
        return neutralBtnText;
    }

    public boolean isBackCancel() {
        return backCancel;
    }

    public boolean isOutsideCancel() {
        return outsideCancel;
    }

    public boolean isDragCancel() {
        return dragCancel;
    }

    public boolean isShowDragView() {
        return showDragView;
    }
}
