package com.jess.arms.mvp;

/** Stand-in for MVPArms' BasePresenter: holds the view it reports to. */
public class BasePresenter<M extends IModel, V extends IView> {

    protected V mRootView;

    public BasePresenter(V rootView) {
        mRootView = rootView;
    }
}
