/*
 * Compound button that inflates view_setting_button into itself, keeps its background view and
 * icon view, and styles both from the XML attributes read through StyleableAttrs. setImageViewIcon
 * can replace the icon after construction.
 */
package com.midazo.kunkhmer.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midazo.kunkhmer.R;

import app.attrs.StyleableAttrs;

public class SettingButtonView extends FrameLayout {

    public View backgroundView;
    public ImageView iconView;
    
    public SettingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, inflate returns this FrameLayout, so the lookups below search
        // the inflated children.
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_button, this, true);
        
        backgroundView = containerView.findViewById(R.id.v_bg);
        iconView = containerView.findViewById(R.id.iv_icon);

        // Must run after both views are found, because setStyle writes to each of them.
        setStyle(attrs);
    }

    public void setImageViewIcon(int imageResId) {
        iconView.setImageResource(imageResId);
    }

    private void setStyle(AttributeSet attrs) {
        Context context = getContext();
        Resources.Theme theme = context.getTheme();
        // With zero defStyleAttr and defStyleRes, values come only from the XML attributes and the
        // theme. Result indexes follow StyleableAttrs.attrs, whose ids must stay in ascending
        // order as obtainStyledAttributes expects.
        TypedArray ta = theme.obtainStyledAttributes(attrs, StyleableAttrs.attrs, 0, 0);

        try {
            // index 0: background drawable, index 1: icon resource
            Drawable bgDrawable = ta.getDrawable(0);
            // getDrawable returns null when the background attribute is missing, which clears any
            // background. A missing icon falls back to text_save.
            int iconId = ta.getResourceId(1, R.drawable.text_save);

            backgroundView.setBackground(bgDrawable);
            iconView.setImageResource(iconId);

        } finally {
            // Recycling in finally returns the TypedArray even if setting a view throws; ta must
            // not be read after this.
            ta.recycle();
        }
    }
}
