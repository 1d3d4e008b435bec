/*
 * Declares a public class with no fields or methods of its own.
 */
package com.zero.tan.exist;

public class Exist {
}
