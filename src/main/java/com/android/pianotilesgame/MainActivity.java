/*
 * Home screen that binds the music service and shows one row per SongIds constant through
 * GenericAdapter, filling each row from the preferences every time it is bound. Ticking a row's
 * box saves or removes the favorite, and tapping play hands the song to playSong. onResume rebinds
 * every row, so results from a finished game show up.
 */
package com.android.pianotilesgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.pianotilesgame.databinding.ItemHolder;
import com.android.pianotilesgame.databinding.MainBinding;
import com.android.pianotilesgame.db.FavoriteDbHelper;
import com.android.pianotilesgame.model.FavoriteItem;
import com.android.pianotilesgame.model.SongItem;
import com.android.pianotilesgame.support.GenericAdapter;
import com.android.pianotilesgame.support.ScrollFadeDecoration;
import com.avamax.piano.tiles.R;

/**
 * The home screen: lists every song from SongIds, each with a favorite box and a play button.
 */
public class MainActivity extends BaseActivity {

    private GenericAdapter recyclerAdapter;
    private FavoriteDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The connection completes later through the service connection, and musicService stays
        // null until then.
        bindMusicService();
        dbHelper = new FavoriteDbHelper(getApplicationContext());

        MainBinding mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // buildSongList gives a fresh list on each create; scores, stars and the favorite flag are
        // not in it but are read again on every bind.
        GenericAdapter.ItemAdapter<SongItem, ItemHolder> itemAdapter = new GenericAdapter.ItemAdapter<SongItem, ItemHolder>(R.layout.holder_item, buildSongList()) {
            @Override
            protected void onBind(ItemHolder holder, SongItem model, int position) {
                // Each key is the prefix plus the song id, e.g. "best3" for id 3, matching the
                // keys GameActivity writes.
                model.bestScore = App.getPrefInt("best" + model.id, 0);
                model.stars = App.getPrefInt("stars" + model.id, 0);
                // Stored as the text of a boolean; any stored value other than "false" counts as a
                // favorite.
                model.favorite = App.getPrefString("fave" + model.id, "false");

                holder.txtTitle.setText(model.title);
                holder.checkFave.setChecked(!model.favorite.equals("false"));
                holder.txtBestScore.setText(String.format("Best Score: %s", model.bestScore));
                ImageView[] stars = {holder.star1, holder.star2, holder.star3};
                for (int i = 0; i < stars.length; i++) {
                    // A star is filled while its index is below the star count, so 2 stars fills
                    // star1 and star2 and leaves star3 empty.
                    stars[i].setImageResource(model.stars > i ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
                }
            }

            @Override
            protected void onItemViewClick(View view, ItemHolder holder, SongItem item, int position) {
                if (view.getId() == R.id.setFave) {
                    // Checking stores the favorite in the preferences and the table, unchecking
                    // takes it out of both.
                    boolean checked = holder.checkFave.isChecked();
                    // A CheckBox flips its state before calling its click listener, so checked is
                    // already the new state.
                    App.putPrefString("fave" + item.id, String.valueOf(checked));
                    if (checked) {
                        dbHelper.addFavorite(new FavoriteItem(item.id, item.title));
                    } else {
                        dbHelper.deleteFavorite(new FavoriteItem(item.id));
                    }
                    // Releases the reference that open() took, so each click opens and releases
                    // its own.
                    dbHelper.closeDb();
                }
                if (view.getId() == R.id.play) {
                    playSong(item);
                }
            }
        };
        // Must be set before the adapter creates holders, because each Holder attaches its
        // listeners to these ids in its constructor.
        itemAdapter.setClickViews(R.id.play, R.id.setFave);

        recyclerAdapter = new GenericAdapter();
        recyclerAdapter.addAdapter(itemAdapter);
        mainBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainBinding.recyclerView.setAdapter(recyclerAdapter);
        // Fades the header's background in as the list scrolls, over the first 255 pixels.
        mainBinding.recyclerView.addItemDecoration(new ScrollFadeDecoration(mainBinding.headerView, true));

        loadBanner(mainBinding.adContainer);

        // Disabled because this is already the home screen.
        findViewById(R.id.btnHome).setEnabled(false);
        findViewById(R.id.btnFav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), FragmentFavor.class));
                // Finished so that the favorites screen replaces the home screen instead of
                // stacking on top of it.
                finish();
            }
        });
        findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scores and stars may have changed in a game.
        recyclerAdapter.notifyDataSetChanged();
    }
}
