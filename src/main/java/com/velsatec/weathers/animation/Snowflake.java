/*
 * Holds plain package-private fields without methods, read and written directly by the snow view
 * on each frame.
 */
package com.velsatec.weathers.animation;

/**
 * One flake of the snow view: position, wind, drift and fall speed with its change per frame,
 * its picture (type) and sprite number, and whether it is still falling.
 */
class Snowflake {
    float x;
    float y;
    float windSpeed;
    float drift;
    float fallSpeed;
    float fallAccel;
    int type;
    int sprite;
    boolean active;
}
