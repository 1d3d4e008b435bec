package com.transsion.core.base;

/** Stand-in for the vendor core library's keep marker (not served): beans implement it so shrinkers keep their names. */
public interface INoProguard {
}
