package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: waiting for Glide and AsyncTasks, writing photos, opening the editor. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, giving background threads time, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Writes a PNG of one colour under external storage, as a camera or gallery would. */
    public static File writePhoto(String relativePath, int width, int height, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * FileProvider keeps the external storage root of the first test in a static cache, while
     * Robolectric gives each test a new one: tests that share files through it start with this.
     */
    public static void resetFileProvider() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The intent MainActivity and ImagePickerActivity send to the editor: the photo's FileProvider "cropUri". */
    public static Intent editorIntent(File photo) throws ReflectiveOperationException {
        resetFileProvider();
        String uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.evmenex.kawaiiframes.provider", photo).toString();
        return new Intent(RuntimeEnvironment.getApplication(), DPEditorActivity.class).putExtra("cropUri", uri);
    }

    /** Opens the editor on a photo and waits until the photo is shown. */
    public static DPEditorActivity startEditor(File photo) throws Exception {
        DPEditorActivity editor = Robolectric.buildActivity(DPEditorActivity.class, editorIntent(photo)).setup().get();
        idleUntil(() -> editor.mainBitmap != null);
        return editor;
    }

    /** Dispatches a touch to the view, xy holding (x, y) per finger; whether the view took it. */
    public static boolean touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
