/*
 * Drives MainActivity, CreationActivity and ShareActivity under Robolectric. Installed apps are
 * faked by registering activities with intent filters in the shadow package manager, and replies
 * from other screens are faked with receiveResult. Photos are written into Pictures/Kawaii Frames,
 * the folder that the creations list reads. Started activities are taken from the shadow's queue.
 * Once checkActivities(true) is on, startActivity fails for intents that no registered activity
 * resolves, which is how the tests reach the "App is not installed" toast and the browser
 * fallback.
 */
package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** Jobs of the home screen and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the activity pkg.Main with this filter. CATEGORY_DEFAULT is added because implicit
     * startActivity intents only match filters that carry it.
     */
    void install(String pkg, IntentFilter filter) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /** A photo in Pictures/Kawaii Frames; FileProvider's static root cache may hold an earlier test's storage. */
    File photo(String name) throws Exception {
        TestSupport.resetFileProvider();
        // A red 40x30 image; its name decides whether the list or the camera flow picks it up.
        return TestSupport.writePhoto("Pictures/Kawaii Frames/" + name, 40, 30, 0xFFFF0000);
    }

    MainActivity home(int click) {
        // Fully sets up the home screen, then clicks one of its buttons.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(click).performClick();
        return activity;
    }

    @Test
    public void cameraPhotoOpensEditor() throws Exception {
        // Both permissions are granted up front, so the click goes straight to the capture
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        install("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        MainActivity activity = home(R.id.cameraBtn);
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file is written after the capture request and before the result, the way a camera
        // would leave it.
        File photo = photo("temp.png");
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Idling 1200 ms lets delayed work queued after the result run before the editor intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent, expected = TestSupport.editorIntent(photo);
        // Joining component and cropUri into one string shows both on a failure.
        assertEquals(expected.getComponent() + expected.getStringExtra("cropUri"), editor.getComponent() + editor.getStringExtra("cropUri"));

        // The camera reports OK but left no file: the loading dialog goes and the editor stays closed.
        activity.findViewById(R.id.cameraBtn).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With temp.png deleted, the OK result arrives with no photo behind it.
        assertTrue(photo.delete());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void creationsListOpenAndDelete() throws Exception {
        // Three files are written but two rows are expected, so temp.png is left out of the list.
        photo("one.png");
        photo("two.png");
        photo("temp.png");
        MainActivity activity = home(R.id.creationBtn);
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = creations.findViewById(R.id.albumList);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);

        list.getChildAt(0).findViewById(R.id.creationIV).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        // The default is false, so the extra must really be set to true.
        assertTrue(share.getBooleanExtra("isCreation", false) && new File(share.getStringExtra("path")).exists());
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareActivity.findViewById(R.id.back).performClick();
        assertTrue(shareActivity.isFinishing());

        list.getChildAt(0).findViewById(R.id.deleteIV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog removes the first row, which is the creation opened above, so its
        // file must be gone.
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertFalse(new File(share.getStringExtra("path")).exists());
    }

    @Test
    public void rateAndShareApp() {
        MainActivity activity = home(R.id.shareUsBtn);
        String page = "details?id=com.evmenex.kawaiiframes";
        // The share-the-app text must contain the store details path.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(page));
        activity.findViewById(R.id.rateBtn).performClick();
        assertEquals("market://" + page, shadowOf(activity).getNextStartedActivity().getDataString());
        // No market app: the https page opens in a browser.
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("https");
        install("com.example.browser", browser);
        activity.findViewById(R.id.rateBtn).performClick();
        assertEquals("https://play.google.com/store/apps/" + page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The system's permission dialog answers the last request: all denied, and whether it may ask again. */
    void denyAll(MainActivity activity, boolean canAskAgain) {
        // The permission request shows up as a started-for-result intent whose extra lists the
        // permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        for (String permission : asked) {
            // The rationale flag tells the two cases apart: false stands for a denial the system
            // will not ask about again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, canAskAgain);
        }
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result carries the names with matching DENIED codes, in the platform's
        // permission-result format.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
    }

    @Test
    public void deniedPermissionAsksAgainUntilDeniedForGood() {
        MainActivity activity = home(R.id.cameraBtn);
        denyAll(activity, true);
        assertEquals("Allow all permissions", ShadowToast.getTextOfLatestToast());
        // peek leaves the new request in the queue, so the next denyAll answers that request.
        assertEquals(22, shadowOf(activity).peekNextStartedActivityForResult().requestCode);

        // Denied for good, the system refuses at once: asking again would loop.
        ShadowToast.reset();
        denyAll(activity, false);
        assertEquals("Allow all permissions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareButtonsSendSavedImageToTheirApps() throws Exception {
        File saved = photo("saved.png");
        // The content URI the editor intent carries for this file is the EXTRA_STREAM each share
        // must send.
        String uri = TestSupport.editorIntent(saved).getStringExtra("cropUri");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("path", saved.getAbsolutePath()).putExtra("isCreation", false)).setup().get();
        // The Message button targets the default SMS package, which is set here to the fake one.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        shadowOf(app).checkActivities(true);
        int[] buttons = {R.id.btnFacebook, R.id.btnInstagram, R.id.btnWhatsApp, R.id.btnTwitter,
                R.id.btnTelegram, R.id.btnGmail, R.id.btnMessage};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android",
                "org.telegram.messenger", "com.google.android.gm", "com.example.sms"};
        // Each button must toast while its package is absent. After install, it must send an
        // ACTION_SEND image/png addressed to that package, with the image URI and a read grant.
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            activity.findViewById(buttons[i]).performClick();
            assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
            install(apps[i], new IntentFilter(Intent.ACTION_SEND, "image/png"));
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(apps[i] + uri, sent.getPackage() + sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        // Checks are turned off so the chooser starts without any activity resolving it.
        shadowOf(app).checkActivities(false);
        activity.findViewById(R.id.btnShareMore).performClick();
        // Share more wraps the send intent in EXTRA_INTENT, as a chooser intent does.
        Intent more = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Prefixing "" turns a null stream into the text "null", so a mismatch fails as an
        // assertion instead of throwing.
        assertEquals(uri, "" + more.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.back).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Back returns home with CLEAR_TOP and finishes the share screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && activity.isFinishing());
    }
}
