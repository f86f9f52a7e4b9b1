/*
 * Builds its layout in code: a black FrameLayout holding a full-size VideoView with a full-size
 * cover ImageView stacked above it. Glide fills the cover from one extra while the VideoView
 * prepares the other, and the prepared callback swaps the cover for playback. onUserLeaveHint
 * reads the same videoView field to decide whether to shrink into a picture-in-picture window.
 */
package com.lanlatra.barcode4;

import android.app.PictureInPictureParams;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays a help video for RouteModule.playHelpVideo: extra "url" is the video, extra "videoCoverLink" a
 * picture shown until the video is ready. Leaving the screen while the video plays keeps it playing
 * in picture-in-picture.
 */
public class PIPActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the video, so it is drawn on top and covers the empty video surface until
        // preparing ends.
        ImageView coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Glide loads the picture off the main thread and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("videoCoverLink")).into(coverView);
        MediaController controller = new MediaController(this);
        // Anchored to the video, so the play bar appears over it when the user taps the screen.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Playback starts here rather than after setVideoURI, so it never runs while the cover is
        // still shown.
        videoView.setOnPreparedListener(mp -> {
            coverView.setVisibility(View.GONE);
            videoView.start();
        });
        // Set after the listener, so the prepared callback is in place before preparing begins.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // PictureInPictureParams needs Android 8.0 (API 26); a paused or finished video lets the
        // screen go to the background as usual.
        if (videoView.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }
}
