package com.Dev;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library DevCtrl (com.Dev.DevCtrl), the board's own hardware, which
 * cannot be had here. Only the member the app calls: the hardware version names this stand-in.
 */
@Implements(DevCtrl.class)
public class ShadowDevCtrl {

    @Implementation
    public String GetVersionInfo() {
        return "DevCtrl stand-in";
    }
}
