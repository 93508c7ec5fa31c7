/*
 * Draws a text sticker: the bubble bitmap and the text go through the sticker's matrix together,
 * so the text moves, scales and turns with it. One Paint holds the text's size, colour and
 * typeface. The StickerViews base invokes the delete, extra-handle and inside-touch hooks
 * overridden here, and each forwards to the OperationListener. That listener must therefore be set
 * before the user touches the bubble.
 */
package com.evmenex.kawaiiframes.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.imgsticker.StickerViews;
import com.evmenex.kawaiiframes.utils.Util;

/**
 * A text bubble: its text is drawn centred over its (transparent) bubble bitmap, and it moves,
 * scales and turns like a sticker. In edit state it has an edit handle (top right) beside the
 * sticker's delete and resize-and-rotate handles.
 */
public class BubbleTextView extends StickerViews {
    // Text size in dp used when the constructor gets -1.
    private static final int DEFAULT_SIZE = 24;

    /**
     * Edit handle image, decoded once and drawn at the second corner pair the base passes in.
     */
    private final Bitmap editBitmap;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStr = "";
    private OperationListener operationListener;

    public BubbleTextView(Context context, int size, long id) {
        super(context);
        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_edit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With size -1 and a screen density of 2, the text is 24 dp, which is 48 px.
        textPaint.setTextSize(Util.dpToPx(context, size == -1 ? DEFAULT_SIZE : size));
    }

    public void setText(String text) {
        mStr = text;
    }

    public String getmStr() {
        return mStr;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public Typeface getFontTypeFace() {
        return textPaint.getTypeface();
    }

    /** The default text size in dp. */
    public float getDefaultSize() {
        // Returns dp, not px, so callers comparing it with the Paint's size must convert.
        return DEFAULT_SIZE;
    }

    /** Swaps in a new bubble bitmap keeping the bubble's centre, scale and angle. */
    public void updateImageBitmap(Bitmap bitmap) {
        // Pairs 0 and 1 are the old bitmap's centre and the new bitmap's centre, both in local
        // space. After mapPoints both are on screen, and the translation moves the new centre onto
        // the old one. E.g. with an identity matrix, old 200x100 (centre 100,50) and new 100x100
        // (centre 50,50) shift by 50,0. The new bitmap then spans x 50..150, still centred at 100.
        float[] centres = {bounds.centerX(), bounds.centerY(), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centres);
        // postTranslate acts in screen space after scale and rotation, so the shift stays correct
        // for a turned or scaled bubble.
        matrix.postTranslate(centres[0] - centres[2], centres[1] - centres[3]);
        mBitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(mStr, 0, mStr.length(), textBounds);
        // Subtracting the glyph box's centre puts the text's middle on the bubble's centre. E.g.
        // with bounds top -20 and bottom 0, the centre is -10, the baseline goes to centerY+10,
        // and the glyphs span centerY-10..centerY+10.
        canvas.drawText(mStr, bounds.centerX(), bounds.centerY() - textBounds.exactCenterY(), textPaint);
        canvas.restore();
    }

    @Override
    protected void drawExtraHandles(Canvas canvas, float[] corners) {
        drawHandle(canvas, editBitmap, corners[2], corners[3]);
    }

    @Override
    protected void onDeleteTouched() {
        // operationListener is used without a null check, so setOperationListener must have been
        // called first.
        operationListener.onDeleteClick(this);
    }

    @Override
    protected boolean onExtraHandle(float[] corners, float x, float y) {
        // True only when the touch lands on the edit handle, and then only after onEdit has run.
        if (!onHandle(editBitmap, corners[2], corners[3], x, y)) {
            return false;
        }
        operationListener.onEdit(this);
        return true;
    }

    @Override
    protected void onInsideTouched() {
        // onClick fires before onTop, so the listener sees the selection before the bubble is
        // brought forward.
        operationListener.onClick(this);
        operationListener.onTop(this);
    }

    public interface OperationListener {
        void onDeleteClick(BubbleTextView bubbleTextView);

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
