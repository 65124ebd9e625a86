/*
 * Builds a title and a play/pause button in code and streams the intent's "url" extra through one
 * MediaPlayer. Preparation is asynchronous, so the button stays disabled until onPrepared enables
 * it. Clicks then toggle start and pause, completion resets the label, and onDestroy releases the
 * player.
 */
package com.syrofen.megopublish.view.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays the audio of a product's custom field ("url"), titled "thumb", with one play/pause
 * button.
 */
public class DemoAudioSample extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("thumb"));
        playButton = new Button(this);
        playButton.setText("Play");
        // Disabled so no click can reach start before the player is prepared.
        playButton.setEnabled(false);
        layout.addView(title);
        layout.addView(playButton);
        setContentView(layout);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playButton.setEnabled(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends on its own, the label goes back to "Play"; the next click
                // sees isPlaying false and starts again.
                playButton.setText("Play");
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText("Play");
                } else {
                    mediaPlayer.start();
                    playButton.setText("Pause");
                }
            }
        });
        try {
            // Only IOException is caught. On it, the title shows the error text and the button
            // stays disabled because onPrepared never runs.
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            title.setText("Could not play this audio");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whether or not it was ever prepared.
        mediaPlayer.release();
    }
}
