/*
 * Builds a tooltip in a fluent chain. on() binds an activity and an anchor view, and each setter
 * stores one option and returns the same object. show() turns the stored options into a new
 * PopupWindow each time it is called. Options left unset keep their zero defaults.
 */
package org.linphone.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The app's tooltip: a rounded, coloured text bubble shown below a view in a PopupWindow.
 */
public class ViewTooltip {
    public enum Position { BOTTOM }

    private final Activity activity;
    private final View view;
    private boolean autoHide;
    private long duration;
    private int corner;
    /**
     * BOTTOM is the only position and the default.
     */
    private Position position = Position.BOTTOM;
    private CharSequence text;
    private int color;
    private int textColor;
    private int width;
    private boolean clickToHide;

    private ViewTooltip(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    /** Hides the tooltip after duration milliseconds. */
    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(CharSequence text) {
        this.text = text;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** The bubble's width in pixels. */
    public ViewTooltip width(int width) {
        this.width = width;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public PopupWindow show() {
        TextView bubble = new TextView(activity);
        bubble.setText(text);
        bubble.setTextColor(textColor);
        // The corner radius also sets the padding: corner 16 gives 16 px left and right and 8 px
        // top and bottom.
        bubble.setPadding(corner, corner / 2, corner, corner / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        bubble.setBackground(background);
        // width is the fixed popup width, and the height wraps the text.
        PopupWindow popup = new PopupWindow(bubble, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (clickToHide) {
            bubble.setOnClickListener(v -> popup.dismiss());
        }
        if (position == Position.BOTTOM) {
            // Drops the bubble under the anchor view, aligned to its left edge by default.
            popup.showAsDropDown(view);
        }
        if (autoHide) {
            // The delay is counted from the moment show runs; a click-to-hide dismissal may come
            // first.
            bubble.postDelayed(popup::dismiss, duration);
        }
        // Returned so the caller can dismiss the tooltip itself.
        return popup;
    }
}
