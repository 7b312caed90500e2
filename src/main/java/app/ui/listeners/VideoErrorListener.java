/*
 * Handles a tutorial video playback error by hiding the fragment's video view (visibility 8 is
 * GONE). Returning true marks the error as handled.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final TutorialSlideFragment fragment;

    public VideoErrorListener(TutorialSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.fragment.videoView.setVisibility(8);
        return true;
    }
}
