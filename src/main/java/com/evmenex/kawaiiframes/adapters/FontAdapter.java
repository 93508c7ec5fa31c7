/*
 * Lists font files from the assets fonts folder as tappable text rows, each row drawn in its own
 * typeface. A lock icon is shown on rows from index 10 onward unless Prefs.getPremium() returns 1.
 * A tap stores the index in selected and passes it to the OnTextClick callback.
 */
package com.evmenex.kawaiiframes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.purhcase.Prefs;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {


    Context context;
    OnTextClick onFontClick;

    String[] fontList;
    int selected = 0;
    Prefs prefs;

    public FontAdapter(Context context, String[] fontList, OnTextClick onFontClick) {
        this.context = context;
        this.fontList = fontList;
        this.onFontClick = onFontClick;

    }

    @NonNull
    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FontAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.fontgrid_lay, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.ViewHolder holder, final int i) {

        // Prefs is rebuilt on every bind, so the lock state reflects the value stored at the
        // moment each row is shown.
        prefs = new Prefs(context);
        holder.textview.setTextColor(context.getResources().getColor(R.color.black));
        holder.textview.setGravity(Gravity.CENTER);

        // The asset path is fonts/ plus the list entry, so for an entry named x.ttf the typeface
        // is read from fonts/x.ttf.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontList[i]);
        holder.textview.setTypeface(typeface);

        holder.textview.setTextSize(16);

        // The lock is hidden first and then set again in every branch below, so a recycled holder
        // never keeps an earlier row's lock state.
        holder.lockIV.setVisibility(View.GONE);

        if (prefs.getPremium() == 1) {

            holder.lockIV.setVisibility(View.GONE);

        } else {

            // Indexes 0 through 9 stay unlocked for everyone; for example, index 9 shows no lock
            // and index 10 shows one.
            if (i < 10)
                holder.lockIV.setVisibility(View.GONE);
            else
                holder.lockIV.setVisibility(View.VISIBLE);

        }



        holder.textview.setOnClickListener(v -> {

            selected = i;
            onFontClick.onClickFont(i);
        });

    }

    @Override
    public int getItemCount() {
        return fontList.length;
    }


    public interface OnTextClick {
        void onClickFont(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textview;
        ImageView lockIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lockIV = itemView.findViewById(R.id.lockIV);
            textview = itemView.findViewById(R.id.tv);

        }
    }
}
