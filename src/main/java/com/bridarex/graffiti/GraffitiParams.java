package com.bridarex.graffiti;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涂鸦参数: the image to draw on, the paint size and the user whose name is stamped on the result.
 */
public class GraffitiParams implements Parcelable {

    /** 图片路径 */
    public String mImagePath;
    /** 画笔大小 (screen pixels) */
    public float mPaintSize;
    /** 用户名, stamped with the time on the saved image */
    public String mUserName;

    public GraffitiParams() {
    }

    protected GraffitiParams(Parcel in) {
        mImagePath = in.readString();
        mPaintSize = in.readFloat();
        mUserName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintSize);
        dest.writeString(mUserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
        @Override
        public GraffitiParams createFromParcel(Parcel in) {
            return new GraffitiParams(in);
        }

        @Override
        public GraffitiParams[] newArray(int size) {
            return new GraffitiParams[size];
        }
    };
}
