package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Small working stand-in for the QR scanner library (not served by Maven Central). There is no
 * camera: this activity decodes the QR code in the newest image of the device's Pictures and DCIM
 * folders with zxing. It finishes with RESULT_OK and the text under EXTRA_RESULT, or with
 * RESULT_CANCELED and a message under EXTRA_ERROR when there is no image or no readable code.
 */
public class QrCodeActivity extends Activity {

    private static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    private static final String EXTRA_ERROR = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        File image = newest(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                newest(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), null));
        Bitmap bitmap = image == null ? null : decode(image);
        if (bitmap == null) {
            data.putExtra(EXTRA_ERROR, "No image to scan");
            setResult(RESULT_CANCELED, data);
        } else {
            try {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints).getText();
                data.putExtra(EXTRA_RESULT, text);
                setResult(RESULT_OK, data);
            } catch (Exception e) {
                data.putExtra(EXTRA_ERROR, "No QR code found in the image");
                setResult(RESULT_CANCELED, data);
            }
        }
        finish();
    }

    private static Bitmap decode(File image) {
        try (InputStream in = new FileInputStream(image)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The most recently modified image file under dir (searched recursively), or best if that is
     * newer.
     */
    private static File newest(File dir, File best) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return best;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
                best = newest(file, best);
            else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))
                    && (best == null || file.lastModified() > best.lastModified()))
                best = file;
        }
        return best;
    }
}
