/*
 * Test helper that records, in two static lists, each MediaPlayer Robolectric creates and each
 * source one is set to. Tests call provide() before opening a screen, and it clears both lists
 * first so each run starts empty.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The host's part: Robolectric's MediaPlayer plays a source only once it is told the media info. */
public class Media {

    /** Each source that a MediaPlayer was set to, in order. */
    public static final List<DataSource> PLAYED = new ArrayList<>();

    /** Each MediaPlayer made, in order. */
    public static final List<MediaPlayer> PLAYERS = new ArrayList<>();

    public static void provide() {
        PLAYED.clear();
        PLAYERS.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            PLAYED.add(source);
            // Gives every source a 200 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }
}
