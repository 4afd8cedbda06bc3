/*
 * Tests a camera page's shutter, back press and permission handling through the launched app. It
 * checks the print's size, white border, upright placement and page look, the swap of
 * MainActivity's rows, and the wait for the CAMERA grant.
 */
package com.my.instaminifilm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraFragmentTest extends LaunchedApp {

    @Test
    public void shutterMakesAnUprightPrintInThePagesLook() {
        // The first camera's preview starts about two seconds after launch, and before that the
        // shutter is ignored.
        idle(2000);
        takePicture(0);
        Bitmap print = CameraFragment.sharebitmap;
        ImageView photo = page(0).getView().findViewById(R.id.photo);
        assertSame(print, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, page(0).progresslayout.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.share_layout.getVisibility());
        assertEquals(View.GONE, MainActivity.Cam_buttons_layout.getVisibility());
        assertTrue(MainActivity.flag_picturetaken);

        assertEquals(540, print.getWidth());
        assertEquals(860, print.getHeight());
        // (20, 20) lies in the top border, and (270, 780) lies in the bottom margin below the
        // image area's end at y 680.
        assertEquals(Color.WHITE, print.getPixel(20, 20));
        assertEquals(Color.WHITE, print.getPixel(270, 780));
        // Turned upright, the picture's top edge is the right side of the image area.
        int red = print.getPixel(100, 370), yellow = print.getPixel(460, 370);
        // Loose thresholds leave room for the JPEG compression of the test picture and for
        // filtering.
        assertTrue(Color.red(red) > 200 && Color.green(red) < 60 && Color.blue(red) < 60);
        assertTrue(Color.red(yellow) > 200 && Color.green(yellow) > 200 && Color.blue(yellow) < 60);

        // Back clears the print so the camera row shows again. Camera2 then moves to page 1, whose
        // look is black and white.
        activity.onBackPressed();
        activity.Camera2.performClick();
        idle(1000);
        takePicture(1);
        int grey = CameraFragment.sharebitmap.getPixel(100, 370);
        // Zero saturation makes the three channels equal, up to a rounding tolerance of 2.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
    }

    @Test
    public void backAfterAPictureGoesBackToTheLiveCameraThenToTheExitDialog() {
        idle(2000);
        takePicture(0);
        // The first back only clears the print and restarts the preview, so no exit dialog appears
        // yet.
        activity.onBackPressed();
        assertEquals(View.GONE, page(0).progresslayout.getVisibility());
        assertEquals(View.GONE, MainActivity.share_layout.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.Cam_buttons_layout.getVisibility());
        assertFalse(MainActivity.flag_picturetaken);
        assertTrue(previewing(0));
        assertNull(ShadowDialog.getLatestDialog());

        // With no print showing, back now asks to exit.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutThePermissionTheCameraWaitsForIt() {
        // The permission is denied before the two-second start, so startCamera asks for it instead
        // of opening the camera.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        idle(2000);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertNull(page(0).camera);
        // With no camera, the shutter click does nothing and sharebitmap stays at the null that
        // launch set.
        takePicture(0);
        assertNull(CameraFragment.sharebitmap);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result, passed through the activity with the recorded request code, reaches the
        // fragment, which then starts the camera.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(previewing(0));
    }
}
