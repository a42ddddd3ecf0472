package com.yy.imui.play.model;

/**
 * Why a voice clip of the play chat could not be played: no address (NullUrl) or a player
 * failure (MediaError), with an optional detail message.
 */
public final class PlayError {
    public static final PlayError NullUrl = new PlayError("NullUrl", null);
    public static final PlayError MediaError = new PlayError("MediaError", null);

    public final String name;
    public final String message;

    private PlayError(String name, String message) {
        this.name = name;
        this.message = message;
    }

    /** The same kind of error with a detail message. */
    public PlayError withMessage(String message) {
        return new PlayError(name, message);
    }

    @Override
    public String toString() {
        return message == null ? name : name + ": " + message;
    }
}
