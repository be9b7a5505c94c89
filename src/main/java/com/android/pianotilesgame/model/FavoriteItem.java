package com.android.pianotilesgame.model;

/**
 * A row of tbl_favorite: the song's id and title.
 */
public class FavoriteItem {
    private final int songId;
    private String title;

    public FavoriteItem(int songId) {
        this.songId = songId;
    }

    public FavoriteItem(int songId, String title) {
        this(songId);
        this.title = title;
    }

    public int getSongId() {
        return songId;
    }

    public String getTitle() {
        return title;
    }
}
