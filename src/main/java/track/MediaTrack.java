/*
 * Track kinds a source can select; VIDEO has ordinal 0 and AUDIO ordinal 1.
 */
package track;

/** The kinds of track a video source can select. */
public enum MediaTrack {
    VIDEO,
    AUDIO
}
