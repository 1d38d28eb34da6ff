/*
 * Shows the first-run choice between two themes; a tap sets the theme, stores the guide-done flag,
 * opens the main screen and closes this one.
 */
package cn.veldania.bigwhale.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.SPUtils;

/**
 * First-run screen: the reader picks 男生 or 女生, which sets the theme and marks the guide done.
 */
public class GuideActivity extends Activity implements View.OnClickListener {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.tv_boy).setOnClickListener(this);
        findViewById(R.id.tv_girl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not from tv_boy maps to GIRL; only the two labels have this listener.
        AppThemeHelper.change(v.getId() == R.id.tv_boy ? AppThemeHelper.BOY : AppThemeHelper.GIRL);
        // Stored under KEY_GUIDE so later launches can tell the guide was already done.
        SPUtils.getInstance().put(Constants.KEY_GUIDE, true);
        MainActivity.launch(this);
        // Finishing removes the guide from the back stack, so Back from the main screen doesn't
        // return here.
        finish();
    }
}
