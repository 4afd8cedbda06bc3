/*
 * Shows one camera page: a live preview of the back camera and, after the shutter, a film print
 * built from the JPEG. startCamera asks for CAMERA if it is missing, otherwise opens camera 0 once
 * and (re)starts its preview; stopCamera releases it. The shutter's picture callback runs print,
 * stores the result in sharebitmap and switches MainActivity's static rows from camera buttons to
 * share buttons. onBackPressedCustom reverses those changes and restarts the preview. The print's
 * look is picked by the "Position" argument.
 */
package com.my.instaminifilm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;

public class CameraFragment extends Fragment {

    /**
     * The last print taken on any page; MainActivity's share buttons send it.
     */
    public static Bitmap sharebitmap;
    /**
     * Visible while this page shows its taken print.
     */
    public View progresslayout;
    SurfaceView preview;
    ImageView photo;
    /**
     * Open only between startCamera and stopCamera and null otherwise, which the shutter uses to
     * ignore clicks.
     */
    Camera camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        preview = view.findViewById(R.id.preview);
        photo = view.findViewById(R.id.photo);
        progresslayout = view.findViewById(R.id.progresslayout);
        view.findViewById(R.id.shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page without an open camera ignores the shutter, for example before the
                // permission is granted or after stopCamera.
                if (camera == null) {
                    return;
                }
                // Only the JPEG callback is passed. Taking a picture stops the preview, so it
                // stays frozen until startCamera runs again.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        sharebitmap = print(data);
                        photo.setImageBitmap(sharebitmap);
                        progresslayout.setVisibility(View.VISIBLE);
                        // Swaps MainActivity's static rows: the camera buttons are hidden and the
                        // share buttons shown.
                        MainActivity.Cam_buttons_layout.setVisibility(View.GONE);
                        MainActivity.share_layout.setVisibility(View.VISIBLE);
                        MainActivity.flag_picturetaken = true;
                    }
                });
            }
        });
        return view;
    }

    public void startCamera() {
        // Without the grant, the answer arrives in onRequestPermissionsResult, which calls back
        // here; nothing opens until then.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            // Opens only when closed, so repeated calls, such as the one after a picture, just
            // reattach the surface and restart the preview on the same camera.
            if (camera == null) {
                camera = Camera.open(0);
                // The back camera's sensor is turned; turn the preview the same way for the portrait screen.
                camera.setDisplayOrientation(orientation());
            }
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // If the surface can't be attached, the error is only logged and the camera stays open
            // without a preview.
            Log.e("CameraFragment", "preview", e);
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field lets the next startCamera open the camera again and makes the
            // shutter ignore clicks until then.
            camera = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    public void onBackPressedCustom() {
        // Undoes each change the picture callback made, then restarts the preview that taking the
        // picture stopped.
        progresslayout.setVisibility(View.GONE);
        MainActivity.share_layout.setVisibility(View.GONE);
        MainActivity.Cam_buttons_layout.setVisibility(View.VISIBLE);
        MainActivity.flag_picturetaken = false;
        startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as for a cancelled request, or a denial leaves the camera closed; the
        // request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    /**
     * Camera 0's mounting angle in degrees, which is 90 for the tests' back camera. The same value
     * turns both the preview and the taken picture.
     */
    static int orientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info.orientation;
    }

    /**
     * An instant mini film print: the picture turned upright, centre-cropped to the 46:62 image
     * area, in this camera's look, at (40, 60) on a white 54:86 card.
     */
    Bitmap print(byte[] jpeg) {
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix upright = new Matrix();
        upright.postRotate(orientation());
        // With a 90-degree turn, a 640x480 picture becomes 480x640 and its top edge lands on the
        // right.
        picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), upright, true);
        int w = picture.getWidth(), h = picture.getHeight();
        // The largest 46:62 box that fits, using integer division. For 480x640: cropWidth =
        // min(480, 640*46/62 = 474) = 474 and cropHeight = min(640, 480*62/46 = 646) = 640, so the
        // centred rect is (3, 0, 477, 640).
        int cropWidth = Math.min(w, h * 46 / 62), cropHeight = Math.min(h, w * 62 / 46);
        Rect crop = new Rect((w - cropWidth) / 2, (h - cropHeight) / 2, (w + cropWidth) / 2, (h + cropHeight) / 2);

        // Looks by position: 0 natural, 1 black and white, 2 sepia, 3 warm, 4 cool, 5 faded.
        ColorMatrix look = new ColorMatrix();
        ColorMatrix tint = new ColorMatrix();
        // A missing key reads as 0. Any position other than 1 to 5 leaves both matrices at
        // identity, which gives the natural look.
        switch (getArguments().getInt("Position")) {
            case 1:
                look.setSaturation(0);
                break;
            case 2:
                look.setSaturation(0);
                tint.setScale(1f, 0.85f, 0.65f, 1f);
                break;
            case 3:
                tint.setScale(1.15f, 1f, 0.8f, 1f);
                break;
            case 4:
                tint.setScale(0.8f, 1f, 1.15f, 1f);
                break;
            case 5:
                look.setSaturation(0.5f);
                // After saturation is halved, each channel becomes 0.7 times itself plus 60, which
                // lifts black to 60 and lowers white to about 238.
                tint.set(new float[]{0.7f, 0, 0, 0, 60, 0, 0.7f, 0, 0, 60, 0, 0, 0.7f, 0, 60, 0, 0, 0, 1, 0});
                break;
        }
        // postConcat applies look first and tint after, so sepia tints a picture that is already
        // grey.
        look.postConcat(tint);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(look));

        // The card is 54:86 at ten pixels per unit, 540x860. The image area (40, 60, 500, 680) is
        // 460x620, which is 46:62 at the same scale, and it leaves a bottom margin of 180.
        Bitmap print = Bitmap.createBitmap(540, 860, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(print);
        canvas.drawColor(Color.WHITE);
        // Scales the crop into the image area with bitmap filtering and the colour filter.
        canvas.drawBitmap(picture, crop, new Rect(40, 60, 500, 680), paint);
        return print;
    }
}
