/*
 * Drives the app's screens under Robolectric to check how premium status changes ads and locked
 * content. A free user sees a native ad at home and a banner in the picker. A locked frame or font
 * opens paths that end in a purchase screen, a rewarded ad or an interstitial. A monthly purchase
 * sets Prefs premium to 1, after which locked frames apply with no dialog and the home ad
 * container stays empty. BillingClient.setTestPurchase decides whether the purchase buttons
 * succeed, and it is reset after each test.
 */
package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.evmenex.kawaiiframes.fragments.BottomSheetDialogFragment;
import com.evmenex.kawaiiframes.fragments.FramesFrag;
import com.evmenex.kawaiiframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.purhcase.PurchaseActivity;
import com.evmenex.kawaiiframes.utils.SharedPrefs;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ads for free users, the purchase (billing stand-in) that ends them, the unlock sheet. */
@RunWith(RobolectricTestRunner.class)
public class AdsPremiumTest {
    /**
     * The file the tests expect as the first item of the "Cute" frames tab.
     */
    private static final String LOCKED_FRAME = "border_cute_1.png";

    /**
     * Resets the purchase set by a test so it does not carry into the next one.
     */
    @After
    public void noTestPurchase() {
        BillingClient.setTestPurchase(null);
    }

    @Test
    public void freeUserGetsNativeAdAtHomeAndBannerInPicker() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup nativeAd = home.findViewById(R.id.nativeAd);
        assertTrue(nativeAd.getChildAt(0) instanceof NativeAdView);
        assertEquals("Ad headline", ((TextView) nativeAd.findViewById(R.id.ad_headline)).getText().toString());

        // Grants both permissions before the click so the gallery button goes on to start the
        // picker; the picker is then built from the captured intent.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        home.findViewById(R.id.galleryBtn).performClick();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(((ViewGroup) picker.findViewById(R.id.bannerAd)).getChildAt(0) instanceof AdView);
        // Waits for the picker's loader to hide so the test does not end while it is still
        // loading.
        TestSupport.idleUntil(() -> picker.findViewById(R.id.loader).getVisibility() == View.GONE);
    }

    @Test
    public void lockedFrameYesEndsUnpaidAndNoAppliesAfterRewardedAd() throws Exception {
        DPEditorActivity editor = startEditor();
        clickLockedFrame(editor);
        // The positive button leads to the purchase screen. Without a test purchase, both the
        // monthly button and restore fail with their toasts, premium stays 0 and the frame is not
        // applied.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent buy = shadowOf(editor).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, buy).setup().get();
        purchase.findViewById(R.id.monthSUBS).performClick();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        purchase.findViewById(R.id.restore).performClick();
        assertEquals("No subscription to restore", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Prefs(editor).getPremium());
        assertNotEquals(LOCKED_FRAME, SharedPrefs.getFrameName(editor));

        clickLockedFrame(editor);
        // The negative button takes the rewarded-ad path, after which the locked frame becomes the
        // chosen one.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LOCKED_FRAME, SharedPrefs.getFrameName(editor));
    }

    @Test
    public void lockedFontAppliesAfterInterstitial() throws Exception {
        DPEditorActivity editor = startEditor();
        editor.findViewById(R.id.t_textIV).performClick();
        RecyclerView fonts = editor.txtSticker.getRootView().findViewById(R.id.recyclerviewFont);
        Typeface before = editor.txtSticker.getTypeface();
        // A RecyclerView binds only visible rows, so the font list is scrolled and the test waits
        // until position 10 has a view holder before tapping it.
        fonts.scrollToPosition(10);
        TestSupport.idleUntil(() -> fonts.findViewHolderForAdapterPosition(10) != null);
        fonts.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv).performClick();
        // Only checks that the typeface changed, i.e. that the locked font was applied after the
        // interstitial.
        assertNotSame(before, editor.txtSticker.getTypeface());
    }

    @Test
    public void boughtMonthlyUnlocksFramesWithoutDialogAndHidesHomeAd() throws Exception {
        // With a monthly test purchase set, the monthly button succeeds, premium becomes 1 and the
        // purchase screen finishes.
        BillingClient.setTestPurchase("premium_monthly");
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.monthSUBS).performClick();
        assertEquals(1, new Prefs(purchase).getPremium());
        assertTrue(purchase.isFinishing());

        DPEditorActivity editor = startEditor();
        clickLockedFrame(editor);
        // A premium user gets no unlock dialog; the frame is applied directly.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LOCKED_FRAME, SharedPrefs.getFrameName(editor));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen leaves the native ad container empty for a premium user.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.nativeAd)).getChildCount());
    }

    @Test
    public void unlockSheetToastsOnlyForFreeUser() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomSheetDialogFragment sheet = new BottomSheetDialogFragment();
        sheet.show(host.getSupportFragmentManager(), "unlock");
        shadowOf(Looper.getMainLooper()).idle();
        View unlock = sheet.getView().findViewById(R.id.unlock);

        unlock.performClick();
        // A free user's unlock tap shows "Try Again".
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so that a null afterwards proves the second tap showed no
        // toast at all.
        ShadowToast.reset();
        BillingClient.setTestPurchase("premium_monthly");
        Robolectric.buildActivity(PurchaseActivity.class).setup().get().findViewById(R.id.monthSUBS).performClick();
        unlock.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static DPEditorActivity startEditor() throws Exception {
        // Writes a 64x64 blue photo and opens the editor on it.
        return TestSupport.startEditor(TestSupport.writePhoto("Pictures/photo.png", 64, 64, Color.BLUE));
    }

    /** Taps the first frame of the "Cute" tab, a locked folder. */
    private static void clickLockedFrame(DPEditorActivity editor) throws InterruptedException {
        // A one-element array lets the lambda below store the grid it finds.
        RecyclerView[] grid = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                // Picks the frames fragment by its folderName argument, since several tabs hold a
                // FramesFrag.
                if (f instanceof FramesFrag && "Cute".equals(f.requireArguments().getString("folderName"))) {
                    grid[0] = f.getView().findViewById(R.id.framesRV);
                }
            }
            // Waits until the grid exists and its first row is bound, so the tap lands on a real
            // view.
            return grid[0] != null && grid[0].findViewHolderForAdapterPosition(0) != null;
        });
        grid[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameIV).performClick();
    }

    /**
     * Clicks the dialog button, then idles the main looper so the work the click posts has run
     * before the test checks anything.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
