/*
 * Lets the user crop an image whose file path arrives in the launching intent, then saves the crop
 * as a 300x300 JPEG and returns the new path. onCreate loads the image asynchronously into the
 * crop view and registers a completion listener. Choosing the Done menu item starts an
 * asynchronous crop, and its completion runs that listener, which writes the file and finishes
 * with RESULT_OK. Back and toolbar navigation finish without setting a result, so the caller sees
 * Android's default canceled result.
 */
package com.dravilin.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.databinding.ActivityMediaPhotoCropBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaPhotoCropActivity extends AppCompatActivity {
    /**
     * One key serves both directions: the source path is read from it on launch, and the saved
     * crop's path is returned under it.
     */
    public static String MEDIA_PATH = "media_path";
    LinearLayout btnbck;
    LinearLayout btnDone;
    CropImageView cropImageView;
    private String TAG = getClass().getName();
    ActivityMediaPhotoCropBinding binding;
    private String isFrom;
    private String filePath;
    boolean isPushAlert = false;
    Intent pendingIntent = null;
    //-----------------------------------------------------------------
    //**************|        Initialization Methods      |--------------
    //-----------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_photo_crop);
        setSupportActionBar(binding.actionbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_crop_picture);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The navigation listener is attached only when an action bar exists, so without one
            // the toolbar's up arrow does nothing here.
            binding.actionbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFinish();
                }
            });
        }

        // setStatusBarColor exists only from Lollipop on, and it takes effect only once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; clearing the UI visibility flags first undoes
        // any fullscreen or light-bar flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(0);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The extra is required: if it is missing, filePath is null and new File(null) throws a
        // NullPointerException on the next line.
        filePath = getIntent().getStringExtra(MEDIA_PATH);

        binding.cropImageView.setImageUriAsync(AppUtils.getUriFromFile(getApplicationContext(), new File(filePath)));
        binding.cropImageView.setOnCropImageCompleteListener((new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                try {
                    binding.cropImageView.setShowProgressBar(true);
                    // The crop is taken again from the view rather than from the CropResult, and
                    // the save runs inside a try so that any failure is reported instead of
                    // crashing.
                    Bitmap cropedImage = view.getCroppedImage();
                    AppUtils.checkOrCreateAppDirectories(getApplicationContext());
                    // Any file already at the generated path is deleted and recreated, so the
                    // output starts empty.
                    File myFile = new File(AppUtils.getNextFileName());
                    if (myFile.exists()) {
                        myFile.delete();
                    }
                    myFile.createNewFile();
                    // try-with-resources closes the stream even when compression throws, and the
                    // outer catch still receives the exception.
                    try (OutputStream outStream = new BufferedOutputStream(new FileOutputStream(myFile))) {
                        // The crop is forced to 300x300 whatever its shape, without filtering; for
                        // example, a 600x400 crop is halved horizontally but scaled by 0.75
                        // vertically, so it ends up stretched.
                        Bitmap bitmap1 = Bitmap.createScaledBitmap(cropedImage, 300, 300, false);
                        // JPEG quality is 50 on the 0 to 100 scale, which trades image detail for
                        // file size.
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                        outStream.flush();
                    }

                    Log.d(TAG, myFile.toString());
                    Intent intent = new Intent();
                    intent.putExtra(MEDIA_PATH, myFile.toString());
                    setResult(Activity.RESULT_OK, intent);
                    binding.cropImageView.setShowProgressBar(false);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.cropImageView.setShowProgressBar(false);
                    AppUtils.showToast(MediaPhotoCropActivity.this, getString(R.string.msg_photo_not_saved));
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        setFinish();
    }

    /**
     * This only finishes the activity, so leaving this way never sets RESULT_OK.
     */
    private void setFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //-----------------------------------------------------------------
    //**************|        Menu Options Methods      |----------------
    //-----------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_crop_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.btnDone:
                // The crop result is not returned here; it arrives later in the
                // OnCropImageCompleteListener set in onCreate, which saves it and closes the
                // screen.
                binding.cropImageView.getCroppedImageAsync();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
