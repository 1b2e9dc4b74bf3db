/*
 * Moves through three states: SUCCESS at start and after a code is found, PREVIEW while a frame is
 * requested or decoded, and DONE after quitSynchronously. Each frame's outcome is posted back to
 * this handler as decode_succeeded or decode_failed. A failure requests the next frame at once,
 * while a success stops the loop until a restart_preview message arrives. Decoding runs inside
 * handleMessage, on this handler's own thread.
 */
package com.zbar.libs.decode;

import android.os.Handler;
import android.os.Message;

import com.braberel.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.libs.CaptureActivity;
import com.zbar.libs.camera.CameraManager;

/**
 * Drives the scan loop of CaptureActivity: asks the camera for a frame, decodes the crop area of
 * it with zxing and either hands the text to the activity or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(CaptureActivity activity) {
        this.activity = activity;
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and
        // request the first frame.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            // The loop halts here; scanning resumes only when restart_preview is sent.
            activity.handleDecode((String) message.obj);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this, R.id.decode);
        }
    }

    /**
     * The frame comes in the camera's landscape orientation; it is turned to portrait, where the
     * activity's crop rectangle is measured.
     */
    private void decode(byte[] data, int width, int height) {
        if (state == State.DONE) {
            return;
        }
        // Turns the frame 90 degrees clockwise and copies only the first width*height bytes, the
        // luminance plane. Pixel (x, y) goes to index x*height+height-y-1. For a 4x2 frame, (0,0)
        // lands at 1 and (3,1) lands at 6.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        String text = null;
        try {
            // Width and height are passed swapped because the rotated image is height pixels wide.
            // A crop rectangle that falls outside it throws IllegalArgumentException, which is
            // caught below like an unreadable frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    activity.getX(), activity.getY(), activity.getCropWidth(), activity.getCropHeight(), false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            text = result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame, whether or not a code was found.
            reader.reset();
        }
        if (text != null) {
            obtainMessage(R.id.decode_succeeded, text).sendToTarget();
        } else {
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this, R.id.decode);
        }
    }

    /**
     * DONE is set first, so a decode message still delivered returns at once. Pending decode and
     * result messages are then dropped, but restart_preview messages are left in the queue.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        removeMessages(R.id.decode);
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
