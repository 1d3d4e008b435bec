/*
 * Declares an interface that extends a_2 and adds no members of its own.
 */
package a7

interface c_2 : a_2
