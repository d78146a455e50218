package com.selvoro.video.player.base;

/** The player's own source types; callers read the value both as {@code value} and {@code getValue()}. */
public enum PlayerMimeType {
    AUDIO("audio"),
    OFFLINE("offline"),
    VIDEO_ID("video_id");

    private final String value;

    PlayerMimeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
