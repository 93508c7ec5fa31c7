package com.evmenex.kawaiiframes.imgsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evmenex.kawaiiframes.R;

/**
 * An image sticker filling its parent. The bitmap is drawn through a matrix whose origin is the
 * view's centre, so a new bitmap starts centred whatever the view's size. In edit state a border,
 * a delete icon (top left) and a resize-and-rotate handle (bottom right) are drawn. Text bubbles
 * extend it and move, scale and turn the same way.
 */
public class StickerViews extends View {
    private final Bitmap deleteBitmap, resizeBitmap;
    protected final Matrix matrix = new Matrix();
    protected final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap mBitmap;
    private boolean isInEdit, inResize;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerViews(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_cancel);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.setTranslate(-bounds.centerX(), -bounds.centerY());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's corners in centre-based view coordinates: top left, top right, bottom right, bottom left. */
    protected float[] corners() {
        float[] points = {0, 0, bounds.right, 0, bounds.right, bounds.bottom, 0, bounds.bottom};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        drawContent(canvas);
        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            drawHandle(canvas, deleteBitmap, p[0], p[1]);
            drawHandle(canvas, resizeBitmap, p[4], p[5]);
            drawExtraHandles(canvas, p);
        }
    }

    /** Draws the bitmap, in centre-based view coordinates. */
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
    }

    /** Handles beside delete and resize, at the given corners; a sticker has none. */
    protected void drawExtraHandles(Canvas canvas, float[] corners) {
    }

    protected static void drawHandle(Canvas canvas, Bitmap handle, float cx, float cy) {
        canvas.drawBitmap(handle, cx - handle.getWidth() / 2f, cy - handle.getHeight() / 2f, null);
    }

    /** Whether a point lies on a handle icon drawn centred at (cx, cy). */
    protected static boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
        return Math.hypot(x - cx, y - cy) <= handle.getWidth() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                inResize = isInEdit && onHandle(resizeBitmap, p[4], p[5], x, y);
                if (isInEdit && onHandle(deleteBitmap, p[0], p[1], x, y)) {
                    onDeleteTouched();
                } else if (!inResize && !(isInEdit && onExtraHandle(p, x, y))) {
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] point = {x, y};
                    inverse.mapPoints(point);
                    if (!bounds.contains(point[0], point[1])) {
                        // Not on this sticker: the views below get the touch.
                        return false;
                    }
                    onInsideTouched();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inResize) {
                    // Scale by the change of the handle's distance from the centre, and turn by
                    // the change of its angle.
                    float[] centre = {bounds.centerX(), bounds.centerY()};
                    matrix.mapPoints(centre);
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(degrees, centre[0], centre[1]);
                } else {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    protected void onDeleteTouched() {
        operationListener.onDeleteClick();
    }

    /** Whether a touch at (x, y) is taken by a handle beside delete and resize; a sticker has none. */
    protected boolean onExtraHandle(float[] corners, float x, float y) {
        return false;
    }

    protected void onInsideTouched() {
        operationListener.onEdit(this);
        operationListener.onTop(this);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerViews);

        void onTop(StickerViews stickerViews);
    }
}
