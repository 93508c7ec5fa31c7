/*
 * Shows a list of color values as swatches, one row per Integer, reusing recycled rows and
 * painting each row's TextView background with that row's color.
 */
package com.evmenex.kawaiiframes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmenex.kawaiiframes.R;

import java.util.ArrayList;

public class ColorAdapter extends ArrayAdapter<Integer> {
    /**
     * The resource id 0 is never used for inflation, because getView inflates color_item itself.
     */
    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        super(context, 0, colors);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      if (convertView == null)
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.color_item, parent, false);

      TextView color = convertView.findViewById(R.id.colorIV);
        // getItem returns an Integer that is unboxed here, so a null entry in the list would
        // throw.
        color.setBackgroundColor(getItem(position));
        color.setText("");


        return convertView;
    }
}
