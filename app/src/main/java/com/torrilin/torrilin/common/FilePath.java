/*
 * Keeps an attachment's two paths and carries them between Android components, either as a Parcel
 * through CREATOR or through Java serialization.
 */
package com.torrilin.torrilin.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An attachment as the server returns it: the relative path (file id sent back on save) and the
 * absolute path (the URL that is shown).
 */
public class FilePath implements Parcelable, Serializable {

    private String relativePath;//相对地址
    private String absolutePath;//绝对地址

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // relativePath is written before absolutePath, and the Parcel constructor reads them back
        // in that same order. If only one side changes, the two values come back swapped.
        dest.writeString(this.relativePath);
        dest.writeString(this.absolutePath);
    }

    public FilePath() {
    }

    /**
     * Used only by CREATOR. A null string that was written comes back as null.
     */
    protected FilePath(Parcel in) {
        this.relativePath = in.readString();
        this.absolutePath = in.readString();
    }

    /**
     * Android finds this field by name to unparcel FilePath, so it has to stay public static
     * final.
     */
    public static final Parcelable.Creator<FilePath> CREATOR = new Parcelable.Creator<FilePath>() {
        @Override
        public FilePath createFromParcel(Parcel source) {
            return new FilePath(source);
        }

        @Override
        public FilePath[] newArray(int size) {
            return new FilePath[size];
        }
    };
}
