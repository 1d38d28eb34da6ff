package com.jess.arms.mvp;

/** Stand-in for MVPArms' IView: a marker for the views presenters report to. */
public interface IView {
}
