package com.evmenex.kawaiiframes.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenex.kawaiiframes.MainActivity;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.TestSupport;
import com.evmenex.kawaiiframes.imagepicker.activity.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Gallery pick: albums from MediaStore, photos of an album, the selected strip and Done. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /** Stands in for the media provider: rows (_data, bucket_display_name) of the photos the test wrote. */
    public static class Media extends ContentProvider {
        static File[] photos;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
            for (File photo : photos) {
                cursor.addRow(new Object[]{photo.getAbsolutePath(), photo.getParentFile().getName()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = TestSupport.writePhoto("DCIM/Holiday/beach.png", 40, 30, Color.BLUE);
        Media.photos = new File[]{photo, TestSupport.writePhoto("Pictures/Cats/cat.png", 40, 30, Color.RED)};
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(Media.class).create(info);
    }

    /** Opens the picker with the intent, waits for the two albums and taps the first, "Holiday". */
    private ImagePickerActivity openHoliday(Intent intent) throws InterruptedException {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        TestSupport.idleUntil(() -> albums.getChildCount() == 2);
        assertEquals("Holiday", ((TextView) albums.getChildAt(0).findViewById(R.id.name_album)).getText().toString());
        albums.getChildAt(0).performClick();
        GridView photos = picker.findViewById(R.id.gridViewListAlbum);
        TestSupport.idleUntil(() -> photos.getChildCount() == 1);
        return picker;
    }

    @Test
    public void galleryButtonPicksPhotoAndOpensEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.galleryBtn).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), gallery.getComponent().getClassName());
        ImagePickerActivity picker = openHoliday(gallery);

        ((GridView) picker.findViewById(R.id.gridViewListAlbum)).getChildAt(0).performClick();
        assertEquals("1 selected", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
        assertEquals(1, ((LinearLayout) picker.findViewById(R.id.layoutListItemSelect)).getChildCount());

        TestSupport.resetFileProvider();
        picker.findViewById(R.id.btnDone).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(TestSupport.editorIntent(photo).getComponent(), editor.getComponent());
        assertEquals(TestSupport.editorIntent(photo).getStringExtra("cropUri"), editor.getStringExtra("cropUri"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backDuringAlbumScanKeepsItsPhotosOutOfTheNextAlbum() throws Exception {
        // Holiday gets 3000 more photos, so its scan still runs when back is pressed.
        for (int i = 0; i < 3000; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(photo.getParentFile(), "shot" + i + ".png"))) {
                out.write(1);
            }
        }
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        TestSupport.idleUntil(() -> albums.getChildCount() == 2);
        albums.getChildAt(0).performClick();
        picker.findViewById(R.id.back).performClick();
        albums.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> picker.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertEquals(1, ((GridView) picker.findViewById(R.id.gridViewListAlbum)).getAdapter().getCount());
    }

    @Test
    public void deleteDoneWithoutPickAndBack() throws Exception {
        ImagePickerActivity picker = openHoliday(new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class));
        GridView photos = picker.findViewById(R.id.gridViewListAlbum);
        LinearLayout strip = picker.findViewById(R.id.layoutListItemSelect);
        photos.getChildAt(0).performClick();
        strip.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, strip.getChildCount());
        assertEquals("0 selected", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());

        picker.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select one image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(picker).getNextStartedActivity());

        picker.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.gridViewAlbum).getVisibility());
        assertEquals(View.GONE, photos.getVisibility());
        assertFalse(picker.isFinishing());
    }
}
