/*
 * Prepares the Robolectric environment before a screen is launched, then reads the screen's list
 * back as text. start registers the music resource with the shadow media player, creates
 * MusicService, and has the shadow application hand its binder to bindService, so BaseActivity
 * connects without a running system. rows turns each shown row into one line for comparison.
 */
package com.android.pianotilesgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avamax.piano.tiles.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Android system does for the app, done here under Robolectric: the music's data source
 * for the media player, and MusicService created and registered for bindService.
 */
class Host {

    static MusicService start() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the service is set up, because MusicService.onCreate calls
        // MediaPlayer.create on this resource; the info gives a 2000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        MusicService service = Robolectric.setupService(MusicService.class);
        // From here on, any bindService for this component gets this same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    // The rows that a list screen shows: number, title, best score, filled stars and the favorite box.
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only visible children with a height are taken.
            if (row.isShown() && row.getHeight() > 0) {
                int stars = 0;
                for (int id : new int[]{R.id.star1, R.id.star2, R.id.star3}) {
                    ImageView star = row.findViewById(id);
                    // A star counts when its drawable was created from the filled star resource.
                    stars += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_fill ? 1 : 0;
                }
                // trim drops the leading space when the number text is empty, and ", favorite" is
                // appended only for a checked box.
                rows.add((((TextView) row.findViewById(R.id.txtFaveNumber)).getText() + " "
                        + ((TextView) row.findViewById(R.id.txtTitle)).getText() + ", "
                        + ((TextView) row.findViewById(R.id.txtBestScore)).getText() + ", stars " + stars
                        + (((CheckBox) row.findViewById(R.id.setFave)).isChecked() ? ", favorite" : "")).trim());
            }
        }
        return rows;
    }
}
