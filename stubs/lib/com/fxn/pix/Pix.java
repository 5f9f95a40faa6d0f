package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Small working stand-in for the image picker library (not served by Maven Central). There is no
 * gallery or camera screen: start() opens this activity, which picks the newest image files in the
 * device's Pictures and DCIM folders and returns their paths under IMAGE_RESULTS, or
 * RESULT_CANCELED when there is none. Needs an activity entry for com.fxn.pix.Pix in the manifest.
 */
public class Pix extends Activity {

    public static final String IMAGE_RESULTS = "image_results";
    private static final String EXTRA_COUNT = "count";

    public static void start(Activity context, int requestCode, int count) {
        Intent intent = new Intent(context, Pix.class);
        intent.putExtra(EXTRA_COUNT, count);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        int count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size() && i < count; i++)
            paths.add(images.get(i).getAbsolutePath());
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(IMAGE_RESULTS, paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static void collectImages(File dir, List<File> images) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
                collectImages(file, images);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))
                images.add(file);
        }
    }
}
