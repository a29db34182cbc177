// Stand-in for SoLoader: readies loading of React's native libraries; this host runs no native React code, so there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

import com.facebook.react.soloader.OpenSourceMergedSoMapping;

public class SoLoader {
    public static void init(Context context, OpenSourceMergedSoMapping mapping) {
    }
}
