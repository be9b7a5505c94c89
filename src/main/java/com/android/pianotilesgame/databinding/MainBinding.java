/*
 * Looks up the list, header and ad container of activity_main once and keeps them in fields;
 * MainActivity attaches the adapter, the fade decoration and the banner to them.
 */
package com.android.pianotilesgame.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.avamax.piano.tiles.R;

/**
 * Binding of layout activity_main, as the data binding compiler would generate it.
 */
public class MainBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View headerView;
    public final ViewGroup adContainer;

    public MainBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
        headerView = root.findViewById(R.id.headerView);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
