package com.androidquery.callback;

import android.content.Context;

import com.androidquery.AQuery;

/** Stand-in for the ad SDK demo's AQuery2: an AQuery under that name. */
public class AQuery2 extends AQuery {

    public AQuery2(Context context) {
        super(context);
    }
}
