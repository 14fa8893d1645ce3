/*
 * Launcher activity whose only work on creation is passing itself to Utility.setWallpaper.
 */
package com.ixvalio.deepawali.lwp;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setWallpaper(this);
    }
}
