/*
 * Static helpers that start system or app-store activities from a given context: choosing this
 * app's live wallpaper, rating the app, sending feedback mail, sharing a store link and listing a
 * publisher's apps. Every helper except setWallpaper first calls isNetConnected. When that returns
 * false, the helper shows a toast asking the user to enable wifi or data and starts nothing. The
 * rate and moreapps helpers catch ActivityNotFoundException and show a toast saying no app store
 * was found.
 */
package com.ixvalio.deepawali.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public class Utility {

    public static void setWallpaper(Activity context) {
        Intent intent = new Intent();
        // On API 16 and later the intent names the wallpaper service directly. Older releases only
        // get the generic chooser, so a toast tells the user which entry to pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The component pairs the package of DiwaliCelebration with the class's canonical
            // name.
            String pkg = DiwaliCelebration.class.getPackage().getName();
            String cls = DiwaliCelebration.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(pkg, cls));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            Toast.makeText(context, "Set " + context.getResources().getString(R.string.app_name) + " Wallpaper", Toast.LENGTH_LONG).show();
        }
        // Request code 0 is passed, and any result goes back to the calling activity's
        // onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    public static void rate(Context context) {

        if(isNetConnected(context)) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an
                // application context, start the store page.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app store found",  Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Please enable wifi or data from settings",  Toast.LENGTH_LONG).show();
        }
    }

    public static void feedback(Context context, String email) {

        final String appname = context.getResources().getString(R.string.app_name);

        if(isNetConnected(context)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
            // one-element array.
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT,"Feedback for " + appname);
            send.putExtra(Intent.EXTRA_TEXT, "Write your feedback");
            context.startActivity(Intent.createChooser(send, "Send mail...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Toast.makeText(context, "Please enable wifi or data from settings",  Toast.LENGTH_LONG).show();
        }
    }

    static boolean isNetConnected(Context context){
        ConnectivityManager manager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns true only when an active network exists and reports itself both available
        // and connected. A null active network gives false.
        return (manager.getActiveNetworkInfo()!=null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected());
    }

    public static void share(Context context) {

        if(isNetConnected(context)) {
            final String appname = context.getResources().getString(R.string.app_name);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appname);
            // The text carries a web link to this package's store page, built from
            // getPackageName().
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check this out " + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent i = Intent.createChooser(sharingIntent, "Share via");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Toast.makeText(context, "Please enable wifi or data from settings",  Toast.LENGTH_LONG).show();
        }
    }

    public static void moreapps(Context context, String publishername) {
        if(isNetConnected(context)) {
            // The pub: query asks the store to search for apps listed under the given publisher
            // name.
            Intent publisher = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publishername));
            publisher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(publisher);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app store found",  Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Please enable wifi or data from settings",  Toast.LENGTH_LONG).show();
        }
    }
}
