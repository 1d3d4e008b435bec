/*
 * Holds plain mutable fields without methods; the owning view changes them in place on each frame.
 */
package com.velsatec.weathers.animation;

/**
 * One falling drop of the rain and thunder views: position, speed per frame, which of the drop
 * pictures it draws, and whether it is still on screen (alive in the rain view, visible in the
 * thunder view).
 */
class Raindrop {
    float x;
    float y;
    float speedX;
    float speedY;
    int type;
    boolean alive;
    boolean visible;
}
