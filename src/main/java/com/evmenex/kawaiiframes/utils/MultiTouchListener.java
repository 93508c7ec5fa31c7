/*
 * Turns touch events into changes of the view's own translation, scale and rotation properties.
 * Each event's pointer positions are first mapped out of the view's space. One finger then adds
 * its movement to the translation. Two fingers set the scale and rotation from the change in their
 * distance and angle since the second finger came down. The fields carry the last drag point and
 * that two-finger start state between events of one gesture.
 */
package com.evmenex.kawaiiframes.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger, and scales and turns it with two. Finger positions are taken in
 * the parent's coordinates, so they do not change as the view itself moves, scales or turns.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    /**
     * Start state of a two-finger gesture, taken at ACTION_POINTER_DOWN; each MOVE works from
     * these rather than from the previous event.
     */
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // getMatrix holds translation, scale and rotation but not left and top. The mapped points
        // are therefore offset from the parent's coordinates by a constant, which cancels in every
        // difference below.
        view.getMatrix().mapPoints(points);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Always measured between pointers 0 and 1, so a third finger restarts the gesture
                // from those two.
                startSpan = span(points);
                startAngle = angle(points);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards against division by zero when both fingers start at the same point.
                    if (startSpan > 0) {
                        // E.g. with startScale 1, a start span of 100 and a span of 150 now, the
                        // scale becomes 1.5 on both axes.
                        float scale = startScale * span(points) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // E.g. with a start rotation of 10, a start angle of 0 and a finger line at 30
                    // degrees now, the rotation becomes 40.
                    view.setRotation(startRotation + angle(points) - startAngle);
                } else {
                    // Adds only the movement since the last event, e.g. from a last x of 100 to
                    // 112 adds 12 to translationX.
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on dragging from where it is.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                // E.g. with three fingers, lifting index 2 keeps pointer 0 as the drag point.
                lastX = points[2 * staying];
                lastY = points[2 * staying + 1];
                break;
        }
        // Returning true keeps the gesture's later events coming to this listener.
        return true;
    }

    private static float span(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private static float angle(float[] points) {
        return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }
}
