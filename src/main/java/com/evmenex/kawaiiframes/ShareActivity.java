/*
 * Shows the image whose path arrives in the "path" extra and shares it as image/png through a
 * FileProvider content URI, either straight to one app by package name or through the system
 * chooser. onClick routes each button in the array; every share starts from shareIntent, and
 * shareTo adds the target package and turns a missing app into a toast. Home always returns to
 * MainActivity through goHome, and Back does so unless "isCreation" is true.
 */
package com.evmenex.kawaiiframes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows a saved image ("path") and shares it to one app or through the system chooser. Back returns
 * to My Creations when "isCreation" is true, and to the home screen after a fresh save.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    String path;
    boolean isCreation;
    ImageView mainIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // The sender must supply "path", since shareIntent builds the shared File from it.
        path = getIntent().getStringExtra("path");
        isCreation = getIntent().getBooleanExtra("isCreation", false);

        mainIV = findViewById(R.id.mainIV);
        Glide.with(this).load(path).into(mainIV);

        // Each id must exist in activity_share, because its listener is set without a null check;
        // onClick then dispatches on the same ids.
        int[] buttons = {R.id.back, R.id.btnHome, R.id.btnFacebook, R.id.btnInstagram, R.id.btnWhatsApp,
                R.id.btnTwitter, R.id.btnTelegram, R.id.btnGmail, R.id.btnMessage, R.id.btnShareMore};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.btnHome) {
            goHome();
        } else if (id == R.id.btnFacebook) {
            shareTo("com.facebook.katana");
        } else if (id == R.id.btnInstagram) {
            shareTo("com.instagram.android");
        } else if (id == R.id.btnWhatsApp) {
            shareTo("com.whatsapp");
        } else if (id == R.id.btnTwitter) {
            shareTo("com.twitter.android");
        } else if (id == R.id.btnTelegram) {
            shareTo("org.telegram.messenger");
        } else if (id == R.id.btnGmail) {
            shareTo("com.google.android.gm");
        } else if (id == R.id.btnMessage) {
            // getDefaultSmsPackage returns null when no default SMS app is set, and
            // setPackage(null) then leaves the intent open to any app that accepts an image.
            shareTo(Telephony.Sms.getDefaultSmsPackage(this));
        } else if (id == R.id.btnShareMore) {
            // The chooser lists every app that accepts the image, so no package is set here.
            startActivity(Intent.createChooser(shareIntent(), "Share via"));
        }
    }

    @Override
    public void onBackPressed() {
        // A creation was opened from CreationActivity, which is still below this screen.
        if (isCreation) {
            super.onBackPressed();
        } else {
            goHome();
        }
    }

    /** Returns to MainActivity and closes the screens above it (editor, share). */
    void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, and finish
        // closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    Intent shareIntent() {
        // The authority must match a FileProvider this app declares, and getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI for this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    void shareTo(String packageName) {
        Intent intent = shareIntent();
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
