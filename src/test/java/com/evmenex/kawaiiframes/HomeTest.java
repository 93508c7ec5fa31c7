package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Home screen jobs: camera, My Creations, rate and share app, and the permission-denied branch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String DIR = "Pictures/Kawaii Frames/";
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void addApp(String pkg, IntentFilter filter) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /** FileProvider keeps its roots in a static cache, but each test has its own external storage. */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void cameraPhotoOpensEditor() throws Exception {
        forgetFileProviderRoots();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        addApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        MainActivity activity = home();
        activity.findViewById(R.id.cameraBtn).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = TestSupport.writePhoto(DIR + "temp.png", 40, 30, Color.RED);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DPEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(TestSupport.editorIntent(photo).getStringExtra("cropUri"), editor.getStringExtra("cropUri"));
    }

    @Test
    public void creationsListOpenAndDelete() throws Exception {
        File first = TestSupport.writePhoto(DIR + "one.png", 40, 30, Color.RED);
        File second = TestSupport.writePhoto(DIR + "two.png", 40, 30, Color.BLUE);
        TestSupport.writePhoto(DIR + "temp.png", 40, 30, Color.GREEN);
        MainActivity activity = home();
        activity.findViewById(R.id.creationBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        RecyclerView list = creations.findViewById(R.id.albumList);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);

        list.getChildAt(0).findViewById(R.id.creationIV).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isCreation", false));
        String opened = share.getStringExtra("path");
        assertTrue(opened.equals(first.getAbsolutePath()) || opened.equals(second.getAbsolutePath()));
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareActivity.findViewById(R.id.back).performClick();
        assertTrue(shareActivity.isFinishing());
        assertNull(shadowOf(shareActivity).getNextStartedActivity());

        list.getChildAt(0).findViewById(R.id.deleteIV).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertFalse(new File(opened).exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void rateAndShareApp() {
        MainActivity activity = home();
        activity.findViewById(R.id.rateBtn).performClick();
        assertEquals("market://details?id=com.evmenex.kawaiiframes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // No market app: the https page opens in a browser instead.
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("https");
        addApp("com.example.browser", browser);
        activity.findViewById(R.id.rateBtn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.evmenex.kawaiiframes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(app).checkActivities(false);
        activity.findViewById(R.id.shareUsBtn).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.evmenex.kawaiiframes"));
    }

    @Test
    public void deniedPermissionAsksAgain() {
        MainActivity activity = home();
        activity.findViewById(R.id.cameraBtn).performClick();
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The user denies: the system answers the permission request with nothing granted.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Allow all permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
