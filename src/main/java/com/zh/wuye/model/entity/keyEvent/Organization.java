/*
 * Organization node with id, name and parent id that can pass between Android components as a
 * Parcelable. The Parcel constructor must read in the same order writeToParcel writes: int id,
 * string name, int parentId.
 */
package com.zh.wuye.model.entity.keyEvent;

import android.os.Parcel;
import android.os.Parcelable;

public class Organization implements Parcelable {
    public int id;
    public String name;
    public int parentId;

    public Organization() {
    }

    public Organization(Parcel in) {
        id = in.readInt();
        name = in.readString();
        parentId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(parentId);
    }
}
