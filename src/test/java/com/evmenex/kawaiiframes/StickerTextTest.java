package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.kawaiiframes.fragments.StickersFrag;
import com.evmenex.kawaiiframes.imgsticker.StickerViews;
import com.evmenex.kawaiiframes.textsticker.BubbleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Stickers and text bubbles on the photo in the editor, driven by touch. */
@RunWith(RobolectricTestRunner.class)
// xxhdpi: the sticker, 350 px as the editor loads it, fits well inside the photo area.
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    // Handle colours of the s_cancel (delete), s_edit and s_resize placeholders.
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047;

    @Test
    public void basicStickerMovesTurnsAndDeletes() throws Exception {
        DPEditorActivity editor = TestSupport.startEditor(TestSupport.writePhoto("DCIM/s.png", 400, 400, Color.GRAY));
        editor.findViewById(R.id.t_stickerIV).performClick();
        TestSupport.idleUntil(() -> basicStickers(editor) != null);
        RecyclerView grid = basicStickers(editor).findViewById(R.id.stickersRV);
        TestSupport.idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.frameIV).performClick();
        ViewGroup frame = editor.findViewById(R.id.stick_frame);
        StickerViews sticker = (StickerViews) frame.getChildAt(frame.getChildCount() - 1);
        TestSupport.idleUntil(() -> editor.stickerBitmap != null && sticker.getWidth() > 0);

        // The sticker starts centred; the corner of the photo stays free for the views below.
        float s = editor.stickerBitmap.getWidth() / 2f;
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        assertTrue(takes(sticker, cx + s - 2, cy));
        assertFalse(takes(sticker, 1, 1));

        // A finger inside moves it.
        drag(frame, cx, cy, cx + s / 2, cy + s / 4);
        cx += s / 2;
        cy += s / 4;
        assertTrue(takes(sticker, cx + s - 2, cy));

        // The handle (bottom right) dragged to half its distance from the centre and turned 45
        // degrees clockwise: the half-size sticker stands on a corner.
        drag(frame, cx + s, cy + s, cx, cy + s * 0.707f);
        assertTrue(takes(sticker, cx + s * 0.65f, cy));
        assertFalse(takes(sticker, cx + s * 0.45f, cy + s * 0.45f));

        // The delete icon, on the turned top-left corner, removes it.
        drag(frame, cx, cy - s * 0.707f, cx, cy - s * 0.707f);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void textPopupAddsEditsAndDeletesBubble() throws Exception {
        DPEditorActivity editor = TestSupport.startEditor(TestSupport.writePhoto("DCIM/t.png", 400, 400, Color.GRAY));
        ViewGroup frame = editor.findViewById(R.id.stick_frame);
        int children = frame.getChildCount();
        editor.findViewById(R.id.t_textIV).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btnDone).performClick();
        assertEquals("Enter text!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(children, frame.getChildCount());

        ((EditText) popup.findViewById(R.id.txtSticker)).setText("Hi");
        ((GridView) popup.findViewById(R.id.gridViewColor)).performItemClick(null, 0, 0);
        int font = Arrays.asList(editor.textList).indexOf("DejaVuSansCondensed-Bold.ttf");
        RecyclerView fonts = popup.findViewById(R.id.recyclerviewFont);
        TestSupport.idleUntil(() -> fonts.getChildCount() > font);
        fonts.getChildAt(font).findViewById(R.id.tv).performClick();
        popup.findViewById(R.id.btnDone).performClick();

        BubbleTextView bubble = (BubbleTextView) frame.getChildAt(children);
        assertEquals("Hi", bubble.getmStr());
        assertEquals(0xFFFF0000, bubble.getTextColor());
        // The bubble measures text as the picked font does.
        Paint paint = new Paint();
        paint.setTypeface(bubble.getFontTypeFace());
        float width = paint.measureText("Hi");
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fonts/DejaVuSansCondensed-Bold.ttf"));
        assertEquals(paint.measureText("Hi"), width, 0.01f);

        // Moved, then edited through its edit icon: same bubble, new text, same centre.
        TestSupport.idleUntil(() -> bubble.getWidth() > 0);
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        drag(frame, cx, cy, cx + 20, cy + 10);
        float[] centre = centre(bubble);
        assertArrayEquals(new float[]{cx + 20, cy + 10}, centre, 1);
        float[] edit = spot(bubble, BLUE);
        drag(frame, edit[0], edit[1], edit[0], edit[1]);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText text = popup.findViewById(R.id.txtSticker);
        assertEquals("Hi", text.getText().toString());
        text.setText("Hello");
        popup.findViewById(R.id.btnDone).performClick();
        assertSame(bubble, frame.getChildAt(children));
        assertEquals(children + 1, frame.getChildCount());
        assertEquals("Hello", bubble.getmStr());
        assertArrayEquals(centre, centre(bubble), 1);

        float[] delete = spot(bubble, RED);
        drag(frame, delete[0], delete[1], delete[0], delete[1]);
        assertEquals(-1, frame.indexOfChild(bubble));
    }

    /** The stickers grid page of the "Basic" folder, once the pager has made it. */
    private static View basicStickers(DPEditorActivity editor) {
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof StickersFrag && f.getArguments().getString("folderName").equals("Basic")) {
                return f.getView();
            }
        }
        return null;
    }

    /** A finger down at one point, moved to another (or the same one: a tap) and lifted. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        TestSupport.touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        TestSupport.touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        TestSupport.touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Whether the view takes a finger put down at this point. */
    private static boolean takes(View view, float x, float y) {
        return TestSupport.touch(view, MotionEvent.ACTION_DOWN, x, y);
    }

    /** Midway between the delete and resize icons, on opposite corners. */
    private static float[] centre(View view) {
        float[] a = spot(view, RED), b = spot(view, GREEN);
        return new float[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
    }

    /** The mean position of the view's pixels of one colour. */
    private static float[] spot(View view, int color) {
        Bitmap shot = DPEditorActivity.mainIVDraw(view, view.getWidth(), view.getHeight());
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == color) {
                x += i % shot.getWidth();
                y += i / shot.getWidth();
                n++;
            }
        }
        assertTrue(n > 0);
        return new float[]{x / n, y / n};
    }
}
