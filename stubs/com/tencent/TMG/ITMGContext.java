package com.tencent.TMG;

import android.content.Context;

//TODO(issue 4): stand-in for Tencent GME
public class ITMGContext {
    private static ITMGContext instance;

    public static ITMGContext GetInstance(Context context) {
        if (instance == null) instance = new ITMGContext();
        return instance;
    }

    public int Pause() {
        return 0;
    }

    public int Resume() {
        return 0;
    }
}
