package com.evmenex.kawaiiframes.utils;

import android.view.MotionEvent;
import android.view.View;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class MultiTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) { return true; }
}
