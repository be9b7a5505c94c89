/*
 * Shows an about screen that stays bound to MusicService for its whole lifetime. A switch on it
 * pauses or resumes that service's music, a rate image opens a store page, and an OK button closes
 * the screen. The binding started in onCreate fills musicService through musicConnection once the
 * service connects, and onDestroy releases it.
 */
package com.android.pianotilesgame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.avamax.piano.tiles.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class AboutActivity extends AppCompatActivity {
    private MusicService musicService;

    /**
     * BIND_AUTO_CREATE creates the service if it isn't running. Binding completes asynchronously,
     * so musicService stays null until onServiceConnected runs.
     */
    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Hands the address to whichever installed app handles ACTION_VIEW for it.
     */
    void openUrl(String url) {
        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)) );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bindMusicService();
        final SwitchMaterial switchMaterial = findViewById(R.id.switch1);
        final ImageView imageRate = findViewById(R.id.imageRate);
        Button btnOk = findViewById(R.id.tutup);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://play.google.com/store/apps/details?id=com.avamax.piano.tiles");
            }
        });

        // Checked resumes and unchecked pauses the music. Both branches call into musicService as
        // set by musicConnection.
        switchMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("switch", "ischecked");
                    musicService.resumeMusic();
                } else {
                    Log.d("switch", "!ischecked");
                    musicService.pauseMusic();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in onCreate, so the connection does not outlive the activity.
        unbindService(musicConnection);
        super.onDestroy();
    }

    /**
     * Receives the binder that MusicService returns when bound. The cast expects that binder to be
     * a MusicBinder.
     */
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the service's process is lost, not when unbindService is
            // called.
            musicService = null;
        }
    };

}
