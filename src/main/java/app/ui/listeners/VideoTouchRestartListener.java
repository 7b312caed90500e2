/*
 * Restarts a tutorial video from the beginning when it is touched while playing past its first
 * 1000 ms. For example, a touch at 1500 ms seeks to 0, while a touch at 800 ms does nothing. Every
 * touch is consumed by returning true.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchRestartListener implements View.OnTouchListener {
    public final TutorialSlideFragment fragment;

    public VideoTouchRestartListener(TutorialSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TutorialSlideFragment fragment = this.fragment;
        if (fragment.videoView.isPlaying()) {
            if (fragment.videoView.getCurrentPosition() > 1000) {
                fragment.videoView.seekTo(0);
                return true;
            }
        }
        return true;
    }
}
