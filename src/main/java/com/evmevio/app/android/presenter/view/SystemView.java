/*
 * Receives the picked index from SystemPresenterCompl's picker callback.
 */
package com.evmevio.app.android.presenter.view;

public interface SystemView {
    void  onPosition(int pos);
}
