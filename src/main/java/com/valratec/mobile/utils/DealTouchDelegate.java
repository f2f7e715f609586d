/*
 * Enlarges a view's touch area by letting its parent forward touches from a padded rectangle to
 * the view.
 */
package com.valratec.mobile.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class DealTouchDelegate {
    public static void expandViewTouchDelegateCom(final View view, final int expand) {
        final View parent = (View) view.getParent();
        // Posting defers the measurement until after layout, when getHitRect returns real bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Negative insets grow the rectangle: a 40×40 view with expand 10 gives 60×60.
                rect.inset(-expand, -expand);
                // A parent holds one TouchDelegate, so a second call on the same parent replaces
                // the first.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
