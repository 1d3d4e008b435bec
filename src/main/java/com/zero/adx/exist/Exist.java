/*
 * Declares an empty public class with no fields or methods.
 */
package com.zero.adx.exist;

public class Exist {
}
