/*
 * Holds one leaf's state as plain fields with no logic; the owning view reads and writes them
 * directly on each frame.
 */
package com.velsatec.weathers.animation;

/**
 * One blown leaf of the windy views: position, speed and drift per frame, its type, the picture
 * it draws (bitmapIndex in the day view, variant in the night view), and whether it is still on
 * screen.
 */
class Particle {
    float x;
    float y;
    float speed;
    float drift;
    int type;
    int bitmapIndex;
    int variant;
    boolean alive;
}
