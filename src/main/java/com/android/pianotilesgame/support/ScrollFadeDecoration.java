package com.android.pianotilesgame.support;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports how far the list has scrolled, in pixels, to onScrollOffset on every draw. With
 * fadeBackground the header's background goes from clear to solid itself as the list scrolls.
 */
public class ScrollFadeDecoration extends RecyclerView.ItemDecoration {
    private final View header;
    private final boolean fadeBackground;

    public ScrollFadeDecoration(View header, boolean fadeBackground) {
        this.header = header;
        this.fadeBackground = fadeBackground;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        onScrollOffset(parent.computeVerticalScrollOffset());
    }

    public void onScrollOffset(float offset) {
        if (fadeBackground && header.getBackground() != null) {
            header.getBackground().setAlpha((int) Math.min(offset, 255));
        }
    }
}
