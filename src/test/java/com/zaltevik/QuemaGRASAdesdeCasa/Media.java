package com.zaltevik.QuemaGRASAdesdeCasa;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The host's part: Robolectric's MediaPlayer plays a source only once it is told the media info. */
public class Media {

    /** Each source that a MediaPlayer was set to, in order. */
    public static final List<DataSource> PLAYED = new ArrayList<>();

    public static void provide() {
        PLAYED.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            PLAYED.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }
}
