/*
 * A stand-in for the camera device, used by the tests and Start under Robolectric: a shadow of
 * android.hardware.Camera whose takePicture hands the JPEG callback the bytes of the picture file
 * that the system property camera.picture names. As a device does, taking a picture stops the
 * preview. Register it with @Config(shadows = FileCamera.class).
 */
package com.my.instaminifilm;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class FileCamera extends ShadowCamera {

    @RealObject
    Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        stopPreview();
        try {
            jpeg.onPictureTaken(Files.readAllBytes(Paths.get(System.getProperty("camera.picture"))), camera);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
