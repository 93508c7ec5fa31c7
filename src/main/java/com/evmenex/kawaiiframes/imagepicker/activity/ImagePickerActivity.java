/*
 * Lets the user pick images from device storage and hands the first pick to the editor screen. On
 * creation, GetItemAlbum scans the media store off the main thread and builds one album entry per
 * distinct folder that holds an image. Tapping an album clears dataListPhoto and starts
 * GetItemListAlbum, which lists that folder's image files and merges them, newest first, on the
 * main thread. Tapping a photo appends it to the static listItemSelect and to the thumbnail strip,
 * up to limitImageMax. Done checks limitImageMin before launching the editor, and Back steps from
 * the photo grid to the album grid before leaving.
 */
package com.evmenex.kawaiiframes.imagepicker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.DPEditorActivity;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.imagepicker.Constants;
import com.evmenex.kawaiiframes.imagepicker.adapters.AlbumAdapter;
import com.evmenex.kawaiiframes.imagepicker.adapters.ListAlbumAdapter;
import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnAlbum;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnListAlbum;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.utils.AdsUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("ALL")
public class ImagePickerActivity extends AppCompatActivity implements View.OnClickListener, OnAlbum, OnListAlbum {
    /**
     * Extra keys read in onCreate; a missing key falls back to 30 (max) or 2 (min), and with no
     * extras at all the fields keep their initial 1 and 1.
     */
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    public static final int PICKER_REQUEST_CODE = 1001;
    //To get albums
    ArrayList<String> pathList;
    /**
     * One entry per distinct parent folder holding an image, filled by GetItemAlbum; pathList
     * holds the same folders as plain paths so repeats can be skipped.
     */
    ArrayList<ImageModel> dataAlbum = new ArrayList<>();
    /**
     * Photos of the folder now open; cleared when an album is opened and when Back leaves the
     * photo grid.
     */
    ArrayList<ImageModel> dataListPhoto = new ArrayList<>();
    /**
     * Static, so the value is shared across instances and survives into the next picker unless
     * that one's intent carries extras.
     */
    public static int limitImageMax = 1;
    int limitImageMin = 1;
    private int position = 0;

    ProgressBar progress;
    AlertDialog sortDialog;
    public static ArrayList<String> saveFiles;

    /**
     * Selected photos in tap order; static, but replaced with an empty list on each onCreate.
     */
    public static ArrayList<ImageModel> listItemSelect;
    LinearLayout layoutListItemSelect;
    /**
     * Pixel sizes derived from screen height in onCreate; pWHItemSelected sets the strip height.
     */
    int pWHItemSelected;
    int pWHBtnDelete;

    RelativeLayout header;
    TextView txtTotalImage;
    ImageView btnDone;

    ImageView btnBack;
    GridView gridViewAlbum;
    GridView gridViewListAlbum;
    HorizontalScrollView horizontalScrollView;
    AlbumAdapter albumAdapter;
    GetItemAlbum getItemAlbum;

    LinearLayout footer;
    ListAlbumAdapter listAlbumAdapter;
    private ProgressDialog pd;
    private Handler mHandler;
    Prefs prefs;

    private static final int READ_STORAGE_CODE = 1001;
    private static final int WRITE_STORAGE_CODE = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // Window and status-bar flags are applied right after the layout is set, before any view
        // lookups.
        preparation();

        progress = findViewById(R.id.loader);

        // New empty lists on each creation, so a selection never carries over from an earlier
        // picker even though two of these fields are static.
        saveFiles = new ArrayList<>();
        listItemSelect = new ArrayList<>();
        pathList = new ArrayList<>();

        prefs = new Prefs(ImagePickerActivity.this);

