/*
 * Declares three view callbacks: clearing, a boolean rechargeable flag and a price string.
 */
package com.evmevio.app.android.presenter.view;

public interface AddWorkView {

    void onClear();

    void isRechargeable(boolean is);

    void showPrice(String price);
}
