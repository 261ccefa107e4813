/*
 * Declares an empty class with no fields or methods.
 */
package com.evmevio.app.android.eneity;

public class TestTypeConverter {
}
