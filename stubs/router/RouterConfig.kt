package router

/** Plain stand-in for the vendor module router's settings (the router SDK cannot be had). */
class RouterConfig {
    var enabled = false
    var logEnabled = false
    var mainActivityPath = ""
}
