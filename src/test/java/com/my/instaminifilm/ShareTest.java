/*
 * Tests the share buttons after a picture. Each app button sends the print to its app's package,
 * or shows a toast when that app is missing, and More opens a chooser around the same send intent.
 */
package com.my.instaminifilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends LaunchedApp {

    /**
     * A sent print is an image/jpeg ACTION_SEND whose text starts with the app's tag line and
     * whose stream decodes back to the 540x860 card.
     */
    void assertSendsThePrint(Intent sent) throws IOException {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shared via InstaMiniFilm\n"));
        try (InputStream in = activity.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap jpeg = BitmapFactory.decodeStream(in);
            assertEquals(540, jpeg.getWidth());
            assertEquals(860, jpeg.getHeight());
        }
    }

    @Test
    public void shareButtonsSendThePrintAsAJpeg() throws IOException {
        idle(2000);
        takePicture(0);
        ImageButton[] buttons = {activity.wp, activity.insta, activity.fb};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        String[] absent = {"Whatsapp", "Instagram", "FaceBook"};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertSendsThePrint(sent);

            // With activity checking on, an intent that no installed app can handle fails to
            // start, so the button shows its not-installed toast. Checking is turned off again
            // before the next button.
            shadowOf(activity.getApplication()).checkActivities(true);
            buttons[i].performClick();
            assertEquals(absent[i] + " have not been installed.", ShadowToast.getTextOfLatestToast());
            shadowOf(activity.getApplication()).checkActivities(false);
        }

        activity.more.performClick();
        // The chooser wraps the send intent in EXTRA_INTENT, so the same checks apply to that
        // inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertSendsThePrint(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }
}
