package com.syrofen.megobase.util;

import com.syrofen.megopublish.view.media.DemoSimpleMediaPlayerActivity;

/**
 * Plays the video of a home page item ("url" extra); the player is the publish module's one.
 */
public class HomeSimpleMediaPlayerActivity extends DemoSimpleMediaPlayerActivity {
}
