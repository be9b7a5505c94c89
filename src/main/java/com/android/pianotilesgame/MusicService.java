/*
 * Bound service whose MediaPlayer is created and started in onCreate, so music plays from the
 * first bind. Screens reach it through MusicBinder and pause or resume that one player, which is
 * released when the service is destroyed.
 */
package com.android.pianotilesgame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.avamax.piano.tiles.R;

/**
 * Bound service that loops the background music from the moment it is created.
 */
public class MusicService extends Service {
    private final IBinder binder = new MusicBinder();
    MediaPlayer player;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            // Returns the running instance itself, so callers in the same process call its methods
            // directly.
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.music);
        player.setLooping(true);
        player.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void pauseMusic() {
        player.pause();
    }

    public void resumeMusic() {
        player.start();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
