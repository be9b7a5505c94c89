/*
 * Gives subclasses a musicService that is set only after bindMusicService has run and the
 * connection has reported back, and is cleared again on disconnect. playSong calls it directly, so
 * it must not run before then, and onDestroy unbinds, so every subclass must have bound first.
 * loadBanner chooses a banner from AdConfig.adNetwork, and buildSongList turns the int constants
 * of SongIds into SongItems by reflection.
 */
package com.android.pianotilesgame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.pianotilesgame.model.SongItem;
import com.android.pianotilesgame.support.TextUtil;
import com.avamax.piano.tiles.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the song lists share: the bound MusicService, the songs, the banners, starting a game and
 * back opening the exit screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected MusicService musicService;
    private RelativeLayout bannerContainer;
    private com.facebook.ads.AdView bannerAd;

    /**
     * Needs bannerContainer already set: loadBanner's "2" branch assigns it from
     * R.id.banner_container just before this call.
     */
    private void loadBannerAd() {
        this.bannerAd = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        this.bannerContainer.addView(this.bannerAd);
        this.bannerAd.loadAd();
    }

    public void loadAdMobBanner(AdSize adSize, ViewGroup adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdConfig.admobBannerId);
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only the AdMob branch uses adContainer; the "2" and "3" branches look up
     * R.id.banner_container themselves, so the current layout must contain that id.
     */
    void loadBanner(ViewGroup adContainer) {
        if (AdConfig.adNetwork.equals("1")) {
            loadAdMobBanner(AdSize.BANNER, adContainer);
        } else if (AdConfig.adNetwork.equals("2")) {
            bannerContainer = findViewById(R.id.banner_container);
            loadBannerAd();
        }else if (AdConfig.adNetwork.equals("3")) {
            RelativeLayout startAppContainer = findViewById(R.id.banner_container);
            com.startapp.sdk.ads.banner.Banner startAppBanner = new com.startapp.sdk.ads.banner.Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The StartApp banner keeps its own size and is centred across the container.
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            startAppContainer.addView(startAppBanner, bannerParameters);
        }
    }

    @Override
    public void onBackPressed() {
        // This activity is not finished here; ExitActivity opens on top of it and decides whether
        // the app closes.
        startActivity(new Intent(getApplicationContext(), ExitActivity.class));
    }

    // No interstitial is shown first (the ads are stand-ins), so the action runs at once.
    public void runPendingAction(PendingRunnable action) {
        action.run();
    }

    public class PendingRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    void playSong(Parcelable song) {
        // Pauses the list's music before the game starts.
        musicService.pauseMusic();

        final Intent playIntent = new Intent(this, GameActivity.class);
        // GameActivity reads the song back from this "music" extra.
        playIntent.putExtra("music", song);
        runPendingAction(new PendingRunnable() {
            @Override
            public void run() {
                startActivity(playIntent);
                // Calls the empty base run, so this has no further effect.
                super.run();
            }
        });
    }

    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy, while the activity is still a valid context.
        unbindService(musicConnection);
        super.onDestroy();
    }

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Expects the service to hand back a MusicBinder; any other binder throws
            // ClassCastException.
            MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    // Builds one song item per public int field of SongIds, titled after the field name
    public List<SongItem> buildSongList() {
        List<SongItem> list = new ArrayList<>();
        Field[] fields = SongIds.class.getFields();
        // The list follows the order of getFields, which Java does not promise to be declaration
        // order.
        for (int i = 0; i < fields.length; i++) {
            try {
                // For example, TWINKLE_TWINKLE_LITTLE_STAR becomes "Twinkle Twinkle Little Star"
                // with id 4.
                final String label = fields[i].getName().replace("_", " ");
                final int position = i;
                list.add(new SongItem() {
                    {
                        // The fields are static, so getInt ignores its argument; if the read
                        // fails, that field is skipped and its stack trace is printed.
                        this.id = fields[position].getInt(fields[position]);
                        this.title = TextUtil.formatTitle(label);
                        // In GameActivity each 20 ms tick adds speed / 100 rows, so 5.0 gives 0.05
                        // rows per tick, or 2.5 rows per second.
                        this.speed = 5.0f;
                    }
                });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
