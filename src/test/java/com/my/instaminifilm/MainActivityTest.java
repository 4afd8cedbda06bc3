/*
 * Tests MainActivity as the launched app: a full-screen start with six camera pages, and camera
 * buttons that select a page and grow to 60sdp while the rest stay 40sdp. It also covers swiping,
 * the exit dialog, and that moving between pages closes the old page's camera and starts the new
 * one, including after a restart or recreation.
 */
package com.my.instaminifilm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends LaunchedApp {

    int size(int dimen) {
        return activity.getResources().getDimensionPixelSize(dimen);
    }

    /**
     * Drags in ten equal steps, and a negative distance drags the pages left, towards the next
     * one. The second of idling lets the pager settle on a page.
     */
    void swipe(int pixels) {
        activity.viewPager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            activity.viewPager.fakeDragBy(pixels / 10f);
        }
        activity.viewPager.endFakeDrag();
        idle(1000);
    }

    @Test
    public void launchShowsSixCamerasAndStartsTheFirstTwoSecondsLater() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(6, activity.viewPager.getAdapter().getCount());
        // The selected Camera1 is 60sdp tall and the unselected Camera2 is 40sdp wide.
        assertEquals(size(R.dimen._60sdp), activity.Camera1.getLayoutParams().height);
        assertEquals(size(R.dimen._40sdp), activity.Camera2.getLayoutParams().width);
        assertEquals(View.GONE, MainActivity.share_layout.getVisibility());
        // The preview waits about two seconds after launch.
        assertFalse(previewing(0));
        idle(2000);
        assertTrue(previewing(0));
    }

    @Test
    public void cameraButtonMovesToItsPageAndCamera() {
        idle(2000);
        activity.Camera4.performClick();
        idle(1000);
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(size(R.dimen._60sdp), activity.Camera4.getLayoutParams().width);
        assertEquals(size(R.dimen._40sdp), activity.Camera1.getLayoutParams().width);
        // Leaving page 0 releases its camera.
        assertNull(page(0).camera);
        assertTrue(previewing(3));
    }

    @Test
    public void swipeMovesToTheNextPageAndAPageShowingItsPrintHidesBothRows() {
        idle(2000);
        takePicture(0);
        // Page 1 has no print, so it shows the camera row. Back on page 0 its print is still
        // showing, and both rows stay hidden.
        swipe(-250);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(size(R.dimen._60sdp), activity.Camera2.getLayoutParams().width);
        assertEquals(size(R.dimen._40sdp), activity.Camera1.getLayoutParams().width);
        assertNull(page(0).camera);
        assertTrue(previewing(1));
        assertEquals(View.VISIBLE, MainActivity.Cam_buttons_layout.getVisibility());
        assertEquals(View.GONE, MainActivity.share_layout.getVisibility());

        swipe(250);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, MainActivity.Cam_buttons_layout.getVisibility());
        assertEquals(View.GONE, MainActivity.share_layout.getVisibility());
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        // The neutral Cancel button dismisses the dialog without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void comingBackStartsTheCurrentCameraAgain() {
        activity.Camera3.performClick();
        idle(2000);
        // The device stops the preview while the app is away.
        page(2).camera.stopPreview();
        // Going through stop and restart must start the current page's preview again.
        controller.pause().stop().restart().start().resume();
        assertTrue(previewing(2));
    }

    @Test
    public void recreatedActivityGoesOnWithTheRestoredPages() {
        activity.Camera4.performClick();
        idle(2000);
        CameraFragment before = page(3);
        // Recreation replaces the activity and its fragments: the old page 3 releases its camera
        // and the restored one previews.
        controller.recreate();
        activity = controller.get();
        idle(2000);
        assertNull(before.camera);
        assertTrue(page(3).isAdded());
        assertTrue(previewing(3));
        // Switching away from the restored page 3 closes its camera, which shows the activity now
        // drives the restored fragments.
        activity.Camera3.performClick();
        idle(1000);
        assertNull(page(3).camera);
        assertTrue(previewing(2));
    }
}
