/*
 * Wraps the builder's content view in a focusable popup, full width and as tall as its content,
 * that closes on a touch outside it.
 */
package com.jess.arms.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for MVPArms' CustomPopupWindow: a focusable full-width popup around a content view,
 * dismissed by a touch outside it.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private View contentView;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(contentView);
        }
    }
}
