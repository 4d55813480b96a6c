/*
 * Stand-in for the native ijkplayer: hands on to android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    /**
     * Created on the caller's thread, so its callbacks arrive on that thread's looper (the main
     * looper when a view creates it).
     */
    private final MediaPlayer player = new MediaPlayer();

    /**
     * Kept because MediaPlayer drops its surface on reset; it is set again with the next source.
     */
    private Surface surface;

    /**
     * MediaPlayer turns playback calls made before it is prepared (or after an error) into an
     * error of its own. Those calls are ignored here instead, and position and duration read 0.
     */
    private boolean prepared;

    private boolean sourceFailed;

    /**
     * The target of a seek not yet complete, else -1. Reported as the position meanwhile, so a
     * dragged seek bar stays put; MediaPlayer under Robolectric reports the old position until then.
     */
    private long seekTarget = -1;

    private OnPreparedListener onPreparedListener;

    private OnErrorListener onErrorListener;

    private OnCompletionListener onCompletionListener;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return notifyError(what, extra);
        });
        player.setOnSeekCompleteListener(mp -> seekTarget = -1);
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) {
        prepared = false;
        try {
            player.setDataSource(path);
            sourceFailed = false;
            if (surface != null && surface.isValid()) {
                player.setSurface(surface);
            }
        } catch (Exception e) {
            // IOException, and IllegalArgumentException / SecurityException / IllegalStateException
            // for a path the player refuses. Reported at once, on the caller's thread.
            sourceFailed = true;
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    e instanceof IOException ? MediaPlayer.MEDIA_ERROR_IO
                            : MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        }
    }

    @Override
    public void prepareAsync() {
        // After a failed setDataSource the error is already reported; MediaPlayer would refuse.
        if (sourceFailed) {
            return;
        }
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (prepared) {
            seekTarget = Math.max(0, Math.min(msec, Integer.MAX_VALUE));
            player.seekTo((int) seekTarget);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return !prepared ? 0 : seekTarget >= 0 ? seekTarget : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // MediaPlayer gives -1 when the duration is unknown (e.g. a live stream).
        return prepared ? Math.max(0, player.getDuration()) : 0;
    }

    @Override
    public void reset() {
        prepared = false;
        sourceFailed = false;
        seekTarget = -1;
        player.reset();
    }

    @Override
    public void release() {
        prepared = false;
        surface = null;
        player.release();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    private boolean notifyError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }
}
