package com.android.pianotilesgame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.avamax.piano.tiles.R;

/**
 * The app's layout-to-binding table, which the data binding runtime asks for a layout's binding.
 */
public class DataBinderMapperImpl {

    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new MainBinding(root);
        }
        if (layoutId == R.layout.holder_item) {
            return new ItemHolder(root);
        }
        return null;
    }
}
