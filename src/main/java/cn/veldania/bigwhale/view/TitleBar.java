/*
 * Inflates the title bar layout into itself, sets the title text from the TitleBar_title
 * attribute, and makes the back view finish the screen.
 */
package cn.veldania.bigwhale.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.veldania.bigwhale.R;

/**
 * Title bar: 返回 finishes the hosting Activity; the title comes from the app:title attribute.
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        ((TextView) findViewById(R.id.tv_title)).setText(a.getString(R.styleable.TitleBar_title));
        // The TypedArray is recycled once the title is read, as obtainStyledAttributes requires.
        a.recycle();
        // The back click casts the view's context to Activity, so the bar must be inflated with an
        // Activity context.
        findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
