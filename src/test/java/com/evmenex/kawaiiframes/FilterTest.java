/*
 * Opens the editor on a red 60x40 photo, shows the filter tab and waits until the third thumbnail
 * has a drawable. Tapping it must give the shadowed GPUImage the very object stored at allFilters
 * index 2, an IFAmaroFilter. The photo check polls until importedImage holds a new BitmapDrawable,
 * because filtering completes after the click returns.
 */
package com.evmenex.kawaiiframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.kawaiiframes.filter.IFAmaroFilter;
import com.evmenex.kawaiiframes.shadows.ShadowGPUImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/** The editor's 18 filter thumbnails; a tap filters the photo (GPUImage is the stand-in here). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    @Test
    public void tapOnThumbnailFiltersPhoto() throws Exception {
        DPEditorActivity editor = TestSupport.startEditor(
                TestSupport.writePhoto("Pictures/filter_test.png", 60, 40, Color.RED));
        editor.t_filterIV.performClick();
        // Position 2 must be bound and its thumbnail rendered before the tap can be made.
        TestSupport.idleUntil(() -> thumbnail(editor, 2) != null && thumbnail(editor, 2).getDrawable() != null);
        assertEquals(18, editor.filterRV.getAdapter().getItemCount());

        Drawable before = editor.importedImage.getDrawable();
        thumbnail(editor, 2).performClick();
        TestSupport.idleUntil(() -> editor.importedImage.getDrawable() != before
                && editor.importedImage.getDrawable() instanceof BitmapDrawable);

        // Shadow.extract reaches the ShadowGPUImage behind the editor's GPUImage, which records
        // the filter it was given.
        ShadowGPUImage gpuImage = Shadow.extract(editor.gpuImage);
        assertTrue(gpuImage.getFilter() instanceof IFAmaroFilter);
        assertSame(editor.allFilters.get(2), gpuImage.getFilter());
        // The stand-in gives the photo back unfiltered: importedImage now shows that result.
        assertEquals(Color.RED, ((BitmapDrawable) editor.importedImage.getDrawable()).getBitmap().getPixel(0, 0));
    }

    private static ImageView thumbnail(DPEditorActivity editor, int position) {
        // Yields null while filterRV is not yet created or the position is not bound, so idleUntil
        // can keep polling without a NullPointerException.
        RecyclerView.ViewHolder holder = editor.filterRV == null ? null
                : editor.filterRV.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.filterIV);
    }
}
