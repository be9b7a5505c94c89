package com.android.pianotilesgame;

/**
 * One public int field per song; the field name, underscores as spaces, is the song's title.
 */
public class SongIds {
    public static final int FUR_ELISE = 1;
    public static final int JINGLE_BELLS = 2;
    public static final int ODE_TO_JOY = 3;
    public static final int TWINKLE_TWINKLE_LITTLE_STAR = 4;
    public static final int CANON_IN_D = 5;
}
