package com.evmenex.kawaiiframes.imgsticker;

import android.content.Context;
import android.widget.ImageView;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class StickerViews extends ImageView {
    public StickerViews(Context context) { super(context); }
    public void setInEdit(boolean inEdit) { }
    public void setOperationListener(OperationListener operationListener) { }

    public interface OperationListener {
        void onDeleteClick();
        void onEdit(StickerViews stickerViews);
        void onTop(StickerViews stickerViews);
    }
}
