package com.jess.arms.mvp;

/** Stand-in for MVPArms' IModel: a marker for models. */
public interface IModel {
}
