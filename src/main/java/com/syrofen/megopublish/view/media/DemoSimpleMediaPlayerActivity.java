/*
 * Fills the screen with a VideoView that plays the intent's "url" extra under a MediaController.
 * Playback starts at once and pauses whenever the activity leaves the foreground.
 */
package com.syrofen.megopublish.view.media;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of a product's custom field ("url") with the standard controls.
 */
public class DemoSimpleMediaPlayerActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start comes before preparation ends; VideoView begins playback once the video is ready.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
