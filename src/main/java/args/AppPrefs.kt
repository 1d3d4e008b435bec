package args

import androidx.lifecycle.SavedStateHandle

/**
 * The add-city screen's launch extras (quit on finish, error code, source), read from the view
 * model's saved state.
 */
class AppPrefs(val savedState: SavedStateHandle)
