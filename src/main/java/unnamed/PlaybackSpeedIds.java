/*
 * Two int constants, exo_playback_speeds and exo_speed_multiplied_by_100, fixed at compile time.
 */
package unnamed;

public final class PlaybackSpeedIds {
    public static final int exo_playback_speeds = 2130903041;
    public static final int exo_speed_multiplied_by_100 = 2130903042;
}
