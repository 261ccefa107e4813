/*
 * Declares an empty public class with no fields or methods.
 */
package com.evmevio.app.android.presenter;

public class aa {
}
