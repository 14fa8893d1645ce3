/*
 * Robolectric tests that call Utility's helpers and check the intents and toasts those helpers
 * produce, either directly on the application or through a launched MainActivity. Activity starts
 * are read from a queue on the application shadow, so each next() call takes one intent and must
 * follow the order of the helper calls. One test fakes an old SDK level and restores it
 * afterwards, and another removes the network and expects only toasts.
 */
package com.ixvalio.deepawali.lwp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest activity start still queued on the application shadow, and returns null
     * once none remain, which the offline test relies on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Creating MainActivity runs Utility.setWallpaper, so the activity must have started one
     * screen for result with request code 0.
     */
    private static IntentForResult launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        return started;
    }

    @Test
    public void launcherOpensWallpaperPreview() throws Exception {
        Intent preview = launch().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName wallpaper = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // getServiceInfo throws if the component is unknown, so this proves the extra names a
        // declared service guarded by BIND_WALLPAPER.
        assertEquals(Manifest.permission.BIND_WALLPAPER, app.getPackageManager().getServiceInfo(wallpaper, 0).permission);
    }

    @Test
    public void oldApiOpensChooserWithHint() {
        int sdk = Build.VERSION.SDK_INT;
        // Faking API 15 takes the older chooser path; the saved level is put back in finally so
        // later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, launch().intent.getAction());
            assertEquals("Set Diwali Celebration Wallpaper", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void storePagesAreViewed() {
        Utility.rate(app);
        assertEquals("market://details?id=com.ixvalio.deepawali.lwp", next().getDataString());
        Utility.moreapps(app, "Ixvalio");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://search?q=pub:Ixvalio", view.getDataString());
        // From here, starting an intent that nothing resolves throws, so the next rate call
        // reaches its no-store branch and shows a toast.
        shadowOf(app).checkActivities(true);
        Utility.rate(app);
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosersCarryMailAndStoreLink() {
        Utility.feedback(app, "me@example.com");
        // Feedback and share wrap their intents in a chooser, so the real mail or share intent is
        // read from EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"me@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Diwali Celebration", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Utility.share(app);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Diwali Celebration", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixvalio.deepawali.lwp"));
    }

    @Test
    public void offlineCallsOnlyToast() {
        // A null active network makes each helper treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Utility.rate(app);
        Utility.feedback(app, "me@example.com");
        Utility.share(app);
        Utility.moreapps(app, "Ixvalio");
        assertNull(next());
        // Four toasts and an empty start queue show that each of the four calls only toasted.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
    }
}
