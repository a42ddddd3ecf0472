package chatevents

import eventbus.Event

/**
 * Controls the play chat's background music: action 0 fades out the track that belongs to the
 * dialogue audioId (the user moved on with "continue").
 */
class BackgroundMusicEvent(val action: Int, val audioId: Long) : Event()
