/*
 * Home screen that sends three actions (gallery, camera and saved creations) through a runtime
 * permission check chosen by SDK level, and also offers share and rate actions. When the needed
 * set is missing, onClick requests it with code 21, 22 or 23, and onRequestPermissionsResult
 * checks again and resumes the same action. For the camera, SaveCameraImageAsync creates an empty
 * temp.png and hands its content URI to the camera app. onActivityResult later turns the stored
 * path into a URI for DPEditorActivity. Ads are initialized and a native ad is loaded only when
 * Prefs reports a premium value of 0.
 */
package com.evmenex.kawaiiframes;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evmenex.kawaiiframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.utils.AdsUtility;
import com.evmenex.kawaiiframes.utils.Util;

import java.io.File;
import java.io.IOException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Same object as this, kept in a field so Prefs gets the activity as its context.
     */
    private final Context context=this;
    ImageView cameraBtn,galleryBtn,rateBtn,shareUsBtn,creationBtn;
    /**
     * Permission set used below Android 11 (SDK_INT < R); it is the only set that includes write
     * access to external storage.
     */
    String[] permissionsList =new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    // for Android 11 to 12L
    String[] permissionsListForLatest =new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };



    /**
     * Set used from SDK 33 upward (above S_V2), where READ_MEDIA_IMAGES takes the place of
     * READ_EXTERNAL_STORAGE.
     */
    String[] permissionsListForLatestPlus =new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
    };



    /**
     * Request code for the camera intent, matched in onActivityResult; permission requests use 21
     * to 23, which come back through a different callback.
     */
    int REQUEST_CODE_CAMERA=10;

    /**
     * mSelectedOutputPath is written by SaveCameraImageAsync on its background thread and read
     * after the camera returns; mSelectedImagePath copies it and mSelectedImageUri is built from
     * it.
     */
    public String mSelectedImagePath;
    public Uri mSelectedImageUri;
    public String mSelectedOutputPath;
    /**
     * Shown during the 1200 ms delay in onActivityResult, and dismissed before the editor starts.
     */
    ProgressDialog dialog;

    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs=new Prefs(context);
        // For any premium value other than 0, ads are neither initialized nor loaded, and the
        // nativeAd frame stays as the layout defines it.
        if(prefs.getPremium()==0) {
            // The completion callback is empty, so the native ad load below starts without waiting
            // for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            FrameLayout adFrameLayout= findViewById(R.id.nativeAd);
            AdsUtility.loadNativeAd(MainActivity.this, adFrameLayout,  R.layout.ad_unified_new);
        }
        // Window flags are applied after setContentView so the decor view already exists when its
        // system UI flags are changed.
        preparation();

        galleryBtn=findViewById(R.id.galleryBtn);
        galleryBtn.setOnClickListener(this);

        cameraBtn=findViewById(R.id.cameraBtn);
        cameraBtn.setOnClickListener(this);

        creationBtn=findViewById(R.id.creationBtn);
        creationBtn.setOnClickListener(this);

        rateBtn=findViewById(R.id.rateBtn);
        rateBtn.setOnClickListener(this);

        shareUsBtn=findViewById(R.id.shareUsBtn);
        shareUsBtn.setOnClickListener(this);

    }


    /**
     * For gallery, camera and creations, one of three permission arrays is picked by SDK level.
     * The action then either requests that array with its own code or runs at once.
     * onRequestPermissionsResult repeats the same dispatch keyed by that code. Example: on SDK 33
     * with camera denied, tapping the camera button requests permissionsListForLatestPlus with
     * code 22.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.galleryBtn) {
            // Tiers: SDK below 30 uses permissionsList, 30 to 32 (up to S_V2) uses
            // permissionsListForLatest, and 33 or higher uses permissionsListForLatestPlus.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // The request dialog appears only when Util.hasNoPermissions returns true;
                // otherwise ImagePickerActivity opens directly.
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 21);
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 21);
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 21);
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }
            }
        } else if (v.getId() == R.id.cameraBtn) {
            // Same three tiers as the gallery branch, with code 22 and pickCamera as the action.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 22);
                } else {
                    pickCamera();
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 22);
                } else {
                    pickCamera();
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 22);
                } else {
                    pickCamera();
                }
            }

        } else if(v.getId()==R.id.creationBtn){
            // Code 23 leads to CreationActivity once the tier's set is present.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 23);
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 23);
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 23);
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }
            }

        }
        else if (v.getId() == R.id.shareUsBtn) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The store address is built from getPackageName, so the shared text always names the
            // package of the running build.
            String shareBody = "Click here and check out this amazing app\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);

        } else if (v.getId() == R.id.rateBtn) {
            // The market: scheme targets an installed store app. If no activity handles it, the
            // ActivityNotFoundException falls back to the web page for the same package id.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    /**
     * Reached only once the current tier's permissions are present. It does not open the camera
     * itself; SaveCameraImageAsync does that in onPostExecute, after the file exists.
     */
    public void pickCamera()
    {

        new SaveCameraImageAsync().execute();

    }


    /**
     * Prepares the capture target in three steps. onPreExecute builds the directory path on the
     * main thread, doInBackground recreates an empty temp.png there, and onPostExecute sends that
     * file as EXTRA_OUTPUT. If createNewFile throws, image is still set but mSelectedOutputPath
     * keeps its earlier value.
     */
    class SaveCameraImageAsync extends AsyncTask<Void, Void, Void> {

        File image = null;
        File storageDir;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The result is the external storage root, then Pictures, then the app_name string as
            // a folder; onActivityResult rebuilds this same path when needed.
            String path = Environment.getExternalStorageDirectory().toString();
            path = path + "/Pictures/";

            path=path+getResources().getString(R.string.app_name);
            storageDir = new File(path);


        }

        @Override
        protected Void doInBackground(Void... params) {

            // The mkdirs result is ignored. If the folder cannot be made, createNewFile throws and
            // the IOException is only printed.
            storageDir.mkdirs();
            try {
                // File drops the leading slash of the child name, so this resolves to
                // storageDir/temp.png.
                image = new File(storageDir, "/temp.png");
                // A single fixed name is reused for every capture, so the old file is removed
                // first and the camera always writes into a fresh empty file.
                if (image.exists()) {
                    image.delete();
                }
                image.createNewFile();
                // Kept on the activity so onActivityResult can locate the photo after the camera
                // app returns.
                mSelectedOutputPath = image.getAbsolutePath();


            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus .provider and must match the FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException for a file
            // outside that provider's configured paths.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", image));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no app can handle the capture intent, nothing is started and no message is shown.
            if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
            }

        }
    }

    /**
     * Only RESULT_OK with REQUEST_CODE_CAMERA is handled. A cancelled capture does nothing further
     * and leaves temp.png empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {


                dialog=new ProgressDialog(this);
                dialog.setMessage("Loading....");
                dialog.setCancelable(false);
                dialog.show();
                // The Handler is created on the main thread, so the runnable also runs there after
                // 1200 ms, where dismissing the dialog and starting an activity are allowed.
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // The field is null in a fresh instance of the activity or when file
                        // creation failed. The path is then rebuilt to the same temp.png location
                        // that SaveCameraImageAsync uses.
                        if (mSelectedOutputPath == null) {
                            mSelectedOutputPath = Environment.getExternalStorageDirectory() + "/Pictures/" + getResources().getString(R.string.app_name) + "/temp.png";
                        }
                        mSelectedImagePath = mSelectedOutputPath;
                        Log.e("onActivityResult: ", mSelectedImagePath);
                        if (Util.stringIsNotEmpty(mSelectedImagePath)) {

                            File f = new File(mSelectedImagePath);
                            // A missing file ends the runnable after the dialog is dismissed, with
                            // no message to the user.
                            if (f.exists()) {


                                // Below SDK 24 (N) a file URI is used; from 24 up, a content URI
                                // comes from the same provider authority used for the capture.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                                    mSelectedImageUri = Uri.fromFile(f);
                                else
                                    mSelectedImageUri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".provider", f);

                                Log.e("onActivityResult:11 ", mSelectedImageUri.toString());


                                    Intent intent = new Intent(MainActivity.this, DPEditorActivity.class);
                                    // The URI is passed as a string extra under the key cropUri.
                                    intent.putExtra("cropUri", mSelectedImageUri.toString());
                                    startActivity(intent);
                                }
                            }

                    }
                },1200);




            }
        }

    }

    /**
     * Checks the actual permission state again instead of reading grantResults. If anything in the
     * set is still missing, it asks again and shows a toast. Otherwise it continues with the
     * action matching the request code. A permission denied for good only gets the toast: the
     * system refuses it at once without a dialog, so asking again would loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions can be empty when the request is interrupted; the loop is then skipped and
        // the per-code checks below run on the live permission state.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                return;
            }
        }

       // Each code repeats the matching onClick branch with the same SDK tiers. A set that is
       // still missing is requested again with the same code, so the answer returns here.
       if(requestCode==21)
        {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 21);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 21);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 21);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this, ImagePickerActivity.class));
                }
            }



        }

        else if(requestCode==22)
        {
            // Code 22 resumes the camera flow through pickCamera.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 22);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    pickCamera();
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 22);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    pickCamera();
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 22);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    pickCamera();
                }
            }


        }
        else if(requestCode==23)
        {
            // Code 23 resumes the creations screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsList)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList, 23);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }
            } else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2) {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatest)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatest, 23);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }

            }
            else {
                if (Util.hasNoPermissions(MainActivity.this, permissionsListForLatestPlus)) {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsListForLatestPlus, 23);
                    Toast.makeText(this, "Allow all permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MainActivity.this,CreationActivity.class));
                }
            }



        }


    }


    /**
     * Lets the layout draw behind a transparent status bar with a translucent navigation bar, then
     * asks for dark status bar icons on SDK 23 (M) and higher.
     */
    private void preparation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // LAYOUT_FULLSCREEN lets the content extend under the status bar, which the
                // transparent color below then shows through.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //make fully Android Transparent Status bar
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Each setSystemUiVisibility call replaces the whole flag set, so the light status bar flag
        // is added to the flags set earlier in this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Below M, SYSTEM_UI_FLAG_VISIBLE (0) replaces every flag set above, LAYOUT_FULLSCREEN
            // included.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


}
