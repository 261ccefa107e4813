/*
 * Type with no fields. MainPresenterCompl uses it as a response type whose content it never reads.
 */
package com.evmevio.app.android.eneity;

public class MessageBean {
}
