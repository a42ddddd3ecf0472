/*
 * Forwards SurfaceHolder lifecycle events to the shared list player in VideoPlayerManager: it
 * attaches the surface on creation, passes size changes on, and detaches the surface on
 * destruction.
 */
package app.video;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;

import java.lang.ref.Reference;

/**
 * surface回调
 *
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public final void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        IPlayer player = VideoPlayerManager.aliYunListPlayer;
        player.surfaceChanged();
    }

    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        IPlayer player = VideoPlayerManager.aliYunListPlayer;
        player.setSurface(holder.getSurface());
        // The PlayerCallback is told only after setSurface, so it sees a player that already has
        // the surface; a null reference or a cleared referent skips the notice.
        Reference<VideoPlayerManager.PlayerCallback> ref = VideoPlayerManager.callbackRef;
        if (ref != null) {
            VideoPlayerManager.PlayerCallback callback = ref.get();
            if (callback != null) {
                callback.onSurfaceCreated();
            }
        }
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        IPlayer player = VideoPlayerManager.aliYunListPlayer;
        player.setSurface(null);
    }
}
