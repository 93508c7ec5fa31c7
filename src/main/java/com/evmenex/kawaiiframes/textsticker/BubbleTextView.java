package com.evmenex.kawaiiframes.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class BubbleTextView extends ImageView {
    public BubbleTextView(Context context, int size, long id) { super(context); }
    public void setText(String text) { }
    public String getmStr() { return ""; }
    public void setTextColor(int color) { }
    public int getTextColor() { return 0; }
    public void setTextTypeface(Typeface typeface) { }
    public Typeface getFontTypeFace() { return null; }
    public float getDefaultSize() { return 0; }
    public void updateImageBitmap(Bitmap bitmap) { }
    public void setInEdit(boolean inEdit) { }
    public void setOperationListener(OperationListener operationListener) { }

    public interface OperationListener {
        void onDeleteClick(BubbleTextView bubbleTextView);
        void onEdit(BubbleTextView bubbleTextView);
        void onClick(BubbleTextView bubbleTextView);
        void onTop(BubbleTextView bubbleTextView);
    }
}
