package com.my.instaminifilm;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (not a test): mvn -B test -Dtest=Start [-Dcamera.picture=FILE]. It does the
 * host's part: grants CAMERA, gives the device a back camera and builds MainActivity under
 * Robolectric with the camera stand-in FileCamera; two seconds later, with the first camera
 * started, it saves a screenshot of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileCamera.class)
public class Start {

    /**
     * The host's part: the CAMERA grant, a back camera turned by 90 degrees, MainActivity started.
     */
    static ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
