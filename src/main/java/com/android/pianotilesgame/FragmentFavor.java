/*
 * Shows the song list filtered down to favorites, each row with its best score, star rating and
 * rank among stored favorites. Every song from buildSongList stays in the adapter. onBind reads
 * per-song preferences and collapses rows not marked favorite, while favorite rows query the
 * favorites table for their position. Unchecking a row's favorite box clears the preference,
 * deletes the database row and rebinds from that position down. onResume rebinds everything, and
 * bottom buttons lead to the home list or the about screen.
 */
package com.android.pianotilesgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.pianotilesgame.databinding.ItemHolder;
import com.android.pianotilesgame.databinding.MainBinding;
import com.android.pianotilesgame.model.FavoriteItem;
import com.android.pianotilesgame.model.SongItem;
import com.android.pianotilesgame.db.FavoriteDbHelper;
import com.android.pianotilesgame.support.GenericAdapter;
import com.android.pianotilesgame.support.ScrollFadeDecoration;
import com.avamax.piano.tiles.R;

import java.util.List;

public class FragmentFavor extends BaseActivity {

    private MainBinding mainBinding;
    private GenericAdapter.ItemAdapter<SongItem, ItemHolder> itemAdapter;
    private GenericAdapter recyclerAdapter;
    /**
     * Static reference to the most recently created instance, overwritten on each onCreate.
     */
    public static Activity currentActivity;
    private RelativeLayout nativeAdContainer;
    FavoriteDbHelper dbHelper;
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindMusicService();
        dbHelper = new FavoriteDbHelper(getApplicationContext());
        // This handle stays open for the activity's lifetime, and onBind runs its rank query
        // against it for each visible favorite row.
        database = dbHelper.getReadableDatabase();

        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        itemAdapter = new GenericAdapter.ItemAdapter<SongItem, ItemHolder>(R.layout.holder_item, buildSongList()) {
            @Override
            protected void onBind(final ItemHolder holder, SongItem model, int position) {
                // Preferences are keyed by a prefix plus the song id, so song 7 reads best7,
                // stars7 and fave7. Missing keys give 0 and "false".
                model.bestScore = App.getPrefInt("best"+model.id, 0);
                model.stars = App.getPrefInt("stars"+model.id, 0);

                holder.txtTitle.setText(model.title);
                holder.txtBestScore.setText(String.format("Best Score: %s", model.bestScore));

                model.favorite = App.getPrefString("fave"+model.id, "false");
                // Any stored value other than the exact string false counts as a favorite.
                if (model.favorite.equals("false")) {
                    holder.itemLayout.setVisibility(View.GONE);
                    // Hiding alone would still leave a gap, so zero-size layout params make the
                    // row take no height in the list.
                    holder.itemLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    // A recycled holder may have been collapsed for another song.
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.itemLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    // Position of this song among the favorites, ordered by id
                    Cursor cursor = database.rawQuery("select title, (select count(*) from tbl_favorite b  where a.id >= b.id) as cnt " +
                            " from tbl_favorite a where title = ?", new String[]{model.title});
                    // The subquery counts favorites whose id is at most this row's id, so stored
                    // ids 3, 5 and 9 rank 1, 2 and 3. Reading the first row takes for granted that
                    // this title is in the table.
                    cursor.moveToFirst();

                    cursor.getString(0);
                    // The count comes back as text and is shown unchanged as the row's number.
                    String noFave = cursor.getString(1);
                    cursor.close();

                    Log.d("DBsql", "Lagu = "+model.title+" No ="+noFave);

                    holder.txtFaveNumber.setText(noFave);
                    holder.checkFave.setChecked(true);
                }

                // All three stars are reset first because the holder may be recycled from a
                // higher-rated song. One star is then filled per threshold, so stars = 2 fills
                // star1 and star2.
                holder.star1.setImageResource(R.drawable.ic_star_border);
                holder.star2.setImageResource(R.drawable.ic_star_border);
                holder.star3.setImageResource(R.drawable.ic_star_border);

                if (model.stars>=1) {
                    holder.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (model.stars>=2) {
                    holder.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (model.stars>=3) {
                    holder.star3.setImageResource(R.drawable.ic_star_fill);
                }
            }

            @Override
            protected void onItemViewClick(View view, final ItemHolder holder, SongItem item, final int position) {
                if (view.getId() == R.id.setFave) {
                    List<FavoriteItem> list = dbHelper.findFavorites(item.id);
                    Log.d("favorit", "position click -> "+position);

                    // Only the unchecked state is acted on; a checked box leaves both the
                    // preference and the database unchanged here.
                    if (!holder.checkFave.isChecked()) {
                        App.putPrefString("fave"+item.id, "false");
                        Log.d("favorit", "position Uncheck-> "+position);

                        // The delete runs only when the first row findFavorites returned carries
                        // this song's id.
                        int idDB = list.get(0).getSongId();
                        int idSong = item.id;
                        if(idDB == idSong) {
                            dbHelper.deleteFavorite(new FavoriteItem(idSong));
                            // The song stays in the list: rebinding hides its row and renumbers the
                            // favorites below it.
                            recyclerAdapter.notifyItemRangeChanged(position, recyclerAdapter.getItemCount() - position);
                        }
                    }
                    dbHelper.closeDb();
                }
                if (view.getId() == R.id.play) {
                    // The song is looked up by adapter position in the full, unfiltered list,
                    // which still holds the hidden rows.
                    playSong(itemAdapter.getItems().get(position));
                }
            }
        };
        // Registers the play button and favorite box as the views whose taps reach
        // onItemViewClick.
        itemAdapter.setClickViews(R.id.play,R.id.setFave);

        recyclerAdapter = new GenericAdapter();
        recyclerAdapter.addAdapter(itemAdapter);
        mainBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainBinding.recyclerView.setHasFixedSize(true);
        mainBinding.recyclerView.setAdapter(recyclerAdapter);
        mainBinding.recyclerView.addItemDecoration(new ScrollFadeDecoration(mainBinding.headerView, false) {
            @Override
            public void onScrollOffset(float offset) {
                super.onScrollOffset(offset);
                if (mainBinding.headerView.getBackground() != null) {
                    // The header background fades in with scrolling. Its alpha follows the offset
                    // up to a cap of 225 out of 255, so offset 100 gives alpha 100 and offset 400
                    // gives 225.
                    mainBinding.headerView.getBackground().setAlpha((int) Math.min(offset, 225));
                }
            }
        });


        nativeAdContainer=findViewById(R.id.iklannative);

        loadBanner(mainBinding.adContainer);

        currentActivity = this;

        final ImageView btnHome = findViewById(R.id.btnHome);
        final ImageView btnFav = findViewById(R.id.btnFav);
        final ImageView btnAbout = findViewById(R.id.btnAbout);

        // The favorites button is disabled because this screen is already the favorites screen.
        btnFav.setEnabled(false);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFav.setEnabled(true);
                Log.d("favorit", "btn home click ");
                final Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeIntent);
                // Finishing swaps this screen for the home list instead of stacking them. The
                // about screen, by contrast, opens on top and returns here.
                finish();
            }
        });
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent aboutIntent = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(aboutIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding rereads every song's score, stars and favorite flag from preferences, so
        // changes made while another screen was in front appear on return.
        if(recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
