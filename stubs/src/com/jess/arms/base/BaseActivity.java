package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jess.arms.integration.EventBusManager;

/**
 * Stand-in for MVPArms' BaseActivity: sets the layout, binds the views, registers with the event
 * bus, then runs the status bar, view and data hooks in that order. The views stay bound after
 * destroy, so that a reply still on its way lands on a detached view.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(savedInstanceState));
        ButterKnife.bind(this);
        EventBusManager.getInstance().register(this);
        if (useStatusBar()) {
            initStatusBar();
        }
        initView();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Whether initStatusBar() runs. */
    protected boolean useStatusBar() {
        return true;
    }

    /** Styles the status bar; by default the theme's bar is kept. */
    protected void initStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }
}
