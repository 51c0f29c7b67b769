/*
 * Runs the scan loop between the camera, a background decode thread and the view. The UI-thread
 * handler asks CameraManager for one preview frame, delivered to the decode thread, which runs
 * zxing on it and posts success or failure back. Failure asks for the next frame while still in
 * PREVIEW; success hands the result to the view and waits for restart_preview. CameraManager must
 * be initialised with its camera open before construction, since the constructor starts the
 * preview and requests the first frame. quitSynchronously ends the loop.
 */
package com.melvetix.ui.qrcode.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.infrasructure.R;
import com.melvetix.ui.qrcode.IQrCodeView;
import com.melvetix.ui.qrcode.camera.CameraManager;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫码流程：在主线程上收消息，另开一条解码线程。相机每送来一帧就在解码线程上用 zxing 解，
 * 解出来就交给 IQrCodeView.handleDecode 并停下，解不出就再要一帧。
 * 收到 R.id.restart_preview 时重新开始扫描。
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * PREVIEW: frames are requested and decoded. SUCCESS: a code was found and the loop waits for
     * restart_preview. DONE: quit, and late results are dropped.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final IQrCodeView view;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Used on the decode thread after the constructor sets its hints.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private State state;

    /**
     * @param decodeFormats null decodes QR codes and the common 1D product codes
     * @param characterSet  null lets zxing guess
     */
    public CaptureActivityHandler(IQrCodeView view, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Main looper, so handleMessage runs on the UI thread whatever thread builds this handler.
        super(Looper.getMainLooper());
        this.view = view;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // Null or empty falls back to QR plus EAN-13, EAN-8, UPC-A, Code 128 and Code 39.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        multiFormatReader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Runs on the decode thread, which keeps the zxing work off the UI thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // Starting from SUCCESS lets restartPreviewAndDecode pass its guard and begin the first
        // round.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        // Uses the whole frame, width by height as the camera reported, with no crop; the
        // luminance source reads the leading Y plane of the YUV bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Resets the reader after every attempt, found or not, so one frame's state does not
            // carry into the next.
            multiFormatReader.reset();
        }
        if (rawResult != null) {
            // Results go back to this UI-thread handler, never straight to the view.
            Message.obtain(this, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            // Ignored unless the last round ended in SUCCESS, so a restart during scanning does
            // not ask for a second frame.
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // After quitSynchronously a result already in flight is dropped.
            if (state == State.DONE) {
                return;
            }
            state = State.SUCCESS;
            // The image argument is always null here.
            view.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // Asking for the next frame only in PREVIEW stops the loop after success or quit.
            if (state == State.PREVIEW) {
                CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            }
        }
    }

    public void quitSynchronously() {
        // DONE is set first so results handled after this call are ignored.
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread to end; an interrupt just stops the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Removes results the decode thread posted before stopping, so none reach the view later.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Moves SUCCESS to PREVIEW, requests a frame and redraws the finder.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            view.drawViewfinder();
        }
    }
}
