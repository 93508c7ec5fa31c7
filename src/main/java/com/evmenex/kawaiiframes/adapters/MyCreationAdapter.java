/*
 * Lists image files as a grid of thumbnails, each loaded by Glide from its absolute path. Tapping
 * a thumbnail opens ShareActivity with the file path and an isCreation flag of true. Tapping its
 * delete icon asks for confirmation, then deletes the file from storage. Only if that succeeds is
 * the file removed from the list and the grid refreshed.
 */
package com.evmenex.kawaiiframes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.ShareActivity;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    ArrayList<File> mMediaFile;
    private Context context;

    public MyCreationAdapter(Context context, ArrayList<File> mMediaFile) {
        this.context = context;
        this.mMediaFile = mMediaFile;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated with a null parent, so the inflater does not apply the layout
        // parameters of the creation_item root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // The path is read once at bind time and captured by the click listener below.
        String path = mMediaFile.get(position).getAbsolutePath();

        Glide.with(context).load(path).into(holder.creationIV);

        holder.creationIV.setOnClickListener(v -> {

            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("isCreation", true);
            context.startActivity(intent);
        });

        holder.deleteIV.setOnClickListener(v -> delete(position,context));

    }

    @Override
    public int getItemCount() {
        return mMediaFile.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView creationIV;
        public ImageView deleteIV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            creationIV = itemView.findViewById(R.id.creationIV);
            deleteIV = itemView.findViewById(R.id.deleteIV);
        }
    }

    /**
     * Shows a Yes/No dialog. Yes deletes the file at index and, on success, removes that entry and
     * calls notifyDataSetChanged so every row is rebound with its current position. If File.delete
     * returns false, the list stays as it is and no message is shown.
     */
    void delete(int index, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Delete");
        builder.setMessage("Are You Sure to Delete this Image?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            File file = new File(mMediaFile.get(index).getAbsolutePath());
            if (file.delete()) {
                mMediaFile.remove(index);
                notifyDataSetChanged();
                Toast.makeText(this.context, "Delete Successfully!!!", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        builder.show();


    }
}
