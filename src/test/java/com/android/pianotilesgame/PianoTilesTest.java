/*
 * Robolectric tests that drive the app's screens through clicks, touches and back presses, then
 * check what the screens show, store and start. The tests share state through App preferences,
 * whose keys are a field name plus a song id (best, stars, fave), through the favorite database,
 * and through the MusicService that Host.start returns. Every test except the one that builds its
 * own song calls Host.start before it builds a screen. A screen opened by a click is built from
 * the intent that started returns. The play helper drives GameActivity with taps timed to the
 * falling rows.
 */
package com.android.pianotilesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.pianotilesgame.db.FavoriteDbHelper;
import com.android.pianotilesgame.model.SongItem;
import com.android.pianotilesgame.support.GenericAdapter;
import com.avamax.piano.tiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PianoTilesTest {

    /**
     * Takes the screen through Robolectric's setup (create, start, resume, visible) without any
     * intent extras.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static View row(Activity list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so callers pass only positions that exist after setup; on the home list, position p
        // holds song id p + 1.
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // a test keeps the result when it needs that intent twice.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Lists

    @Test
    public void homeListsEverySongWithItsBestScoreStarsAndFavoriteWhileTheMusicPlays() {
        // Preferences are seeded before the screen is built so the rows read them when bound:
        // best3 and stars3 belong to Ode To Joy, and fave5, stored as the string true, belongs to
        // Canon In D.
        App.putPrefInt("best3", 12);
        App.putPrefInt("stars3", 2);
        App.putPrefString("fave5", "true");
        MusicService music = Host.start();
        MainActivity home = start(MainActivity.class);
        assertEquals(Arrays.asList("Fur Elise, Best Score: 0, stars 0", "Jingle Bells, Best Score: 0, stars 0",
                "Ode To Joy, Best Score: 12, stars 2", "Twinkle Twinkle Little Star, Best Score: 0, stars 0",
                "Canon In D, Best Score: 0, stars 0, favorite"), Host.rows(home));
        // While the home screen is shown, the service's player keeps playing and the screen's own
        // home button is disabled.
        assertTrue(music.player.isPlaying());
        assertFalse(home.findViewById(R.id.btnHome).isEnabled());
    }

    /**
     * Home position 2 is song id 3, so one click writes fave3 and adds a favorite row, and a
     * second click reverses both.
     */
    @Test
    public void checkingAFavoriteOnHomeStoresItAndUncheckingUndoesIt() {
        Host.start();
        MainActivity home = start(MainActivity.class);
        FavoriteDbHelper favorites = new FavoriteDbHelper(home);
        row(home, 2).findViewById(R.id.setFave).performClick();
        assertEquals("true", App.getPrefString("fave3", "false"));
        assertEquals("Ode To Joy", favorites.findFavorites(3).get(0).getTitle());
        row(home, 2).findViewById(R.id.setFave).performClick();
        // The null default makes this assertion prove that false was written, not just that the
        // key is absent.
        assertEquals("false", App.getPrefString("fave3", null));
        assertTrue(favorites.findFavorites(3).isEmpty());
    }

    @Test
    public void favoritesShowOnlyFavoritesRankedByIdAndUnfavoritingHidesAndRenumbers() {
        // Song id 4 gets a score and stars so the favorites list can be seen carrying them over.
        App.putPrefInt("best4", 7);
        App.putPrefInt("stars4", 3);
        Host.start();
        MainActivity home = start(MainActivity.class);
        // Positions 3 and then 1 are ids 4 and then 2, yet the favorites list shows id 2 first
        // with rank 1, so the order follows the id, not the click order.
        row(home, 3).findViewById(R.id.setFave).performClick();
        row(home, 1).findViewById(R.id.setFave).performClick();
        home.findViewById(R.id.btnFav).performClick();
        assertTrue(home.isFinishing());
        // btnFav finishes home and starts the favorites screen, which is built here from that
        // started intent.
        ActivityController<FragmentFavor> favorites = Robolectric.buildActivity(FragmentFavor.class, started(home)).setup();
        assertEquals(Arrays.asList("1 Jingle Bells, Best Score: 0, stars 0, favorite",
                "2 Twinkle Twinkle Little Star, Best Score: 7, stars 3, favorite"), Host.rows(favorites.get()));

        // The favorites adapter keeps each song at position id - 1 and collapses the songs that
        // are not favorites, so position 1 is Jingle Bells; unfavoriting it hides its row and
        // moves Twinkle Twinkle Little Star up to rank 1.
        row(favorites.get(), 1).findViewById(R.id.setFave).performClick();
        // Idling runs the work the click posts to the main looper before the rows are read.
        shadowMainLooper().idle();
        assertEquals("false", App.getPrefString("fave2", null));
        assertTrue(new FavoriteDbHelper(home).findFavorites(2).isEmpty());
        List<String> left = Arrays.asList("1 Twinkle Twinkle Little Star, Best Score: 7, stars 3, favorite");
        assertEquals(left, Host.rows(favorites.get()));
        // Pausing and resuming reloads the list, and the reloaded rows must match the updated
        // ones.
        favorites.pause().resume();
        shadowMainLooper().idle();
        assertEquals(left, Host.rows(favorites.get()));
        // A holder collapsed for another song shows again when it is bound to a favorite.
        RecyclerView list = favorites.get().findViewById(R.id.recyclerView);
        // Position 0 holds Fur Elise, which is not a favorite, so its holder is collapsed;
        // rebinding that holder to position 3, Twinkle Twinkle Little Star, must restore its
        // visibility and its wrap-content height.
        GenericAdapter.Holder collapsed = (GenericAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        ((GenericAdapter) list.getAdapter()).bindViewHolder(collapsed, 3);
        assertEquals(View.VISIBLE, collapsed.itemView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, collapsed.itemView.getLayoutParams().height);
        // The rank query's cursor is closed once the row is filled.
        List<Cursor> cursors = new ArrayList<>();
        // Swaps the screen's database for a read-only handle on the same file whose cursor factory
        // records every cursor it creates, so the test can see whether binding closes the rank
        // cursor.
        favorites.get().database = SQLiteDatabase.openDatabase(home.getDatabasePath("favorite.db").getPath(),
                (db, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                },
                SQLiteDatabase.OPEN_READONLY);
        ((GenericAdapter) list.getAdapter()).bindViewHolder(collapsed, 3);
        // Index 0 is the first cursor opened after the swap, which the rebinding of position 3
        // creates.
        assertTrue(cursors.get(0).isClosed());
    }

    @Test
    public void aBannerLandsInTheContainerThatAdNetworkPicks() {
        Host.start();
        List<String> banners = new ArrayList<>();
        try {
            // Network 0 comes last so the loop also covers the case where no banner is added.
            for (String network : new String[]{"1", "2", "3", "0"}) {
                AdConfig.adNetwork = network;
                FragmentFavor favorites = start(FragmentFavor.class);
                // Both containers are checked for every network, so a banner in the wrong
                // container, or a second banner, changes the list: 1 fills adContainer, 2 and 3
                // fill banner_container, and 0 fills neither.
                for (int id : new int[]{R.id.adContainer, R.id.banner_container}) {
                    ViewGroup container = favorites.findViewById(id);
                    for (int i = 0; i < container.getChildCount(); i++) {
                        banners.add(network + " " + favorites.getResources().getResourceEntryName(id) + " "
                                + container.getChildAt(i).getClass().getName());
                    }
                }
            }
        } finally {
            // adNetwork is static and outlives this test, so it is reset to 1 even when a screen
            // fails to start.
            AdConfig.adNetwork = "1";
        }
        assertEquals(Arrays.asList("1 adContainer com.google.android.gms.ads.AdView",
                "2 banner_container com.facebook.ads.AdView",
                "3 banner_container com.startapp.sdk.ads.banner.Banner"), banners);
    }

    @Test
    public void backOnAListOpensExitWhoseButtonsStayOrLeave() {
        Host.start();
        FragmentFavor favorites = start(FragmentFavor.class);
        // Pressing back on a list starts the exit screen instead of finishing the list.
        favorites.onBackPressed();
        Intent exit = started(favorites);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The same intent builds two exit screens, one for each button: Stay finishes only the
        // exit screen and leaves the list open, while Exit finishes the exit screen.
        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        stay.findViewById(R.id.btnStay).performClick();
        assertTrue(stay.isFinishing());
        assertFalse(favorites.isFinishing());
        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        leave.findViewById(R.id.btnExit).performClick();
        assertTrue(leave.isFinishing());
    }

    // Game

    @Test
    public void playPausesTheMusicAndOpensTheGameWithTheSong() {
        MusicService music = Host.start();
        MainActivity home = start(MainActivity.class);
        // Home position 1 is song id 2; playing it pauses the service's player and passes the song
        // as the music parcelable.
        row(home, 1).findViewById(R.id.play).performClick();
        assertFalse(music.player.isPlaying());
        Intent game = started(home);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, ((SongItem) game.getParcelableExtra("music")).id);
    }

    // Taps each next tile in the bottom row as the tiles fall a row (400 ms at speed 5), then
    // one more tap beside the next tile.
    private static GameActivity play(Intent intent, int rightTaps) {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // The board is the single child of the content frame, and it receives the touches.
        View board = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Seeding with the song id gives the same lane sequence as the game's tiles, so each
        // nextInt call yields the lane of the next tile to tap.
        Random lanes = new Random(((SongItem) intent.getParcelableExtra("music")).id);
        for (int i = 0; i <= rightTaps; i++) {
            // On the final pass the lane moves one to the right, and the last lane wraps to 0, so
            // that tap misses; the draw still calls nextInt, so the miss lands beside the tile
            // that comes after the last right tap.
            int lane = (lanes.nextInt(GameActivity.LANES) + (i == rightTaps ? 1 : 0)) % GameActivity.LANES;
            // x is the middle of the lane, and y is the middle of the bottom row, which covers the
            // last 1/ROWS of the board's height.
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                    (lane + 0.5f) * board.getWidth() / GameActivity.LANES,
                    board.getHeight() * (1 - 0.5f / GameActivity.ROWS), 0));
            // The wait also follows the wrong tap, so the game's reaction to it has run before the
            // caller checks the result.
            shadowMainLooper().idleFor(Duration.ofMillis(400));
        }
        return game;
    }

    @Test
    public void rightTapsScoreAndAWrongTapEndsTheGameKeepingTheBest() {
        Host.start();
        // A controller is kept so home can be paused during play and then resumed to refresh its
        // rows.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        row(home.get(), 0).findViewById(R.id.play).performClick();
        Intent intent = started(home.get());
        home.pause();
        // Ten right taps and a miss end the game without closing the screen, and they store a best
        // of 10 with one star.
        assertFalse(play(intent, 10).isFinishing());
        assertEquals(10, App.getPrefInt("best1", 0));
        assertEquals(1, App.getPrefInt("stars1", 0));
        // A later run of 3 right taps leaves the higher best score and its stars unchanged.
        play(intent, 3);
        assertEquals(10, App.getPrefInt("best1", 0));
        assertEquals(1, App.getPrefInt("stars1", 0));
        // Resuming home rebinds row 0 with the stored score.
        home.resume();
        shadowMainLooper().idle();
        assertEquals("Fur Elise, Best Score: 10, stars 1", Host.rows(home.get()).get(0));
    }

    @Test
    public void theGameEndsWhenATileGetsAwayOrTheLastTileIsPlayed() {
        // A song built in place with speed 5 matches the 400 ms fall per row that play assumes.
        SongItem song = new SongItem();
        song.id = 2;
        song.speed = 5;
        Intent intent = new Intent().putExtra("music", song);
        // After the last tile the game is over, and the tap after it leaves the screen.
        assertTrue(play(intent, GameActivity.TILES).isFinishing());
        assertEquals(GameActivity.TILES, App.getPrefInt("best2", 0));
        assertEquals(3, App.getPrefInt("stars2", 0));

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // A second game left untouched for a second lets a tile pass the bottom row, so any later
        // tap, here near the top left corner, finishes the screen.
        shadowMainLooper().idleFor(Duration.ofMillis(1000));
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(game.isFinishing());
    }

    // About

    @Test
    public void aboutSwitchPausesAndResumesTheMusicRateOpensTheStoreAndCloseFinishes() {
        MusicService music = Host.start();
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.btnAbout).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(home)).setup().get();
        // The switch pauses the service's player on the first click and resumes it on the second.
        about.findViewById(R.id.switch1).performClick();
        assertFalse(music.player.isPlaying());
        about.findViewById(R.id.switch1).performClick();
        assertTrue(music.player.isPlaying());
        // Rate opens a VIEW intent for the app's store page.
        about.findViewById(R.id.imageRate).performClick();
        Intent rate = started(about);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.avamax.piano.tiles", rate.getDataString());
        // Tutup finishes the About screen.
        about.findViewById(R.id.tutup).performClick();
        assertTrue(about.isFinishing());
    }
}
