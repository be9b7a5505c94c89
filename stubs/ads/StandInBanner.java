package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Not an SDK class: the view that each ad SDK's banner stand-in shows, a plain grey strip 50dp high
 * across the width it is given, where the real SDK would show its ad.
 */
public class StandInBanner extends View {

    public StandInBanner(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}
