/*
 * Declares an empty public class with no fields or methods.
 */
package com.evmevio.basic;

public class aa {
}
