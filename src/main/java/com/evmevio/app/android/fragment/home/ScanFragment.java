/*
 * Scans QR codes with ZXingView and opens the patrol-point screen for a usable code. initAction
 * starts the camera and detection with this fragment as delegate. onScanQRCodeSuccess vibrates,
 * checks that the text parses as ScanBean JSON and passes the raw text to XunGenFragment under
 * "ScanBean". onStop stops the camera and onDestroy releases the view. The light button toggles
 * the flashlight, with its state kept in isOpen.
 */
package com.evmevio.app.android.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evmevio.app.R;
import com.evmevio.app.android.activity.base.fragment.BaseFragment;
import com.evmevio.app.android.eneity.ScanBean;
import com.evmevio.app.android.fragment.XunGenFragment;
import com.evmevio.basic.dialog.DialogUtil;
import com.evmevio.basic.logs.Logs;
import com.evmevio.basic.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * <pre>
 *     @desc  扫一扫
 * </pre>
 */
public class ScanFragment extends BaseFragment implements QRCodeView.Delegate {


    @BindView(R.id.light)
    ImageView light;

    private ZXingView mZXingView;
    /**
     * Mirrors the flashlight state; it starts false and only the light button changes it.
     */
    private boolean isOpen = false;

    @Override
    public int getContentLayout() {
        return R.layout.scan;
    }

    @Override
    protected void initTitle() {
        initTitleBar("二维码扫描", "back", mView -> {
            // Back finishes the whole activity instead of popping a fragment.
            act.finish();
        });
    }

    @Override
    protected void initAction() {
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        // The delegate is set before detection starts so that results reach onScanQRCodeSuccess.
        mZXingView.setDelegate(this);
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }


    @Override
    public void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Stops the camera whenever the screen leaves the foreground.
        mZXingView.stopCamera();
        super.onStop();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a read code.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Logs.d("result:" + result);
        Bundle bundle = new Bundle();
        // XunGenFragment receives the raw text, not the parsed bean; parsing here only decides
        // whether to open it.
        bundle.putString("ScanBean", result);
        Gson gson = new Gson();
        // A code that is not a patrol point's JSON, such as a web link, opens nothing.
        try {
            // Only a JSON syntax error is caught; a JSON object with missing fields still parses
            // and opens the screen.
            ScanBean bean = gson.fromJson(result, ScanBean.class);
        } catch (JsonSyntaxException e) {
            DialogUtil.starSureDialog(act, "无效的二维码");
            return;
        }
        startFragment(XunGenFragment.class, bundle);
        if (StringUtil.isEmpty(result)) {
            mZXingView.stopSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @OnClick(R.id.light)
    public void onViewClicked() {
        // Each tap flips isOpen and swaps the icon: guandeng while the light is on, kaideng while
        // it is off.
        if (isOpen == false) {
            mZXingView.openFlashlight();
            isOpen = true;
            light.setBackgroundResource(R.mipmap.guandeng);
        } else {
            mZXingView.closeFlashlight();
            isOpen = false;
            light.setBackgroundResource(R.mipmap.kaideng);
        }
    }
}
