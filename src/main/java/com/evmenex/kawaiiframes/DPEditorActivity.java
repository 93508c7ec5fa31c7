/*
 * Lets the user edit a cropped photo. It loads the photo from a Uri passed in the intent, lays a
 * frame from the asset folders over it, and offers filters, flips, image stickers and text
 * stickers. It then renders the whole stacked layout to a PNG. onCreate wires every control. The
 * photo lives in mainBitmap: flips replace it, while filters read it without changing it and write
 * their result to bitmapCopy for display. Stickers and text bubbles become child views of the main
 * FrameLayout and are tracked in two lists, with one current item of each kind in edit mode.
 */
package com.evmenex.kawaiiframes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.evmenex.kawaiiframes.adapters.ColorAdapter;
import com.evmenex.kawaiiframes.adapters.FilterAdapter;
import com.evmenex.kawaiiframes.adapters.FontAdapter;
import com.evmenex.kawaiiframes.adapters.FramesPagerAdapter;
import com.evmenex.kawaiiframes.adapters.StickersPagerAdapter;
import com.evmenex.kawaiiframes.filter.IF1977Filter;
import com.evmenex.kawaiiframes.filter.IFAmaroFilter;
import com.evmenex.kawaiiframes.filter.IFBrannanFilter;
import com.evmenex.kawaiiframes.filter.IFEarlybirdFilter;
import com.evmenex.kawaiiframes.filter.IFHefeFilter;
import com.evmenex.kawaiiframes.filter.IFHudsonFilter;
import com.evmenex.kawaiiframes.filter.IFInkwellFilter;
import com.evmenex.kawaiiframes.filter.IFLomoFilter;
import com.evmenex.kawaiiframes.filter.IFLordKelvinFilter;
import com.evmenex.kawaiiframes.filter.IFNashvilleFilter;
import com.evmenex.kawaiiframes.filter.IFRiseFilter;
import com.evmenex.kawaiiframes.filter.IFSierraFilter;
import com.evmenex.kawaiiframes.filter.IFSutroFilter;
import com.evmenex.kawaiiframes.filter.IFToasterFilter;
import com.evmenex.kawaiiframes.filter.IFValenciaFilter;
import com.evmenex.kawaiiframes.filter.IFWaldenFilter;
import com.evmenex.kawaiiframes.filter.IFXprollFilter;
import com.evmenex.kawaiiframes.imgsticker.StickerViews;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.purhcase.PurchaseActivity;
import com.evmenex.kawaiiframes.textsticker.BubbleTextView;
import com.evmenex.kawaiiframes.utils.AdsUtility;
import com.evmenex.kawaiiframes.utils.DateTimeUtils;
import com.evmenex.kawaiiframes.utils.MultiTouchListener;
import com.evmenex.kawaiiframes.utils.SharedPrefs;
import com.evmenex.kawaiiframes.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Screen state sits in package-private and private fields that the click handlers and the inner
 * AsyncTask classes read and write through the enclosing instance.
 */
public class DPEditorActivity extends AppCompatActivity {
    ProgressBar progressBar;
    FrameLayout mainFrameLayout;
    ImageView back, flipHorIV, flipVerIV;
    ImageView importedImage, btnDone;
    /**
     * GPUImage filters in display order. loadFilterAsync replaces this list, and index i matches
     * thumbnail i and the position the filter grid reports on a tap.
     */
    ArrayList<GPUImageFilter> allFilters = new ArrayList<>();
    /**
     * Latest filtered rendering of mainBitmap, written by filterClick on a background thread and
     * shown in its onPostExecute.
     */
    Bitmap bitmapCopy;
    /**
     * One GPUImage shared by thumbnail building and filter taps. The filter is stored in it, so
     * setFilter and getBitmapWithFilterApplied are always called as a pair.
     */
    GPUImage gpuImage;
    public Uri mainImgUri, frameUri;
    ImageView setCircleFrame;
    /**
     * stickerViews holds image stickers and mViews holds text bubbles. The onTop callbacks change
     * their order by moving an entry to the end.
     */
    private ArrayList<View> stickerViews, mViews;
    /**
     * Current sticker and current bubble in edit mode. Once assigned they are only replaced by
     * other non-null views, never cleared.
     */
    private StickerViews mCurrentStickerView;
    private BubbleTextView mCurrentEditTextView;

    /**
     * frameBitmap and stickerBitmap hold only the most recently loaded frame and sticker.
     * mainBitmap is the photo and stays null until Glide delivers it.
     */
    Bitmap frameBitmap, stickerBitmap, mainBitmap;
    /**
     * Folder names under assets/frames and assets/stickers. Index i is both the pager page and the
     * tab position, so the tab view builders index these arrays by position.
     */
    String[] frameFolders;
    String[] stickerFolders;
    RecyclerView filterRV;
    FilterAdapter filterAdapter;

