/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.evmevio.app.farmwork.activity;

public class aa {
}
