/*
 * Looks up each view of a holder_item row once, in the constructor, and keeps it in a public final
 * field for GenericAdapter and MainActivity to fill and read.
 */
package com.android.pianotilesgame.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.avamax.piano.tiles.R;

/**
 * Binding of layout holder_item, as the data binding compiler would generate it; checkFave is the
 * check box setFave.
 */
public class ItemHolder extends ViewDataBinding {
    public final ViewGroup itemLayout;
    public final TextView txtTitle;
    public final TextView txtBestScore;
    public final TextView txtFaveNumber;
    public final CheckBox checkFave;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;

    public ItemHolder(View root) {
        super(root);
        // The root of holder_item must be a ViewGroup, or this cast fails.
        itemLayout = (ViewGroup) root;
        txtTitle = root.findViewById(R.id.txtTitle);
        txtBestScore = root.findViewById(R.id.txtBestScore);
        txtFaveNumber = root.findViewById(R.id.txtFaveNumber);
        // Found under R.id.setFave, the same id MainActivity registers for clicks, so the click
        // and the checked state come from one box.
        checkFave = root.findViewById(R.id.setFave);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
    }
}
