package com.evmenex.kawaiiframes.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.utils.Util;

/**
 * A text bubble filling its parent: its text is drawn centred over its (transparent) bubble
 * bitmap, both through a matrix whose origin is the view's centre, so a new bubble starts
 * centred. In edit state a border and the delete (top left), edit (top right) and
 * resize-and-rotate (bottom right) handles are drawn.
 */
public class BubbleTextView extends View {
    // Text size in dp used when the constructor gets -1.
    private static final int DEFAULT_SIZE = 24;

    private final Bitmap deleteBitmap, editBitmap, resizeBitmap;
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private String mStr = "";
    private boolean isInEdit, inResize;
    private float lastX, lastY;
    private OperationListener operationListener;

    public BubbleTextView(Context context, int size, long id) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_cancel);
        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_edit);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_resize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Util.dpToPx(context, size == -1 ? DEFAULT_SIZE : size));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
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
        return DEFAULT_SIZE;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.setTranslate(-bounds.centerX(), -bounds.centerY());
        invalidate();
    }

    /** Swaps in a new bubble bitmap keeping the bubble's centre, scale and angle. */
    public void updateImageBitmap(Bitmap bitmap) {
        float[] centres = {bounds.centerX(), bounds.centerY(), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centres);
        matrix.postTranslate(centres[0] - centres[2], centres[1] - centres[3]);
        mBitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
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
    private float[] corners() {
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
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(mStr, 0, mStr.length(), textBounds);
        canvas.drawText(mStr, bounds.centerX(), bounds.centerY() - textBounds.exactCenterY(), textPaint);
        canvas.restore();
        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawBitmap(deleteBitmap, p[0] - deleteBitmap.getWidth() / 2f, p[1] - deleteBitmap.getHeight() / 2f, null);
            canvas.drawBitmap(editBitmap, p[2] - editBitmap.getWidth() / 2f, p[3] - editBitmap.getHeight() / 2f, null);
            canvas.drawBitmap(resizeBitmap, p[4] - resizeBitmap.getWidth() / 2f, p[5] - resizeBitmap.getHeight() / 2f, null);
        }
    }

    /** Whether a point lies on a handle icon drawn centred at (cx, cy). */
    private static boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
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
                    operationListener.onDeleteClick(this);
                } else if (isInEdit && onHandle(editBitmap, p[2], p[3], x, y)) {
                    operationListener.onEdit(this);
                } else if (!inResize) {
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] point = {x, y};
                    inverse.mapPoints(point);
                    if (!bounds.contains(point[0], point[1])) {
                        // Not on this bubble: the views below get the touch.
                        return false;
                    }
                    operationListener.onClick(this);
                    operationListener.onTop(this);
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

    public interface OperationListener {
        void onDeleteClick(BubbleTextView bubbleTextView);

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
