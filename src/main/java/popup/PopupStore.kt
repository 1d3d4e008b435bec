/*
 * A plain holder whose one position starts at -1 until a sound is played.
 */
package popup

/**
 * The home screen's weather-sound state: the page position whose sound was last played, -1 for
 * none.
 */
class PopupStore {
    var playedPosition = -1
}
