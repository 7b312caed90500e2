/*
 * One page of the tutorial, picked by a slide number from 1 to 7. The factory puts the number into
 * the arguments, onCreate reads it back, and onCreateView fills a shared layout with that slide's
 * title, its description and either a still image or a raw-resource video. onPause, onResume and
 * onDestroy pause, restart and stop the video, while the video listeners in this package make it
 * loop, restart it on touch and hide it on error. Descriptions go into a text view whose links can
 * be tapped; slides 5 to 7 build theirs as HTML with an embedded link.
 */
package app.ui.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.checkprint.AppUtils;
import org.alvetro.checkwriter.R;

public class TutorialSlideFragment extends Fragment {
    public ImageView imageView;
    /**
     * Read from the arguments in onCreate and used only by onCreateView. It stays 0 when no
     * argument was given, and then no title, image, video or description is set.
     */
    public int slideNumber;
    public TextView titleView;
    /**
     * Assigned in onCreateView and null before that; playVideo and the lifecycle methods check for
     * null before using it.
     */
    public VideoView videoView;
    public TextView descriptionView;

    /**
     * Plays a raw resource in videoView through a URI made of the android.resource scheme, the
     * package name, a slash and the resource id, so id 42 becomes the final path segment 42. Any
     * current playback is stopped first. Without a context, which happens when the fragment is not
     * attached, nothing plays.
     */
    public final void playVideo(int resId) {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            if (videoView.isPlaying()) {
                this.videoView.stopPlayback();
            }
            Context context = getContext();
            if (context != null) {
                this.videoView.setVideoURI(Uri.parse(new StringBuilder("android.resource://")
                        .append(context.getPackageName()).append("/").append(resId).toString()));
                VideoView videoView2 = this.videoView;
                if (videoView2 != null) {
                    // The loop, touch and error listeners are attached only while the view is
                    // visible (0 is VISIBLE). Every slide that calls this method makes the view
                    // visible first.
                    if (videoView2.getVisibility() == 0) {
                        this.videoView.setOnPreparedListener(VideoLoopPreparedListener.instance);
                        this.videoView.setOnTouchListener(new VideoTouchRestartListener(this));
                        this.videoView.setOnErrorListener(new VideoErrorListener(this));
                    }
                }
                this.videoView.start();
            }
        }
    }

    /**
     * The slide number goes into the arguments bundle, which is restored when the fragment is
     * recreated; onCreate reads it back under the same key.
     */
    public static TutorialSlideFragment newInstance(int slideNumber) {
        TutorialSlideFragment tutorialSlideFragment = new TutorialSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("slideNumber", slideNumber);
        tutorialSlideFragment.setArguments(bundle);
        return tutorialSlideFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the key, slideNumber keeps its current value, which is 0 for a new instance.
        if (getArguments() != null && getArguments().containsKey("slideNumber")) {
            this.slideNumber = getArguments().getInt("slideNumber");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        StringBuilder stringBuilder;
        // Inflated with attachToRoot false because the fragment host adds the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.activity_tutorial_slide, container, false);
        this.titleView = inflate.findViewById(R.id.titleTextView);
        this.videoView = inflate.findViewById(R.id.videoView);
        this.imageView = inflate.findViewById(R.id.imageView);
        this.descriptionView = inflate.findViewById(R.id.descriptionTextView);
        // LinkMovementMethod makes the links in the HTML descriptions of slides 5 to 7 respond to
        // taps.
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        this.descriptionView.setClickable(true);
        // Slides 1 to 4 form one else-if chain, while 5 and the 6-or-7 pair are separate checks.
        // Because slideNumber holds a single value, at most one branch runs. Slides 1 and 7 show
        // an image; slides 2 to 6 show a video.
        if (this.slideNumber == 1) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep1Title));
            this.imageView.setVisibility(0);
            this.imageView.setImageResource(R.drawable.check_sample);
            this.descriptionView.setText(getContext().getString(R.string.tutorialStep1Desc));
        } else if (this.slideNumber == 2) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep2Title));
            // The view is made visible before playVideo is called, because playVideo attaches its
            // listeners only to a visible view.
            this.videoView.setVisibility(0);
            playVideo(R.raw.tutorial2);
            this.descriptionView.setText(getContext().getString(R.string.tutorialStep2Desc));
        } else if (this.slideNumber == 3) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep3Title));
            this.videoView.setVisibility(0);
            playVideo(R.raw.tutorial3);
            this.descriptionView.setText(getContext().getString(R.string.tutorialStep3Desc));
        } else if (this.slideNumber == 4) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep4Title));
            this.videoView.setVisibility(0);
            playVideo(R.raw.tutorial4);
            this.descriptionView.setText(getContext().getString(R.string.tutorialStep4Desc));
        }
        if (this.slideNumber == 5) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep5Title));
            this.videoView.setVisibility(0);
            playVideo(R.raw.tutorial5);
            // The description is built from three string parts, with makeLink wrapping the middle
            // one as a link. The result is parsed as HTML so that the link can be tapped.
            stringBuilder = new StringBuilder(getContext().getString(R.string.tutorialStep5DescPart1));
            stringBuilder.append(AppUtils.makeLink(getContext().getString(R.string.tutorialStep5DescPart2),
                    "https://play.google.com/store/apps/collection/promotion_3000abc_print_services"));
            stringBuilder.append(getContext().getString(R.string.tutorialStep5DescPart3));
            this.descriptionView.setText(AppUtils.fromHtml(stringBuilder.toString()));
        }
        if (this.slideNumber == 6) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep6Title));
            this.videoView.setVisibility(0);
            playVideo(R.raw.tutorial6);
            stringBuilder = new StringBuilder(getContext().getString(R.string.tutorialStep6DescPart1));
            stringBuilder.append(AppUtils.makeLink(getContext().getString(R.string.tutorialStep6DescPart2),
                    "https://vendor.example/CheckWriter/check_stock.html"));
            stringBuilder.append(getContext().getString(R.string.tutorialStep6DescPart3));
            this.descriptionView.setText(AppUtils.fromHtml(stringBuilder.toString()));
        } else if (this.slideNumber == 7) {
            this.titleView.setText(getContext().getString(R.string.tutorialStep7Title));
            this.imageView.setVisibility(0);
            this.imageView.setImageResource(R.drawable.tutorial7);
            // Slide 7 uses two parts only: the text, followed by the linked part.
            StringBuilder stringBuilder2 = new StringBuilder(getContext().getString(R.string.tutorialStep7DescPart1));
            stringBuilder2.append(AppUtils.makeLink(getContext().getString(R.string.tutorialStep7DescPart2),
                    "https://vendor.example/CheckWriter/faqs.html"));
            this.descriptionView.setText(AppUtils.fromHtml(stringBuilder2.toString()));
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoView videoView = this.videoView;
        if (videoView != null && videoView.getVisibility() == 0 && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoView videoView = this.videoView;
        // Playback pauses whenever the page is paused, for example when it is swiped off screen;
        // onResume starts it again.
        if (videoView != null && videoView.getVisibility() == 0 && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        if (videoView != null && videoView.getVisibility() == 0) {
            if (!this.videoView.isPlaying()) {
                this.videoView.start();
            }
        }
    }
}
