/*
 * Single shared listener that turns looping on once a video is prepared, so a tutorial video
 * repeats until it is paused or stopped.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final VideoLoopPreparedListener instance = new VideoLoopPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
