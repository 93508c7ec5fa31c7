/*
 * Runs the photo editor under Robolectric with native graphics and checks what it draws by
 * rendering stick_frame through DPEditorActivity.mainIVDraw and sampling pixels at fractions of
 * its size. Most tests start from redEditor, which writes a solid red 100x100 photo, opens the
 * editor on it and waits for frameBitmap, so the default frame is in place before any border pixel
 * is read. The photo centre is compared exactly, while frame colours go through near because
 * scaled PNG borders can drift per channel. Touches go through TestSupport.touch, and saving is
 * checked through the started share intent and the written file.
 */
package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;

/** The editor: photo and default frame, tab bar, free frames, flips, moving the photo, saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Sampled at 4% of the width from the left edge, where the frame covers the photo; the editor
     * starts with this frame.
     */
    private static final int PINK_FRAME = 0xFFF06292; // frames/Basic/border_basic_21.png
    private static final int BLUE_FRAME = 0xFF42A5F5; // frames/Basic/border_basic_1.png

    /**
     * Draws the whole view at its laid-out size into a new bitmap, then reads one pixel at the
     * given fractions, truncated toward zero; on a 1000 px wide view, fx 0.04 reads column 40.
     */
    private static int pixel(View view, float fx, float fy) {
        Bitmap shot = DPEditorActivity.mainIVDraw(view, view.getWidth(), view.getHeight());
        return shot.getPixel((int) (fx * view.getWidth()), (int) (fy * view.getHeight()));
    }

    /** Scaled PNG frames may come out a step off per channel. */
    private static boolean near(int expected, int actual) {
        // Shifts of 0, 8, 16 and 24 visit the blue, green, red and alpha bytes; any byte more than
        // 2 apart fails. Example: 0xFFF06292 against 0xFFF16090 differs by 1, 2 and 2, so it
        // passes.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 2) return false;
        }
        return true;
    }

    private static DPEditorActivity redEditor() throws Exception {
        // Waiting for frameBitmap makes sure the default frame has loaded before any caller
        // samples the border.
        DPEditorActivity editor = TestSupport.startEditor(TestSupport.writePhoto("DCIM/red.png", 100, 100, Color.RED));
        TestSupport.idleUntil(() -> editor.frameBitmap != null);
        return editor;
    }

    @Test
    public void showsPhotoInDefaultFrameAndTabsSwitchPanels() throws Exception {
        DPEditorActivity editor = redEditor();
        View frame = editor.findViewById(R.id.stick_frame);
        assertEquals(Color.RED, pixel(frame, 0.5f, 0.5f));
        assertTrue(near(PINK_FRAME, pixel(frame, 0.04f, 0.5f)));

        // Each row pairs a tab button with the panel that it must reveal.
        int[][] tabPanels = {{R.id.t_filterIV, R.id.filterLay}, {R.id.t_FlipIV, R.id.flipLay},
                {R.id.t_stickerIV, R.id.stickerLay}, {R.id.t_framesIV, R.id.framesLay}};
        for (int[] tabPanel : tabPanels) {
            editor.findViewById(tabPanel[0]).performClick();
            for (int[] other : tabPanels) {
                // The == test compares array references, so only the clicked row's panel is
                // expected to be VISIBLE and the other three GONE.
                assertEquals(other == tabPanel ? View.VISIBLE : View.GONE, editor.findViewById(other[1]).getVisibility());
            }
        }
    }

    @Test
    public void basicFrameTapReplacesFrameAndIsMarked() throws Exception {
        DPEditorActivity editor = redEditor();
        TabLayout tabs = editor.findViewById(R.id.framesTab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Basic", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.imgView)).getText().toString());
        RecyclerView grid = editor.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.framesVP + ":0").getView().findViewById(R.id.framesRV);
        // The grid binds its items over later layout passes, so the test polls until all three
        // Basic frames exist.
        TestSupport.idleUntil(() -> grid.getChildCount() == 3);

        // Basic holds border_basic_1, _2 and _21 in that order.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameIV).performClick();
        View frame = editor.findViewById(R.id.stick_frame);
        // The frame is replaced asynchronously, so the test polls until the left border turns
        // blue.
        TestSupport.idleUntil(() -> near(BLUE_FRAME, pixel(frame, 0.04f, 0.5f)));
        for (int i = 0; i < 3; i++) {
            View mark = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.selectIV);
            // Only the tapped item, position 0, may show its selection mark.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, mark.getVisibility());
        }
    }

    @Test
    public void flipsMirrorThePhoto() throws Exception {
        // A blue photo with a red top left quarter.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        // The clip confines drawColor to the 50x50 top-left quarter.
        canvas.clipRect(0, 0, 50, 50);
        canvas.drawColor(Color.RED);
        File file = new File(Environment.getExternalStorageDirectory(), "two.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DPEditorActivity editor = TestSupport.startEditor(file);
        View frame = editor.findViewById(R.id.stick_frame);
        editor.findViewById(R.id.flipHorIV).performClick();
        // This poll also covers the photo load, since startEditor here is not followed by a wait
        // for frameBitmap.
        TestSupport.idleUntil(() -> pixel(frame, 0.7f, 0.3f) == Color.RED);
        assertEquals(Color.BLUE, pixel(frame, 0.3f, 0.3f));

        editor.findViewById(R.id.flipVerIV).performClick();
        TestSupport.idleUntil(() -> pixel(frame, 0.7f, 0.7f) == Color.RED);
        assertEquals(Color.BLUE, pixel(frame, 0.7f, 0.3f));
    }

    @Test
    public void flipsWithoutPhotoDoNothing() throws Exception {
        // The photo cannot load, so there is no bitmap to flip.
        File missing = new File(Environment.getExternalStorageDirectory(), "missing.png");
        // The editor is built directly from the intent, and both flip clicks must leave mainBitmap
        // null without throwing.
        DPEditorActivity editor = Robolectric.buildActivity(DPEditorActivity.class, TestSupport.editorIntent(missing)).setup().get();
        editor.findViewById(R.id.flipVerIV).performClick();
        editor.findViewById(R.id.flipHorIV).performClick();
        assertNull(editor.mainBitmap);
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() throws Exception {
        DPEditorActivity editor = redEditor();
        View frame = editor.findViewById(R.id.stick_frame);
        View photo = editor.findViewById(R.id.importedImage);

        TestSupport.touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
        TestSupport.touch(frame, MotionEvent.ACTION_MOVE, 130, 110);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(10f, photo.getTranslationY(), 0.01f);

        TestSupport.touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT, which is
        // how Android encodes a second finger going down.
        TestSupport.touch(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        TestSupport.touch(frame, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void doneSavesPngAndOpensShare() throws Exception {
        DPEditorActivity editor = redEditor();
        View frame = editor.findViewById(R.id.stick_frame);
        editor.findViewById(R.id.btnDone).performClick();
        TestSupport.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The default is true, so a missing extra fails this check.
        assertFalse(share.getBooleanExtra("isCreation", true));
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Kawaii Frames"), saved.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // Joining width and height into one string shows both numbers on a failure.
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), png.getWidth() + "x" + png.getHeight());
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // width/25 samples at 4% across, the same spot that pixel(frame, 0.04f, 0.5f) reads on
        // screen.
        assertTrue(near(PINK_FRAME, png.getPixel(png.getWidth() / 25, png.getHeight() / 2)));
    }
}
