/*
 * Plain song record that MainActivity fills and passes to GameActivity; it crosses the intent as a
 * Parcel, written and read field by field.
 */
package com.android.pianotilesgame.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song of the lists, handed to the game screen as a Parcelable.
 */
public class SongItem implements Parcelable {
    public int id;
    public String title;
    public float speed;
    public int bestScore;
    public int stars;
    public String favorite;

    public SongItem() {
    }

    protected SongItem(Parcel in) {
        // Reads must follow the exact order and types of writeToParcel, or every later field is
        // read from the wrong bytes.
        id = in.readInt();
        title = in.readString();
        speed = in.readFloat();
        bestScore = in.readInt();
        stars = in.readInt();
        favorite = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeFloat(speed);
        dest.writeInt(bestScore);
        dest.writeInt(stars);
        dest.writeString(favorite);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR so that getParcelableExtra can rebuild the item.
     */
    public static final Creator<SongItem> CREATOR = new Creator<SongItem>() {
        @Override
        public SongItem createFromParcel(Parcel in) {
            return new SongItem(in);
        }

        @Override
        public SongItem[] newArray(int size) {
            return new SongItem[size];
        }
    };
}
