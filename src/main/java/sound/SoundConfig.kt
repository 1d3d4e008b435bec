package sound

import app.system.SoundManager

/** Whether this device plays the weather sounds. */
object SoundConfig {
    /** The default of the audio setting: on where sounds can play. */
    fun isAudioEnabled(): Boolean = SoundManager.canPlaySound()
}
