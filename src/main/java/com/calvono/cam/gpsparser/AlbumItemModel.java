/*
 * An album entry that holds one file path and sorts it by extension: jpg, jpeg and png are images;
 * mp4, mov and avi are videos; anything else is neither. It is Parcelable, and the parcel carries
 * only the path. writeToParcel writes it and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package com.calvono.cam.gpsparser;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renvofen.util.Utils;

/**
 * One file of the local album, known by its path. The kind of file is read from the path's
 * extension, case-insensitive.
 */
public class AlbumItemModel implements Parcelable {

    private final String path;

    public AlbumItemModel(String path) {
        this.path = path;
    }

    protected AlbumItemModel(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public boolean isImage() {
        return Utils.endsWith(path, ".jpg") || Utils.endsWith(path, ".jpeg") || Utils.endsWith(path, ".png");
    }

    /**
     * A path can fail both tests; MediaScanTask then leaves it out of both lists.
     */
    public boolean isVideo() {
        return Utils.endsWith(path, ".mp4") || Utils.endsWith(path, ".mov") || Utils.endsWith(path, ".avi");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<AlbumItemModel> CREATOR = new Creator<AlbumItemModel>() {
        @Override
        public AlbumItemModel createFromParcel(Parcel in) {
            return new AlbumItemModel(in);
        }

        @Override
        public AlbumItemModel[] newArray(int size) {
            return new AlbumItemModel[size];
        }
    };
}
