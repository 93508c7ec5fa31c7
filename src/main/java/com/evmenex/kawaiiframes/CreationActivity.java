/*
 * Lists the PNG files in the app's folder under Pictures on external storage, leaving out
 * temp.png, and shows them in a two-column grid through MyCreationAdapter. The folder is read once
 * in onCreate, so a file saved while this screen is open appears only after the screen is created
 * again.
 */
package com.evmenex.kawaiiframes;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.kawaiiframes.adapters.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * My Creations: a grid of the PNGs that DPEditorActivity saved in <external storage>/Pictures/<app_name>.
 */
public class CreationActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView albumList;
    ArrayList<File> mMediaFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());

        File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures/" + getResources().getString(R.string.app_name));
        // listFiles returns null when the folder does not exist or cannot be read; the list then
        // stays empty and the grid shows nothing.
        File[] files = dir.listFiles();
        if (files != null) {
            // The grid keeps the order listFiles returns, which the platform does not define.
            for (File file : files) {
                // temp.png in the same folder is MainActivity's camera file, not a saved creation.
                if (file.getName().endsWith(".png") && !file.getName().equals("temp.png")) {
                    mMediaFile.add(file);
                }
            }
        }

        albumList = findViewById(R.id.albumList);
        albumList.setLayoutManager(new GridLayoutManager(this, 2));
        albumList.setAdapter(new MyCreationAdapter(this, mMediaFile));
    }
}
