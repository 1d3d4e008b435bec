package app.util

// Moved out of CommonUtilsKt.kt, which does not compile yet, so that its readers can.
var enabled = false