    ImageView t_framesIV, t_filterIV, t_flipIV, t_rotateIV, t_stickerIV, t_textIV;

    RelativeLayout framesLay, stickerLay;
    LinearLayout filterLay, flipLay;

    // FRAME
    ViewPager framesVP;
    TabLayout framesTab;

    // STICKER
    ViewPager stickerVP;
    TabLayout stickerTab;

    // ADD TEXT POPUP
    String[] textList;
    /**
     * EditText of the most recently built popup. Each popupDisplay call replaces it, and
     * hideKeyboard, setColorList and addBubble all act on whichever is current.
     */
    EditText txtSticker;
    Prefs prefs;

    TextView colorTV, fontTV, keyboardTV;
    /**
     * Index into textList for the chosen font. It is shared by all popups, so the last pick
     * carries over to the next text added or edited.
     */
    int fontFamily = 0;
    /**
     * Text colour for the next bubble. It starts black and is kept across popups until a colour
     * cell is tapped.
     */
    private int mPickedColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpeditor);

        // Window and system bar flags are set right after the content view is attached.
        preparation();

        prefs = new Prefs(DPEditorActivity.this);
        SharedPrefs.clearPrefs(DPEditorActivity.this);

        mainFrameLayout = findViewById(R.id.stick_frame);

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.progress);

        // A tap on empty layout space takes both the current text bubble and the current sticker
        // out of edit mode.
        mainFrameLayout.setOnClickListener(v -> mainTouch());
        importedImage = findViewById(R.id.importedImage);
        importedImage.setOnClickListener(v -> {
        });
        importedImage.setOnTouchListener(new MultiTouchListener());
        // The intent must carry a "cropUri" string, because Uri.parse throws a
        // NullPointerException when given null.
        mainImgUri = Uri.parse(getIntent().getStringExtra("cropUri"));

        // Both caches are disabled, so the photo is decoded fresh each time. The listener hides
        // the progress bar on success and on failure, and returns false so Glide still hands the
        // bitmap to the CustomTarget below.
        Glide.with(DPEditorActivity.this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .load(mainImgUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Flip and filter taps check mainBitmap, so they only act from this point
                        // on.
                        mainBitmap = resource;
                        importedImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // init
        t_framesIV = findViewById(R.id.t_framesIV);
        framesLay = findViewById(R.id.framesLay);

        t_filterIV = findViewById(R.id.t_filterIV);
        filterLay = findViewById(R.id.filterLay);

        t_rotateIV = findViewById(R.id.t_rotateIV);

        t_flipIV = findViewById(R.id.t_FlipIV);
        flipLay = findViewById(R.id.flipLay);

        t_stickerIV = findViewById(R.id.t_stickerIV);
        stickerLay = findViewById(R.id.stickerLay);

        t_textIV = findViewById(R.id.t_textIV);

        // Each tab button first resets all buttons and hides every panel through
        // setTabUnpressBtns, then highlights itself and shows its own panel.
        t_framesIV.setOnClickListener(v -> {
            setTabUnpressBtns();
            t_framesIV.setBackgroundResource(R.drawable.bg_circle);
            framesLay.setVisibility(View.VISIBLE);
        });
        t_filterIV.setOnClickListener(v -> {
            setTabUnpressBtns();
            t_filterIV.setBackgroundResource(R.drawable.bg_circle);
            filterLay.setVisibility(View.VISIBLE);
        });
        t_flipIV.setOnClickListener(v -> {
            setTabUnpressBtns();
            t_flipIV.setBackgroundResource(R.drawable.bg_circle);
            flipLay.setVisibility(View.VISIBLE);
        });
        t_stickerIV.setOnClickListener(v -> {
            setTabUnpressBtns();
            t_stickerIV.setBackgroundResource(R.drawable.bg_circle);
            stickerLay.setVisibility(View.VISIBLE);
        });
        // Unlike the other buttons, this one does not call setTabUnpressBtns, so whatever panel is
        // open stays visible. It only moves the highlight and opens the text popup for a new
        // bubble.
        t_textIV.setOnClickListener(v -> {
            t_framesIV.setBackgroundResource(R.drawable.bg_transparent);
            t_filterIV.setBackgroundResource(R.drawable.bg_transparent);
            t_rotateIV.setBackgroundResource(R.drawable.bg_transparent);
            t_flipIV.setBackgroundResource(R.drawable.bg_transparent);
            t_stickerIV.setBackgroundResource(R.drawable.bg_transparent);
            t_textIV.setBackgroundResource(R.drawable.bg_circle);
            showPopupDisplay().showAtLocation(t_textIV, Gravity.CENTER, 20, 20);
        });

        // for FRAMES
        setCircleFrame = findViewById(R.id.setCircleFrame);
        // Default frame shown before the user picks one from the frames pager.
        frameUri = Uri.parse("file:///android_asset/frames/Basic/border_basic_21.png");
        loadFrame(frameUri);

        // setupWithViewPager below creates one tab per adapter page, so the tab count follows the
        // number of frame folders.
        frameFolders = Util.getAssetFolders(DPEditorActivity.this, "frames");
        framesVP = findViewById(R.id.framesVP);
        FramesPagerAdapter frameAdapter = new FramesPagerAdapter(getSupportFragmentManager(), frameFolders);
        framesVP.setAdapter(frameAdapter);
        framesTab = findViewById(R.id.framesTab);
        framesTab.setupWithViewPager(framesVP);

        // Every tab first gets the unselected style, a plain label in brown text.
        for (int i = 0; i < framesTab.getTabCount(); i++) {
            framesTab.getTabAt(i).setCustomView(this.getTabView(i));
        }

        // Tab 0 is already selected when the listener below is attached, so its highlighted text
        // colour is applied by hand here. frameFolders must be non-empty, or index 0 throws.
        View v_first_frame_tab = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView mTitleTv = v_first_frame_tab.findViewById(R.id.imgView);
        mTitleTv.setText(frameFolders[0]);
        mTitleTv.setTextColor(getResources().getColor(R.color.tab_press_text_color));
        TabLayout.Tab tab = framesTab.getTabAt(0);
        tab.setCustomView(null);
        tab.setCustomView(v_first_frame_tab);

        // On selection the pager follows the tab and the tab's label is rebuilt in the selected
        // style. On unselection it is rebuilt in the plain style.
        framesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                framesVP.setCurrentItem(tab.getPosition());
                tab.setCustomView(null);
                tab.setCustomView(getSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(getTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        framesVP.setCurrentItem(0);

        // STICKERS
        stickerViews = new ArrayList<>();
        // Sticker tabs follow the same pattern as the frame tabs, using stickerFolders and the
        // sticker tab view builders.
        stickerFolders = Util.getAssetFolders(DPEditorActivity.this, "stickers");
        stickerVP = findViewById(R.id.stickerVP);
        StickersPagerAdapter stickerAdapter = new StickersPagerAdapter(getSupportFragmentManager(), stickerFolders);
        stickerVP.setAdapter(stickerAdapter);

        stickerTab = findViewById(R.id.stickerTab);
        stickerTab.setupWithViewPager(stickerVP);

        for (int i = 0; i < stickerTab.getTabCount(); i++) {
            stickerTab.getTabAt(i).setCustomView(this.getStickerTabView(i));
        }

        // As with frames, the first sticker tab is styled as selected by hand because it is
        // selected before the listener exists. stickerFolders must not be empty.
        View v_first_tab = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView s_Tab = v_first_tab.findViewById(R.id.imgView);
        s_Tab.setText(stickerFolders[0]);
        s_Tab.setTextColor(getResources().getColor(R.color.tab_press_text_color));
        TabLayout.Tab firstStickerTab = stickerTab.getTabAt(0);
        firstStickerTab.setCustomView(null);
        firstStickerTab.setCustomView(v_first_tab);

        stickerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                stickerVP.setCurrentItem(tab.getPosition());
                tab.setCustomView(null);
                tab.setCustomView(getSelectedStickerTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(getStickerTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        stickerVP.setCurrentItem(0);

        // for filters
        gpuImage = new GPUImage(getApplicationContext());
        new loadFilterAsync().execute();

        flipHorIV = findViewById(R.id.flipHorIV);
        // Flips and filters wait for the photo: mainBitmap stays null until it has loaded.
        flipHorIV.setOnClickListener(v -> {
            if (mainBitmap != null) new flipAsync().execute();
        });
        flipVerIV = findViewById(R.id.flipVerIV);
        // The vertical flip runs on the main thread, while the horizontal flip goes through
        // flipAsync.
        flipVerIV.setOnClickListener(v -> {
            if (mainBitmap == null) return;
            // mainBitmap is replaced by the flipped copy. Because filters never write to
            // mainBitmap, the display now shows the flipped photo without any filter that was
            // shown before.
            mainBitmap = createFlippedBitmap(mainBitmap, false, true);
            Glide.with(DPEditorActivity.this)
                    .asBitmap()
                    .load(mainBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(importedImage);
        });

        // DONE
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(v -> {
            // The background is drawn into the saved bitmap, so transparent areas come out white
            // in the PNG. The layout stays white afterwards.
            mainFrameLayout.setBackgroundColor(Color.WHITE);
            saveImage();
        });

        mViews = new ArrayList<>();
        // Font file names under assets/fonts. They are later loaded as "fonts/" plus the name.
        textList = Util.getAssetFoldersFiles(DPEditorActivity.this, "fonts");
    }

    /**
     * Decodes the frame at the given Uri with caches off and shows it over the photo. The frame
     * view's rotation is reset to 0 when the new bitmap arrives, so a rotation from an earlier
     * frame does not carry over.
     */
    public void loadFrame(Uri frameUri) {
        Glide.with(DPEditorActivity.this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(frameUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setCircleFrame.setRotation(0);
                        frameBitmap = resource;
                        setCircleFrame.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds an unselected frame tab label for frameFolders[position]: no background, brown text.
     * Each call inflates a new view, which the tab listener swaps in as the tab's custom view.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(frameFolders[position]);
        tv.setBackgroundResource(0);
        tv.setTextColor(getResources().getColor(R.color.brown));
        return v;
    }

    /**
     * Selected counterpart of getTabView: the same label with the tab_press background and the
     * pressed text colour.
     */
    public View getSelectedTabView(int position) {
        View v = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setBackgroundResource(R.drawable.tab_press);
        tv.setText(frameFolders[position]);
        tv.setTextColor(getResources().getColor(R.color.tab_press_text_color));
        return v;
    }

    /**
     * Unselected sticker tab label, styled like getTabView but reading stickerFolders.
     */
    public View getStickerTabView(int position) {
        View v = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(stickerFolders[position]);
        tv.setBackgroundResource(0);
        tv.setTextColor(getResources().getColor(R.color.brown));
        return v;
    }

    /**
     * Selected sticker tab label, styled like getSelectedTabView but reading stickerFolders.
     */
    public View getSelectedStickerTabView(int position) {
        View v = LayoutInflater.from(DPEditorActivity.this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setBackgroundResource(R.drawable.tab_press);
        tv.setText(stickerFolders[position]);
        tv.setTextColor(getResources().getColor(R.color.tab_press_text_color));
        return v;
    }

    // setFilter to bitmap
    public Bitmap filterBitmaps(Bitmap bitmap, int filterNo) {
        // filterNo indexes allFilters. Entry 0 is a plain GPUImageFilter, so it yields the image
        // without an effect.
        gpuImage.setFilter(allFilters.get(filterNo));
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * Resets all five tool buttons to the transparent background and hides the four panels. The
     * text tool has no panel to hide.
     */
    void setTabUnpressBtns() {
        t_framesIV.setBackgroundResource(R.drawable.bg_transparent);
        framesLay.setVisibility(View.GONE);

        t_filterIV.setBackgroundResource(R.drawable.bg_transparent);
        filterLay.setVisibility(View.GONE);

        t_flipIV.setBackgroundResource(R.drawable.bg_transparent);
        flipLay.setVisibility(View.GONE);

        t_stickerIV.setBackgroundResource(R.drawable.bg_transparent);
        stickerLay.setVisibility(View.GONE);

        t_textIV.setBackgroundResource(R.drawable.bg_transparent);
    }

    /*------------------FLIPPING IMG---------------------*/
    public static Bitmap createFlippedBitmap(Bitmap source, boolean xFlip, boolean yFlip) {
        // Scaling by -1 about the centre mirrors the image in place. For a 100-pixel-wide bitmap,
        // x = 10 maps to -10 + 2 * 50 = 90. The result is a new bitmap of the same size.
        Matrix matrix = new Matrix();
        matrix.postScale(xFlip ? -1 : 1, yFlip ? -1 : 1, source.getWidth() / 2f, source.getHeight() / 2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /*------------------ADD STICKER---------------------*/
    public void addSticker(Uri drawableId) {
        // The sticker view is created and added at once. Its bitmap arrives later, when Glide
        // finishes loading.
        final StickerViews stickerView = new StickerViews(DPEditorActivity.this);

        // Glide is asked for a 350 by 350 pixel target size, so large sticker images are not
        // decoded at full resolution.
        Glide.with(DPEditorActivity.this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(drawableId)
                .override(350, 350)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // stickerBitmap only ever holds the latest sticker. Each view keeps its
                        // own bitmap through setImageBitmap.
                        stickerBitmap = resource;
                        stickerView.setImageBitmap(stickerBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both the tracking list and the layout.
                stickerViews.remove(stickerView);
                mainFrameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews stickerViews) {
                // mCurrentStickerView is already set here, because setCurrentEdit runs for every
                // sticker when it is added.
                mCurrentStickerView.setInEdit(false);
                mCurrentStickerView = stickerViews;
                mCurrentStickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViews view) {
                // Moves the sticker to the end of stickerViews and does nothing if it is already
                // last. For example, [a, b, c] with onTop(a) becomes [b, c, a]. Only the list
                // order changes here.
                int position = stickerViews.indexOf(view);
                if (position == stickerViews.size() - 1) {
                    return;
                }

                StickerViews stickerView2 = (StickerViews) stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), stickerView2);
            }
        });

        // New stickers are added to the layout and the list, then become the single sticker in
        // edit mode.
        mainFrameLayout.addView(stickerView);
        stickerViews.add(stickerView);

        setCurrentEdit(stickerView);

        // Returning false leaves the touch event to the sticker view's own handling.
        stickerView.setOnTouchListener((view, motionEvent) -> false);
    }

    /**
     * Keeps at most one sticker in edit mode by switching the previous one off before switching
     * the new one on.
     */
    private void setCurrentEdit(StickerViews mCurrentStickerView) {
        if (this.mCurrentStickerView != null) {
            this.mCurrentStickerView.setInEdit(false);
        }
        this.mCurrentStickerView = mCurrentStickerView;
        this.mCurrentStickerView.setInEdit(true);
    }

    /*-------------------SHOW TEXT POPUP---------------------*/
    public PopupWindow showPopupDisplay() {
        // Popup for a new bubble. Passing null makes Done create one.
        return popupDisplay(null);
    }

    /**
     * Builds a full-screen text popup. With a bubble it starts with that bubble's colour, typeface
     * and text, and Done updates it. With null, Done creates a new bubble.
     */
    public PopupWindow popupDisplay(BubbleTextView bubbleTextView) {
        final PopupWindow pw = new PopupWindow(DPEditorActivity.this);
        View v = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, null);

        ImageView popClose = v.findViewById(R.id.popClose);
        popClose.setOnClickListener(v12 -> {
            hideKeyboard();
            pw.dismiss();
        });

        ImageView btnDone = v.findViewById(R.id.btnDone);
        // The txtSticker field is repointed to this popup's EditText, so later colour and font
        // picks affect this popup.
        txtSticker = v.findViewById(R.id.txtSticker);
        if (bubbleTextView != null) {
            txtSticker.setTextColor(bubbleTextView.getTextColor());
            txtSticker.setTypeface(bubbleTextView.getFontTypeFace());
            txtSticker.setText(bubbleTextView.getmStr());
        }

        // Each Done tap shows an interstitial before the text is checked. Empty text only shows a
        // toast and keeps the popup open. Otherwise the keyboard is hidden, the popup closes and
        // addBubble receives the same bubble argument.
        btnDone.setOnClickListener(v1 -> {
            AdsUtility.showInterAds(DPEditorActivity.this, new AdsUtility.AdFinished() {
                @Override
                public void onAdFinished() {

                }
            });
            if (txtSticker.getText().toString().length() == 0) {
                Toast.makeText(DPEditorActivity.this, "Enter text!!!", Toast.LENGTH_SHORT).show();
            } else {
                hideKeyboard();
                pw.dismiss();
                addBubble(txtSticker.getText().toString(), bubbleTextView);
            }
        });

        // The colour grid starts hidden behind the font list and is shown by the colour tab.
        GridView colorGV = v.findViewById(R.id.gridViewColor);
        setColorList(colorGV);

        RecyclerView recyclerviewFont = v.findViewById(R.id.recyclerviewFont);
        // Fonts are shown five per row.
        recyclerviewFont.setLayoutManager(new GridLayoutManager(DPEditorActivity.this, 5));
        // fontFamily is set before any checks, so addBubble uses the tapped font in every branch.
        // Premium users (getPremium() == 1) see any font at once, and others see positions 0 to 9
        // at once. For position 10 or higher, an interstitial runs first. Afterwards the font is
        // previewed if getPremium() is still 0, otherwise PurchaseActivity opens. For example, a
        // non-premium tap on position 12 sets fontFamily to 12 straight away.
        recyclerviewFont.setAdapter(new FontAdapter(DPEditorActivity.this, textList, position -> {
            fontFamily = position;
            if (prefs.getPremium() == 1) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + textList[position]);
                txtSticker.setTypeface(tf);
                Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
            } else {
                if (position < 10) {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + textList[position]);
                    txtSticker.setTypeface(tf);
                    Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
                } else {
                    AdsUtility.showInterAds(DPEditorActivity.this, new AdsUtility.AdFinished() {
                        @Override
                        public void onAdFinished() {
                            if (prefs.getPremium() == 0) {
                                fontFamily = position;
                                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + textList[position]);
                                txtSticker.setTypeface(tf);
                                Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
                            } else {
                                Intent intent = new Intent(DPEditorActivity.this, PurchaseActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }));
        recyclerviewFont.setVisibility(View.VISIBLE);

        keyboardTV = v.findViewById(R.id.keyboardTV);

        // The EditText takes focus and the soft keyboard is forced open as soon as the popup is
        // built.
        txtSticker.requestFocus();
        InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        colorTV = v.findViewById(R.id.colorTV);
        fontTV = v.findViewById(R.id.fontTV);

        // The keyboard tab refocuses the EditText and forces the keyboard open again without
        // changing which list is visible.
        keyboardTV.setOnClickListener(v13 -> {
            hidePopMenu();
            keyboardTV.setTextColor(getResources().getColor(R.color.black));

            txtSticker.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        // The colour tab hides the keyboard and swaps the font list for the colour grid.
        colorTV.setOnClickListener(v14 -> {
            hideKeyboard();
            hidePopMenu();
            colorTV.setTextColor(getResources().getColor(R.color.black));

            recyclerviewFont.setVisibility(View.GONE);
            colorGV.setVisibility(View.VISIBLE);
        });

        // The font tab hides the keyboard and swaps the colour grid for the font list.
        fontTV.setOnClickListener(v15 -> {
            hideKeyboard();
            hidePopMenu();
            fontTV.setTextColor(getResources().getColor(R.color.black));

            recyclerviewFont.setVisibility(View.VISIBLE);
            colorGV.setVisibility(View.GONE);
        });

        // The popup covers the full display. It is focusable so the EditText can take input, and
        // its background is transparent.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();

        pw.setFocusable(true);

        // The size comes from the display metrics, so the popup is as large as the whole display.
        pw.setWidth(dm.widthPixels);
        pw.setHeight(dm.heightPixels);

        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setContentView(v);

        return pw;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling. hideKeyboard does nothing when
        // no popup has been built yet.
        super.onBackPressed();
        hideKeyboard();
    }

    /**
     * Clears focus and closes the soft keyboard for the current popup's EditText. It is skipped
     * while txtSticker is still null.
     */
    public void hideKeyboard() {
        if (txtSticker != null) {
            txtSticker.clearFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtSticker.getWindowToken(), 0);
        }
    }

    /**
     * Clears the background of all three popup tabs and sets their text to black.
     */
    public void hidePopMenu() {
        fontTV.setBackgroundResource(0);
        fontTV.setTextColor(getResources().getColor(R.color.black));
        colorTV.setBackgroundResource(0);
        colorTV.setTextColor(getResources().getColor(R.color.black));
        keyboardTV.setBackgroundResource(0);
        keyboardTV.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Switches off edit mode on the current bubble and the current sticker. Either may still be
     * null.
     */
    public void mainTouch() {
        if (null != mCurrentEditTextView) {
            mCurrentEditTextView.setInEdit(false);
        }

        if (null != mCurrentStickerView) {
            mCurrentStickerView.setInEdit(false);
        }
    }

    /*-------------------ADD TEXT---------------------*/
    private void addBubble(String message, BubbleTextView bubbleTextView) {
        // isNew decides whether the bubble must also be wired up and added, or only has its bitmap
        // refreshed.
        boolean isNew = false;

        if (bubbleTextView == null) {
            isNew = true;
            // The constructor arguments are passed as they stand.
            bubbleTextView = new BubbleTextView(this, -1, 0L);
        }

        bubbleTextView.setText(message);
        // The bubble gets the colour from the grid, not the EditText's colour, though the two
        // match after a grid tap.
        bubbleTextView.setTextColor(mPickedColor);

        txtSticker.setTextColor(mPickedColor);
        // The typeface always comes from fontFamily, so textList[fontFamily] must be a valid font
        // file under assets/fonts.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + textList[fontFamily]);
        Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
        txtSticker.setTypeface(tf);

        bubbleTextView.setTextTypeface(tf);

        // Bitmap size is the text's measured bounds plus fixed margins. For a 200 by 40 pixel
        // text, with dpToPx(150) = 300 and dpToPx(60) = 120, the bitmap is 500 by 160 pixels.
        int textSize = Util.dpToPx(this, (int) bubbleTextView.getDefaultSize());
        int width = getTextWidth(message, tf, textSize) + Util.dpToPx(this, 150);
        int height = getTextHeight(message, tf, textSize) + Util.dpToPx(this, 60);
        // A fully transparent ARGB bitmap of that size becomes the bubble's image.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        resultBitmap.eraseColor(Color.TRANSPARENT);

        // A new bubble gets its bitmap, listener, place in the layout and list, and edit focus. An
        // existing one is already in both, so only its bitmap is replaced.
        if (isNew) {
            bubbleTextView.setImageBitmap(resultBitmap);

            bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
                @Override
                public void onDeleteClick(BubbleTextView bubbleView) {
                    mViews.remove(bubbleView);
                    mainFrameLayout.removeView(bubbleView);
                }

                @Override
                public void onEdit(BubbleTextView bubbleTextView) {
                    // Editing reopens the popup bound to this bubble, so its Done button calls
                    // addBubble again on the update path.
                    popupDisplay(bubbleTextView).showAtLocation(t_textIV, Gravity.CENTER, 20, 20);
                }

                @Override
                public void onClick(BubbleTextView bubbleTextView) {
                    setCurrentEdit(bubbleTextView);
                }

                @Override
                public void onTop(BubbleTextView bubbleView) {
                    // Moves the bubble to the end of mViews unless it is already last, as the
                    // sticker onTop does.
                    int position = mViews.indexOf(bubbleView);
                    if (position == mViews.size() - 1) {
                        return;
                    }

                    BubbleTextView bubbleView2 = (BubbleTextView) mViews.remove(position);
                    mViews.add(mViews.size(), bubbleView2);
                }
            });

            mainFrameLayout.addView(bubbleTextView);
            mViews.add(bubbleTextView);
            setCurrentEdit(bubbleTextView);
        } else {
            bubbleTextView.updateImageBitmap(resultBitmap);
        }
    }

    /**
     * Measures the ink bounds of the text with the given font and size, not its advance width. An
     * empty string gives 0.
     */
    private int getTextWidth(String text, Typeface tf, int textSize) {
        Paint paint = new Paint();
        paint.setTypeface(tf);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Height of the same ink bounds used by getTextWidth.
     */
    private int getTextHeight(String text, Typeface tf, int textSize) {
        Paint paint = new Paint();
        paint.setTypeface(tf);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Keeps at most one text bubble in edit mode, separately from the current sticker.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextview) {
        if (null != mCurrentEditTextView) {
            mCurrentEditTextView.setInEdit(false);
        }

        mCurrentEditTextView = bubbleTextview;
        mCurrentEditTextView.setInEdit(true);
    }

    /*-----------------SET COLOR LIST-----------------*/
    public void setColorList(GridView gridView) {
        // Fills the grid with the HSV palette. A tap stores the colour for the next addBubble and
        // previews it in the current EditText.
        ArrayList<Integer> data = HSVColors();
        ColorAdapter adapter = new ColorAdapter(DPEditorActivity.this, data);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's item is the packed ARGB colour int.
            mPickedColor = (Integer) parent.getItemAtPosition(position);
            txtSticker.setTextColor(mPickedColor);
        });
    }

    /**
     * Builds the palette in blocks: full-colour hues first, then lighter tints, darker shades, and
     * finally greys.
     */
    public static ArrayList<Integer> HSVColors() {
        ArrayList<Integer> hsvColors = new ArrayList<>();
        // Hues run 0, 20, ..., 360, which is 19 steps, at full saturation and brightness.
        for (int deg = 0; deg <= 360; deg += 20) {
            hsvColors.add(HSVColor(deg, 1.f, 1.f));
        }
        // For each hue, three lighter tints at saturation 0.25, 0.5 and 0.75.
        for (int deg = 0; deg <= 360; deg += 20) {
            hsvColors.add(HSVColor(deg, 0.25f, 1.f));
            hsvColors.add(HSVColor(deg, 0.5f, 1.f));
            hsvColors.add(HSVColor(deg, 0.75f, 1.f));
        }
        // For each hue, two darker shades at brightness 0.5 and 0.75.
        for (int deg = 0; deg <= 360; deg += 20) {
            hsvColors.add(HSVColor(deg, 1.f, 0.5f));
            hsvColors.add(HSVColor(deg, 1.f, 0.75f));
        }
        // Greys at saturation 0, from black upward in 0.1 brightness steps. The float sum is not
        // exact, so the top value may fall just short of or over 1.
        for (float warm = 0; warm <= 1; warm += 0.1f) {
            hsvColors.add(HSVColor(0, 0, warm));
        }
        return hsvColors;
    }

    /**
     * Packs hue, saturation and brightness into an opaque colour int with alpha 255.
     */
    public static int HSVColor(float deg, float saturation, float brightness) {
        int alpha = 255;
        float[] components = new float[]{deg, saturation, brightness};
        return Color.HSVToColor(alpha, components);
    }

    /*-------------------SAVE IMAGE---------------------*/
    public void saveImage() {
        // Both current items leave edit mode before the layout is captured, so the saved image
        // shows them as not being edited.
        if (null != mCurrentEditTextView) {
            mCurrentEditTextView.setInEdit(false);
        }

        if (null != mCurrentStickerView) {
            mCurrentStickerView.setInEdit(false);
        }

        // Captures the bitmap on the main thread, writes it in the background, then reports the
        // result on the main thread.
        class SaveAsync extends AsyncTask<Void, Void, File> {
            Dialog dialog;
            Bitmap bitmap;
            String errMsg = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Views are drawn on the main thread. The output bitmap has the layout's current
                // on-screen size in pixels.
                bitmap = mainIVDraw(mainFrameLayout, mainFrameLayout.getWidth(), mainFrameLayout.getHeight());
                this.dialog = ProgressDialog.show(DPEditorActivity.this, "Saving image!!!", "Loading.....");
            }

            @Override
            protected File doInBackground(Void... voids) {
                File file = null;

                try {
                    // The file name is the current date-time with colons turned into dashes, plus
                    // ".png".
                    String name = DateTimeUtils.getCurrentDateTime();
                    name = name.replaceAll(":", "-") + ".png";
                    // Files go to a folder named after the app inside Pictures on external
                    // storage. The folder is created when it is missing.
                    final String path_full = Environment.getExternalStorageDirectory().toString().concat("/Pictures/") + getResources().getString(R.string.app_name);
                    File dir = new File(path_full);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    file = new File(dir, name);
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.close();

                    // The new file is passed to the media scanner with its folder path and name.
                    Util.mediaScanner(DPEditorActivity.this, path_full + "/", name);
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                }
                // A null result tells onPostExecute that the save failed.
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                this.dialog.dismiss();
                // On success, ShareActivity opens with the saved file's absolute path and
                // "isCreation" set to false.
                if (file != null) {
                    Intent intent = new Intent(DPEditorActivity.this, ShareActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("isCreation", false);
                    startActivity(intent);
                    Toast.makeText(DPEditorActivity.this, "Saved Successfully....", Toast.LENGTH_LONG).show();
                } else {
                    // The exception's message can itself be null, and then no toast is shown.
                    if (errMsg != null) {
                        Toast.makeText(DPEditorActivity.this, errMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Running on the thread pool stops the save from waiting behind tasks on the default
        // serial executor, such as filterClick and flipAsync.
        new SaveAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Renders the view and its children into a new ARGB bitmap of the given size. A width or
     * height of 0 makes Bitmap.createBitmap throw an IllegalArgumentException.
     */
    public static Bitmap mainIVDraw(View view, int width, int height) {
        Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        view.draw(canvas);
        return returnBitmap;
    }

    /**
     * On Lollipop and above, the layout extends under a transparent status bar with a translucent
     * navigation bar. Older versions only get a translucent status bar. On M and above the status
     * bar is set to light mode.
     */
    private void preparation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Builds the filter list and one thumbnail per filter in the background. It then creates the
     * filter grid on the main thread, which is what makes filter taps possible.
     */
    class loadFilterAsync extends AsyncTask<Void, Void, Void> {
        Bitmap thumbBitmap;
        ArrayList<Bitmap> thumbList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list is rebuilt here, and entry 0 is the plain filter.
            allFilters = new ArrayList<>();
            allFilters.add(new GPUImageFilter());
            allFilters.add(new IF1977Filter(DPEditorActivity.this));
            allFilters.add(new IFAmaroFilter(DPEditorActivity.this));
            allFilters.add(new IFBrannanFilter(DPEditorActivity.this));
            allFilters.add(new IFEarlybirdFilter(DPEditorActivity.this));
            allFilters.add(new IFHefeFilter(DPEditorActivity.this));
            allFilters.add(new IFHudsonFilter(DPEditorActivity.this));
            allFilters.add(new IFInkwellFilter(DPEditorActivity.this));
            allFilters.add(new IFLomoFilter(DPEditorActivity.this));
            allFilters.add(new IFLordKelvinFilter(DPEditorActivity.this));
            allFilters.add(new IFNashvilleFilter(DPEditorActivity.this));
            allFilters.add(new IFRiseFilter(DPEditorActivity.this));
            allFilters.add(new IFSierraFilter(DPEditorActivity.this));
            allFilters.add(new IFSutroFilter(DPEditorActivity.this));
            allFilters.add(new IFToasterFilter(DPEditorActivity.this));
            allFilters.add(new IFValenciaFilter(DPEditorActivity.this));
            allFilters.add(new IFWaldenFilter(DPEditorActivity.this));
            allFilters.add(new IFXprollFilter(DPEditorActivity.this));

            // All thumbnails are made from the same drawable, each with one filter applied.
            thumbBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.filter)).getBitmap();
            thumbList = new ArrayList<>();

            // Thumbnail i is made with allFilters[i], so grid positions and filter indexes line
            // up.
            for (int i = 0; i < allFilters.size(); i++) {
                thumbList.add(filterBitmaps(thumbBitmap, i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Four thumbnails per row. A tap runs filterClick with the grid position, but only
            // once the photo has loaded.
            filterRV = findViewById(R.id.filterRV);
            filterRV.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            filterAdapter = new FilterAdapter(DPEditorActivity.this, thumbList, position -> {
                if (mainBitmap != null) new filterClick().execute(position);
            });
            filterRV.setAdapter(filterAdapter);

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the filter at the given index to the photo in the background and shows the result.
     */
    class filterClick extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            Log.e("filterClick: ", integers[0] + "");
            // The filter is always applied to mainBitmap, so effects never stack. Choosing a
            // second filter replaces the first, and index 0 shows the photo unchanged.
            gpuImage.setFilter(allFilters.get(integers[0]));
            bitmapCopy = gpuImage.getBitmapWithFilterApplied(mainBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Glide.with(DPEditorActivity.this)
                    .asBitmap()
                    .load(bitmapCopy)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(importedImage);
            progressBar.setVisibility(View.GONE);
            // The filter grid is refreshed after the new image is shown.
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the photo left to right in the background.
     */
    class flipAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // mainBitmap is replaced by the mirrored copy, so later filters and flips start from
            // the flipped photo.
            mainBitmap = createFlippedBitmap(mainBitmap, true, false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The display shows the flipped mainBitmap, without any filter that was shown before.
            Glide.with(DPEditorActivity.this)
                    .asBitmap()
                    .load(mainBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(importedImage);


            progressBar.setVisibility(View.GONE);
        }
    }
}
