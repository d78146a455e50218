package tv.com.selvoro.globocastsdk.api.models;

/**
 * A cast device's playback state; position and duration in seconds (null when unknown).
 */
public class PlaybackInfo {

    public enum State { IDLE, PLAYING, PAUSED, BUFFERING, LOADING, UNKNOWN }

    private final State state;
    private final Float position;
    private final Float duration;

    public PlaybackInfo(State state, Float position, Float duration) {
        this.state = state;
        this.position = position;
        this.duration = duration;
    }

    public State getState() { return state; }

    public Float getPosition() { return position; }

    public Float getDuration() { return duration; }

    /** The same value as the position. */
    public Float getCurrentTime() { return position; }

    @Override
    public String toString() {
        return "PlaybackInfo(state=" + state + ", position=" + position + ", duration=" + duration + ")";
    }
}
