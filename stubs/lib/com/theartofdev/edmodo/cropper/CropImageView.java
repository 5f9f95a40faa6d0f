package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;

/**
 * Small working stand-in for the image cropper library (not served by Maven Central). Loads the
 * image of a Uri off the main thread and shows it; the crop window is the largest centred square
 * of the image. getCroppedImage() cuts that square out of the loaded bitmap; getCroppedImageAsync()
 * does it off the main thread and hands the result to the OnCropImageCompleteListener.
 */
public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean showProgressBar = true;
    private Bitmap bitmap;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setImageUriAsync(final Uri uri) {
        setProgressVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        loaded = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        imageView.setImageBitmap(result);
                        setProgressVisible(false);
                    }
                });
            }
        }).start();
    }

    /**
     * Whether the progress bar shows while an image loads or a crop runs.
     */
    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        if (!showProgressBar)
            progressBar.setVisibility(View.GONE);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * The largest centred square of the loaded image, or null while no image is loaded.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    public void getCroppedImageAsync() {
        setProgressVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped = getCroppedImage();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        if (onCropImageCompleteListener != null)
                            onCropImageCompleteListener.onCropImageComplete(CropImageView.this, new CropResult(cropped));
                    }
                });
            }
        }).start();
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible && showProgressBar ? View.VISIBLE : View.GONE);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
