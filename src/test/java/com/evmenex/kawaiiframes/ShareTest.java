package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The share screen after a save: each button shares the image to its app; More, home and back. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void shareButtonsSendImageToTheirApps() throws Exception {
        HomeTest.forgetFileProviderRoots();
        File saved = TestSupport.writePhoto("Pictures/Kawaii Frames/saved.png", 40, 30, Color.RED);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("path", saved.getAbsolutePath()).putExtra("isCreation", false);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        ImageView mainIV = activity.findViewById(R.id.mainIV);
        TestSupport.idleUntil(() -> mainIV.getDrawable() != null);
        String uri = TestSupport.editorIntent(saved).getStringExtra("cropUri");

        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.btnFacebook, R.id.btnInstagram, R.id.btnWhatsApp, R.id.btnTwitter,
                R.id.btnTelegram, R.id.btnGmail, R.id.btnMessage};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android",
                "org.telegram.messenger", "com.google.android.gm", "com.example.sms"};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            activity.findViewById(buttons[i]).performClick();
            assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/png");
            HomeTest.addApp(packages[i], filter);
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals("image/png", sent.getType());
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(more.getPackage());
        assertEquals(uri, more.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Back after a fresh save goes home, closing the screens above it.
        activity.findViewById(R.id.back).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        assertNotNull(home);
    }
}
