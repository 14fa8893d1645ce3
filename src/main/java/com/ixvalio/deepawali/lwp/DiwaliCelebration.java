/*
 * Live wallpaper service whose engine fills the whole surface with one solid orange colour each
 * time the system reports a surface change, keeping no state and drawing nothing between those
 * calls.
 */
package com.ixvalio.deepawali.lwp;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class DiwaliCelebration extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Canvas canvas = holder.lockCanvas();
                // A plain saffron fill stands in for the celebration's missing art.
                canvas.drawColor(0xFFFF9933);
                // Posting releases the lock taken above and shows the frame, so each lockCanvas
                // call needs this matching call.
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
