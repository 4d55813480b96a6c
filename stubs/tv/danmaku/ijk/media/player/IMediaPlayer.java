/*
 * Stand-in for the native ijkplayer's player interface: only the calls PlayerView and
 * IjkPlayerController make, with the three listener types as Java single-method interfaces so
 * that Kotlin lambdas convert to them.
 */
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public interface IMediaPlayer {

    void setSurface(Surface surface);

    /**
     * Does not throw: a source that cannot be opened is reported to the OnErrorListener.
     */
    void setDataSource(String path);

    void prepareAsync();

    void start();

    void pause();

    /**
     * Times are in milliseconds, as long values.
     */
    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void reset();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * Returning false means the error was not handled; the completion listener then follows.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
