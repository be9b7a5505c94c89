package com.android.pianotilesgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.pianotilesgame.model.SongItem;

import java.util.Random;

/**
 * The game for the song in the "music" extra: TILES rows fall down four lanes, each with one black
 * tile, ROWS of them on screen. Tapping the lowest black tile not yet played scores one; any other
 * tap, or a black tile leaving the bottom unplayed, ends the game, and so does playing the last
 * tile. The best score and stars of the song are kept.
 */
public class GameActivity extends AppCompatActivity {
    static final int LANES = 4;
    static final int ROWS = 4;
    static final int TILES = 30;

    private SongItem song;
    private final int[] lanes = new int[TILES];
    private int score;
    // How many rows the tiles have fallen.
    private float fallen;
    private boolean over;
    private View board;

    // Each tick moves the tiles down by the song's speed, in hundredths of a row.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            fallen += song.speed / 100;
            if (fallen > score + 1) {
                end();
            } else {
                board.postDelayed(this, 20);
            }
            board.invalidate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        song = getIntent().getParcelableExtra("music");
        Random random = new Random(song.id);
        for (int i = 0; i < TILES; i++) {
            lanes[i] = random.nextInt(LANES);
        }
        board = new Board(this);
        setContentView(board);
        board.postDelayed(tick, 20);
    }

    private void end() {
        over = true;
        board.removeCallbacks(tick);
        App.putPrefInt("best" + song.id, Math.max(App.getPrefInt("best" + song.id, 0), score));
        // One star for each third of the tiles played.
        App.putPrefInt("stars" + song.id, Math.max(App.getPrefInt("stars" + song.id, 0), score * 3 / TILES));
    }

    private class Board extends View {
        private final Paint paint = new Paint();

        Board(Context context) {
            super(context);
            paint.setTextSize(40);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float laneWidth = getWidth() / (float) LANES;
            float rowHeight = getHeight() / (float) ROWS;
            for (int i = (int) fallen; i < Math.min(TILES, fallen + ROWS); i++) {
                float bottom = getHeight() - (i - fallen) * rowHeight;
                paint.setColor(i < score ? Color.LTGRAY : Color.BLACK);
                canvas.drawRect(lanes[i] * laneWidth, bottom - rowHeight, (lanes[i] + 1) * laneWidth, bottom, paint);
            }
            paint.setColor(Color.RED);
            canvas.drawText("Score: " + score + (over ? " - tap to go back" : ""), 20, 60, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (over) {
                finish();
                return true;
            }
            int lane = (int) (event.getX() * LANES / getWidth());
            int row = (int) ((getHeight() - event.getY()) * ROWS / getHeight() + fallen);
            boolean hit = row == score && lane == lanes[score];
            if (hit) {
                score++;
            }
            if (!hit || score == TILES) {
                end();
            }
            invalidate();
            return true;
        }
    }
}
