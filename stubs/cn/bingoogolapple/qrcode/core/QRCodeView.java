// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): a camera preview with a scan frame. While spotting, preview
// frames are decoded one by one; the first code found stops spotting and goes to Delegate.onScanQRCodeSuccess
// (call startSpot again to go on). Also reports a dark scene, lights the torch, and decodes a picture file.
// The decoding itself is left to the subclass. Only the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    private final SurfaceView mPreview;
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes a preview frame (NV21, width x height); null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    /** Decodes a picture; null when it holds no code. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        if (mSurfaceReady) startPreview();
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera == null) return;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void startSpot() {
        mSpotting = true;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        mSpotting = false;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(null);
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (mCamera == null) return;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mode);
        mCamera.setParameters(parameters);
    }

    /** Decodes the picture file and hands the result (null when none is found) to the delegate. */
    public void decodeQRCode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            if (mSpotting) mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) mCamera.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotting || data == null || mCamera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        String result = processData(data, size.width, size.height);
        if (result != null) {
            mSpotting = false;
            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
        } else if (mSpotting && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /** Average of a sample of the frame's luminance bytes; reports each change between dark and light. */
    private void reportBrightness(byte[] data, int pixels) {
        int count = Math.min(pixels, data.length);
        if (count == 0) return;
        long sum = 0;
        int samples = 0;
        for (int i = 0; i < count; i += 10) {
            sum += data[i] & 0xFF;
            samples++;
        }
        boolean dark = sum / samples < DARK_LUMINANCE;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }
}
