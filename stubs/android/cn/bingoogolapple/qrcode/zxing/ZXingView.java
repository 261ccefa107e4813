// Stand-in for BGAQRCode's ZXingView: no camera here; it keeps the camera/spot/flashlight state,
// draws an empty viewfinder, and onDecoded(text) is where a camera would hand over a decoded code.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashOn;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
        invalidate();
    }

    public void stopSpot() {
        spotting = false;
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        cameraOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void openFlashlight() {
        // This only records the state, and only while the camera flag is set; BGAQRCode's
        // ZXingView switches on the camera torch instead.
        flashOn = cameraOn;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    /** Hands over a decoded text as the camera would; reaches the delegate while spotting. */
    public void onDecoded(String text) {
        if (spotting && delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(flashOn ? Color.DKGRAY : Color.BLACK);
        if (!cameraOn) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        if (spotting) {
            paint.setColor(Color.GREEN);
            canvas.drawLine(left, top + side / 2, left + side, top + side / 2, paint);
        }
    }
}
