package app.startup

import app.dispatch.DispatchController

/**
 * A startup task of the startup-dispatch copy (`app.dispatch`, `app.model2`): the dispatcher's
 * messages ask each task whether its create step runs on the main thread.
 */
interface StartupTask<T> : DispatchController
