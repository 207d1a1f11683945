/*
 * Draws a filled circle whose colour shows presence and puts the status text in the content
 * description. It starts as available, with no text, until setStatusIconOnly is called.
 */
package com.welsanor.frsiplibrary.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PresenceState;

/** The user's presence as a coloured dot; the status text goes to its content description. */
public class PresenceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PresenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStatusIconOnly(PresenceState.AVAILABLE.getValue(), "");
    }

    public void setStatusIconOnly(int state, String status) {
        // Only the available state gets the first colour; every other state value gets the second.
        paint.setColor(state == PresenceState.AVAILABLE.getValue() ? 0xFF4CAF50 : 0xFFF44336);
        setContentDescription(status);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the dot fits: a 40×30 view draws radius 15 at
        // (20, 15).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
