/*
 * Base for the app's Robolectric tests. Before each test it resets MainActivity's and
 * CameraFragment's static state, writes the test picture as a JPEG whose path the FileCamera
 * shadow reads, and launches the app through Start. Its helpers reach a page's fragment, press its
 * shutter and check whether its camera is previewing.
 */
package com.my.instaminifilm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app started as Start starts it, with a landscape picture in the camera: red, with a yellow
 * band along its top edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileCamera.class)
public abstract class LaunchedApp {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() throws IOException {
        // Static fields can keep values from an earlier test, so each test is reset to page 0 with
        // no print.
        MainActivity.previousPosition = 0;
        MainActivity.flag_picturetaken = false;
        CameraFragment.sharebitmap = null;
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        // Clipping to the top 120 rows makes the second fill paint only the yellow band.
        canvas.clipRect(0, 0, 640, 120);
        canvas.drawColor(Color.YELLOW);
        File file = File.createTempFile("picture", ".jpg");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // FileCamera reads this property on every takePicture.
        System.setProperty("camera.picture", file.getPath());
        controller = Start.launch();
        activity = controller.get();
    }

    CameraFragment page(int position) {
        return activity.arrFragment.get(position);
    }

    void takePicture(int position) {
        page(position).getView().findViewById(R.id.shutter).performClick();
        // Idling lets anything the click posts to the main looper run before the test asserts.
        idle(100);
    }

    boolean previewing(int position) {
        Camera camera = page(position).camera;
        // A page whose camera is closed counts as not previewing.
        return camera != null && ((ShadowCamera) Shadow.extract(camera)).isPreviewing();
    }

    static void idle(long milliseconds) {
        ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
    }
}