        // The banner ad loads only when the stored premium flag is 0.
        if (prefs.getPremium() == 0) {
            LinearLayout adContainer = findViewById(R.id.bannerAd);
            AdsUtility.loadAdmobBanner(ImagePickerActivity.this, adContainer);
        }
        //Data input from activity
        Bundle data = getIntent().getExtras();
        if (null != data) {
            limitImageMax = data.getInt(KEY_LIMIT_MAX_IMAGE, 30);
            limitImageMin = data.getInt(KEY_LIMIT_MIN_IMAGE, 2);
            // Bounds with min above max, or min below 1, make the picker call finish().
            if (limitImageMin > limitImageMax)
                finish();
            if (limitImageMin < 1)
                finish();
        }

        // Percentages of the screen height: heightPixels 1920 gives pW 480.0, 80 percent of it is
        // 384 px, and a quarter of that is 96 px.
        float pW = getDisplayInfo(ImagePickerActivity.this).heightPixels / 100f * 25;
        pWHItemSelected = (int) (pW / 100 * 80);
        pWHBtnDelete = (int) (pWHItemSelected / 100f * 25);

        //init compoment
        btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(view -> {
                    onBackPressed();
                }
        );
        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);
        gridViewListAlbum = findViewById(R.id.gridViewListAlbum);

        txtTotalImage = findViewById(R.id.txtTotalImage);
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        layoutListItemSelect = findViewById(R.id.layoutListItemSelect);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        // The selection strip is exactly one thumbnail tall.
        horizontalScrollView.getLayoutParams().height = pWHItemSelected;
        gridViewAlbum = findViewById(R.id.gridViewAlbum);


        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Loading...");

        // Any message sent to this handler dismisses the loading dialog if it is showing.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        };
        //init adapter
        albumAdapter = new AlbumAdapter(this, R.layout.piclist_row_album, dataAlbum);
        albumAdapter.setOnItem(this);
        //Start get item album
        getItemAlbum = new GetItemAlbum();
        getItemAlbum.execute();

        // Shows a count of zero, since the selection was just emptied.
        updateTxtTotalImage();
    }

    @Override
    public void onBackPressed() {
        // Running scans are cancelled before switching screens; a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so its photos never reach the grid.
        if (getItemListAlbum != null && getItemListAlbum.getStatus() == AsyncTask.Status.RUNNING) {
            getItemListAlbum.cancel(true);
        }
        if (getItemAlbum != null && getItemAlbum.getStatus() == AsyncTask.Status.RUNNING) {
            getItemAlbum.cancel(true);
        }
        // The first Back from the photo grid returns to the albums; Back from the album grid
        // leaves the activity.
        if (gridViewListAlbum.getVisibility() == View.VISIBLE) {
            dataListPhoto.clear();
            listAlbumAdapter.notifyDataSetChanged();
            gridViewListAlbum.setVisibility(View.GONE);
            gridViewAlbum.setVisibility(View.VISIBLE);
        } else {
            gridViewListAlbum.setVisibility(View.VISIBLE);
            gridViewAlbum.setVisibility(View.GONE);
            super.onBackPressed();
        }
    }

    @Override
    public void OnItemListAlbumClick(ImageModel imageModel) {
        // At the limit the tap is refused with a toast; with limitImageMax 1, any tap while one
        // photo is selected shows it.
        if (listItemSelect.size() < limitImageMax) {
            addItemSelect(imageModel);
        } else {
            Toast.makeText(this, "Click on next", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The id is the list size before adding, so the first pick gets 0 and the third gets 2; ids
     * are not renumbered when an item is deleted.
     */
    void addItemSelect(final ImageModel item) {
        item.setId(listItemSelect.size());
        listItemSelect.add(item);
        updateTxtTotalImage();
        final View viewItemSelected = View.inflate(this, R.layout.piclist_item_selected, null);
        FrameLayout layoutRoot = viewItemSelected.findViewById(R.id.layoutRoot);
        final ImageView imageItem = viewItemSelected.findViewById(R.id.imageItem);
        ImageView btnDelete = viewItemSelected.findViewById(R.id.btnDelete);
        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(ImagePickerActivity.this)
                .load(item.getPathFile())
                .placeholder(R.drawable.piclist_icon_default)
                .into(imageItem);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this exact view and item, so only this thumbnail and its
                // entry are removed; the photo adapter is then told to redraw.
                layoutListItemSelect.removeView(viewItemSelected);
                listItemSelect.remove(item);
                updateTxtTotalImage();
                listAlbumAdapter.notifyDataSetChanged();
            }
        });

        layoutListItemSelect.addView(viewItemSelected);
        //animation
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
        viewItemSelected.startAnimation(animation);

        sendScroll();
    }

    void updateTxtTotalImage() {
        txtTotalImage.setText(String.format(getResources().getString(R.string.text_images), listItemSelect.size()));
    }

    /**
     * Posting defers fullScroll to a later main-thread message instead of running it inside
     * addItemSelect.
     */
    private void sendScroll() {
        final Handler handler = new Handler();
        new Thread(() -> handler.post(() -> {
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        })).start();
    }

    /**
     * A fresh adapter over the shared dataListPhoto list is built on every album open; the list
     * task fills the list and notifies it when done.
     */
    void showListAlbum(String pathAlbum) {
        listAlbumAdapter = new ListAlbumAdapter(ImagePickerActivity.this, R.layout.piclist_row_list_album, dataListPhoto);
        listAlbumAdapter.setOnListAlbum(this);
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        gridViewListAlbum.setVisibility(View.VISIBLE);
        gridViewAlbum.setVisibility(View.GONE);
        // Kept in a field so onBackPressed can cancel the scan.
        getItemListAlbum = new GetItemListAlbum(pathAlbum);
        getItemListAlbum.execute();
    }

    GetItemListAlbum getItemListAlbum;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDone) {
            ArrayList<String> sendList = getListString(listItemSelect);
            // Done is refused while fewer than limitImageMin photos are selected.
            if (sendList.size() >= limitImageMin) {
                done(sendList);
            } else {
                Toast.makeText(this, "Please select one image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only list.get(0) is used; the caller passes at least limitImageMin paths.
     */
    private void done(ArrayList<String> list) {
        File imgFile = new File(list.get(0));

        Uri croppedUri;
        // Below Android N a plain file URI is passed; from N on, the FileProvider registered under
        // the package name plus ".provider" supplies a content URI, and getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            croppedUri = Uri.fromFile(imgFile);
        } else {
            croppedUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",imgFile);
        }

        Intent intent = new Intent(ImagePickerActivity.this, DPEditorActivity.class);
        intent.putExtra("cropUri", croppedUri.toString());
        startActivity(intent);
        // Finishing removes the picker, so Back from the editor does not return here.
        finish();
    }

    /**
     * Keeps selection order; an empty list gives an empty result.
     */
    ArrayList<String> getListString(ArrayList<ImageModel> list) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i).getPathFile());
        }
        return result;
    }


    /**
     * True when folder is already listed; the isEmpty test only short-circuits contains.
     */
    private boolean isListed(String folder, ArrayList<String> list) {
        return !list.isEmpty() && list.contains(folder);
    }


    //Get albums
    private class GetItemAlbum extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            // this stores all the images from the gallery in Cursor
            //noinspection deprecation
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME},
                    null, null, null);
            // to get unique album
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is
                // missing from the result.
                int columnPath = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                while (cursor.moveToNext()) {
                    String pathOfFile = cursor.getString(columnPath);
                    // A row may have no file path, as under scoped storage.
                    if (pathOfFile == null)
                        continue;
                    File file = new File(pathOfFile);

                    // Only the first existing image seen in each folder creates an album, using
                    // that image's path and the folder's name. Example: a/b/1.jpg then a/b/2.png
                    // gives one album named b, built from 1.jpg.
                    if (file.exists()) {
                        boolean isImage = checkFile(file);

                        // checkFile also returns true for anything that is not a regular file.
                        if (!isListed(file.getParent(), pathList) && isImage) {
                            pathList.add(file.getParent());
                            // dataAlbum grows on the background thread; the grid only sees it
                            // after onPostExecute sets the adapter.
                            dataAlbum.add(new ImageModel(file.getParentFile().getName(), pathOfFile, file.getParent()));
                        }
                    }
                }

                cursor.close();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... voids) {
        }

        @Override
        protected void onPostExecute(String s) {
            gridViewAlbum.setAdapter(albumAdapter);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Null gives false and anything that is not a regular file, such as a directory, gives true. A
     * regular file passes only if its name does not start with a dot, its length is non-zero, and
     * its name ends with an entry of Constants.FORMAT_IMAGE. The match is a case-sensitive
     * endsWith, so the list's exact spellings decide which names pass.
     */
    private boolean checkFile(File f) {
        if (f == null)
            return false;
        if (!f.isFile())
            return true;
        String path = f.getName();
        if (path.startsWith(".") || f.length() == 0)
            return false;
        for (int i = 0; i < Constants.FORMAT_IMAGE.size(); i++) {
            if (path.endsWith(Constants.FORMAT_IMAGE.get(i))) {
                return true;
            }
        }
        return false;
    }

    private class GetItemListAlbum extends AsyncTask<Void, Void, String> {
        String pathAlbum;
        // Filled in the background and handed to dataListPhoto on the main thread; a cancelled
        // scan never reaches it.
        ArrayList<ImageModel> photos = new ArrayList<>();

        GetItemListAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            File f = new File(this.pathAlbum);
            // listFiles gives null for a folder that cannot be listed.
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Checked per file so Back can stop a long listing early.
                    if (isCancelled())
                        break;
                    if (file.exists()) {
                        boolean isImage = checkFile(file);
                        // Directories pass checkFile, so they are filtered out here.
                        if (!file.isDirectory() && isImage) {
                            photos.add(new ImageModel(file.getName(), file.getAbsolutePath(), file.getAbsolutePath()));
                            publishProgress();
                        }
                    }
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String s) {

            progress.setVisibility(View.GONE);
            // photos is merged only here, on the main thread, into a list that OnItemAlbumClick
            // cleared before the scan began.
            dataListPhoto.addAll(photos);

            try {
                // Newest first by lastModified of each entry's getPathFolder path: times 200 and
                // 100 compare to -1, so the 200 entry comes first. Equal times, including 0 for
                // paths that no longer exist, keep their relative order because Collections.sort
                // is stable.
                Collections.sort(dataListPhoto, new Comparator<ImageModel>() {
                    @Override
                    public int compare(ImageModel obj1, ImageModel obj2) {

                        File f1 = new File(obj1.getPathFolder());
                        File f2 = new File(obj2.getPathFolder());


                        if (f1.lastModified() > f2.lastModified()) {
                            return -1;
                        } else if (f1.lastModified() < f2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }


                    }
                });
            } catch (Exception e) {
                Toast.makeText(ImagePickerActivity.this, "AAAAAAA", Toast.LENGTH_SHORT).show();
            }

            // Redraws the photo grid from the sorted list.
            listAlbumAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fills metrics for the activity's default display; onCreate uses heightPixels for the
     * thumbnail sizes.
     */
    public static DisplayMetrics getDisplayInfo(Activity activity) {
        DisplayMetrics displayInfo = new DisplayMetrics();
        //noinspection deprecation
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayInfo);
        return displayInfo;
    }


    @Override
    public void OnItemAlbumClick(int position) {
        // Clearing first keeps the previous album's photos out of the new list.
        dataListPhoto.clear();
        showListAlbum(dataAlbum.get(position).getPathFolder());
    }

    private void preparation() {
        // From Lollipop on, the window draws its own bar backgrounds with a transparent status bar
        // and content laid out beneath it; earlier versions fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On M and later, the setSystemUiVisibility call below adds LIGHT_STATUS_BAR to this value.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On M and later the light-status-bar flag is ORed into the current flags so the
        // fullscreen layout flag is kept; below M the flags are reset to visible, which drops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
