/*
 * Runs a six-page swipeable camera screen in which each page is a CameraFragment, with a row of
 * six buttons that jump to a page and a row of buttons that share the current picture. The pager
 * adapter builds pages on demand and records them in arrFragment, and the page-change listener
 * uses that list to stop the camera on the page being left, start it on the new page, enlarge the
 * matching button and show or hide the two rows depending on that page's progresslayout. The
 * static previousPosition holds the selected index and is read by the page listener, the delayed
 * start in onCreate, onResume and onBackPressed. The share buttons write
 * CameraFragment.sharebitmap as a JPEG into the media store and pass its content Uri to an
 * ACTION_SEND intent. Back goes to the current page's own handler while flag_picturetaken is set,
 * and otherwise asks before exiting.
 */
package com.my.instaminifilm;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Built in onCreate with the support fragment manager; its getItem is also called directly by
     * the delayed start task.
     */
    MyPagerAdapter adapterViewPager;
    /**
     * Index i holds page i. getItem appends pages in the order the pager asks for them, which is
     * ascending on a first start; after a recreation onCreate puts the restored pages back.
     */
    ArrayList<CameraFragment> arrFragment = new ArrayList<>();
    /**
     * Index of the selected page, starting at page 0. onPageSelected updates it only after it has
     * stopped the old page's camera, so during that call it still names the page being left. Being
     * static, it outlives a recreated activity within the same process.
     */
    public static int previousPosition = 0;
    /**
     * Read in onBackPressed to choose between the page's own back handling and the exit dialog;
     * this class only reads it.
     */
    public static boolean flag_picturetaken = false;
    ViewPager viewPager;
    ImageButton Camera1, Camera2, Camera3, Camera4, Camera5, Camera6, wp, insta, fb, more;
    /**
     * Static so that code outside this activity can reach the two rows; this class toggles them
     * from the page listener.
     */
    public static LinearLayout Cam_buttons_layout, share_layout;
    ConstraintLayout rootlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        viewPager = findViewById(R.id.viewpg);

        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        // After a recreation the fragment manager has already brought the pages back, and the
        // pager will not ask getItem for them; put each at its index in arrFragment.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // Assumes every fragment in the manager is a CameraFragment that carries the
            // "Position" argument which getItem puts on each page it creates; any other fragment
            // would fail the cast or the argument lookup.
            int position = page.getArguments().getInt("Position");
            // Pads with nulls so that set can reach the index; for example, restoring the page at
            // position 3 into an empty list adds four nulls and then fills slot 3.
            while (arrFragment.size() <= position) {
                arrFragment.add(null);
            }
            arrFragment.set(position, (CameraFragment) page);
        }
        viewPager.setAdapter(adapterViewPager);
        // With six pages, a limit of 6 keeps every page alive on both sides of the current one, so
        // the pager creates all six and arrFragment can hold each of them.
        viewPager.setOffscreenPageLimit(6);

        Camera1 = findViewById(R.id.camera1);
        Camera2 = findViewById(R.id.camera2);
        Camera3 = findViewById(R.id.camera3);
        Camera4 = findViewById(R.id.camera4);
        Camera5 = findViewById(R.id.camera5);
        Camera6 = findViewById(R.id.camera6);

        wp = findViewById(R.id.wp);
        insta = findViewById(R.id.insta);
        fb = findViewById(R.id.fb);
        more = findViewById(R.id.more);

        rootlayout = findViewById(R.id.rootlayout);
        Cam_buttons_layout = findViewById(R.id.Cam_buttons_layout);
        share_layout = findViewById(R.id.share_layout);

        // Size for the selected button: a 60sdp square with a 6sdp right margin.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._60sdp), getResources().getDimensionPixelSize(R.dimen._60sdp));
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen._6sdp), 0);
        // Size for the unselected buttons: a 40sdp square with the same right margin. One params
        // object is shared by every button, so the right one is applied on each change.
        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._40sdp), getResources().getDimensionPixelSize(R.dimen._40sdp));
        params1.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen._6sdp), 0);

        // Page 0 starts out selected, so only the first button begins at the large size.
        Camera1.setLayoutParams(params);
        Camera1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera1 through Camera6 map to pages 0 through 5. Changing the page also fires
                // onPageSelected, which switches the cameras and sets the same button sizes again.
                viewPager.setCurrentItem(0, true);
                Camera1.setLayoutParams(params);
                Camera2.setLayoutParams(params1);
                Camera3.setLayoutParams(params1);
                Camera4.setLayoutParams(params1);
                Camera5.setLayoutParams(params1);
                Camera6.setLayoutParams(params1);
            }
        });
        Camera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
                Camera2.setLayoutParams(params);
                Camera1.setLayoutParams(params1);
                Camera3.setLayoutParams(params1);
                Camera4.setLayoutParams(params1);
                Camera5.setLayoutParams(params1);
                Camera6.setLayoutParams(params1);
            }
        });
        Camera3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, true);
                Camera3.setLayoutParams(params);
                Camera2.setLayoutParams(params1);
                Camera1.setLayoutParams(params1);
                Camera4.setLayoutParams(params1);
                Camera5.setLayoutParams(params1);
                Camera6.setLayoutParams(params1);
            }
        });
        Camera4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3, true);
                Camera4.setLayoutParams(params);
                Camera2.setLayoutParams(params1);
                Camera3.setLayoutParams(params1);
                Camera1.setLayoutParams(params1);
                Camera5.setLayoutParams(params1);
                Camera6.setLayoutParams(params1);
            }
        });
        Camera5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4, true);
                Camera5.setLayoutParams(params);
                Camera2.setLayoutParams(params1);
                Camera3.setLayoutParams(params1);
                Camera4.setLayoutParams(params1);
                Camera1.setLayoutParams(params1);
                Camera6.setLayoutParams(params1);
            }
        });
        Camera6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(5, true);
                Camera6.setLayoutParams(params);
                Camera2.setLayoutParams(params1);
                Camera3.setLayoutParams(params1);
                Camera4.setLayoutParams(params1);
                Camera5.setLayoutParams(params1);
                Camera1.setLayoutParams(params1);
            }
        });

        // The first three share buttons follow the same steps and differ only in the package they
        // target and the message shown when it is missing.
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever bitmap CameraFragment last stored in its static field; nothing
                // here checks whether one exists.
                Bitmap share = CameraFragment.sharebitmap;
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name) +
                        "\nhttps://play.google.com/store/apps/details?id=com.retro.pinsta.photo.maker.pro\n\n");
                // Restricting the intent to one package sends it straight to that app with no
                // chooser; if the app is absent, startActivity throws ActivityNotFoundException,
                // which is caught below.
                intent.setPackage("com.whatsapp");

                //Add details
                ContentValues values = new ContentValues();
                // Each tap inserts a new row into external images, so sharing the same picture
                // twice leaves two media store entries.
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // insert returns the content Uri of the new row; it is both where the JPEG is
                // written and what the receiving app is given.
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    // Quality 100 is the highest JPEG setting. The stream must be closed before
                    // the intent is sent so the bytes are written out.
                    share.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    // A failed write is only printed, and the intent is still sent with the Uri.
                    System.err.println(e.toString());
                }

                // EXTRA_STREAM carries the image itself, while EXTRA_TEXT above carries the
                // caption.
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same steps as the previous button, aimed at a different package.
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap share = CameraFragment.sharebitmap;
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name) +
                        "\nhttps://play.google.com/store/apps/details?id=com.retro.pinsta.photo.maker.pro\n\n");
                intent.setPackage("com.instagram.android");

                //Add details
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    share.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same steps again, aimed at a third package.
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap share = CameraFragment.sharebitmap;
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name) +
                        "\nhttps://play.google.com/store/apps/details?id=com.retro.pinsta.photo.maker.pro\n\n");
                intent.setPackage("com.facebook.katana");

                //Add details
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    share.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "FaceBook have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // No package is set, so the intent goes through a system chooser. That path is not wrapped
        // in an ActivityNotFoundException handler.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap share = CameraFragment.sharebitmap;
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name) +
                        "\nhttps://play.google.com/store/apps/details?id=com.retro.pinsta.photo.maker.pro\n\n");

                //Add details
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    share.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });

        // Keeps arrFragment, the camera state, the button sizes and the two rows in step with the
        // page the user is on.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("pagerdebug", "onPageScrolled");
                // position is the leftmost page visible during the scroll. While that page's
                // progresslayout is showing, the camera button row is hidden, and it is shown
                // again otherwise.
                if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                    Cam_buttons_layout.setVisibility(View.VISIBLE);
                } else {
                    Cam_buttons_layout.setVisibility(View.GONE);
                }
                // A showing progresslayout also hides the share row; when it is not showing, the
                // share row is left as it was.
                if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                    share_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("pagerdebug", "onPageSelected");
                // Order matters: the camera of the page being left is stopped before the new one
                // starts, and previousPosition still holds the old index here.
                arrFragment.get(previousPosition).stopCamera();
                arrFragment.get(position).startCamera();
                // The row is shown first, and the branch below hides it again if the new page's
                // progresslayout is visible.
                Cam_buttons_layout.setVisibility(View.VISIBLE);

                // Each of the six branches runs the same visibility rules and differs only in
                // which button gets the large params; for example, selecting page 2 makes Camera3
                // 60sdp and the other five 40sdp.
                if (position == 0) {
                    // When progresslayout is visible, both rows end up hidden. When it is not, the
                    // camera row shows and the share row hides.
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    // Keeps the button sizes in step when the page was changed by swiping rather
                    // than by tapping a button.
                    Camera1.setLayoutParams(params);
                    Camera2.setLayoutParams(params1);
                    Camera3.setLayoutParams(params1);
                    Camera4.setLayoutParams(params1);
                    Camera5.setLayoutParams(params1);
                    Camera6.setLayoutParams(params1);
                } else if (position == 1) {
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    Camera2.setLayoutParams(params);
                    Camera1.setLayoutParams(params1);
                    Camera3.setLayoutParams(params1);
                    Camera4.setLayoutParams(params1);
                    Camera5.setLayoutParams(params1);
                    Camera6.setLayoutParams(params1);
                } else if (position == 2) {
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    Camera3.setLayoutParams(params);
                    Camera2.setLayoutParams(params1);
                    Camera1.setLayoutParams(params1);
                    Camera4.setLayoutParams(params1);
                    Camera5.setLayoutParams(params1);
                    Camera6.setLayoutParams(params1);
                } else if (position == 3) {
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    Camera4.setLayoutParams(params);
                    Camera2.setLayoutParams(params1);
                    Camera3.setLayoutParams(params1);
                    Camera1.setLayoutParams(params1);
                    Camera5.setLayoutParams(params1);
                    Camera6.setLayoutParams(params1);
                } else if (position == 4) {
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    Camera5.setLayoutParams(params);
                    Camera2.setLayoutParams(params1);
                    Camera3.setLayoutParams(params1);
                    Camera4.setLayoutParams(params1);
                    Camera1.setLayoutParams(params1);
                    Camera6.setLayoutParams(params1);
                } else if (position == 5) {
                    if (arrFragment.get(position).progresslayout.getVisibility() == View.VISIBLE) {
                        share_layout.setVisibility(View.GONE);
                    }
                    if (arrFragment.get(position).progresslayout.getVisibility() != View.VISIBLE) {
                        Cam_buttons_layout.setVisibility(View.VISIBLE);
                        share_layout.setVisibility(View.GONE);
                    } else {
                        Cam_buttons_layout.setVisibility(View.GONE);
                    }
                    Camera6.setLayoutParams(params);
                    Camera2.setLayoutParams(params1);
                    Camera3.setLayoutParams(params1);
                    Camera4.setLayoutParams(params1);
                    Camera5.setLayoutParams(params1);
                    Camera1.setLayoutParams(params1);
                }
                // Saved last, so the next selection knows which camera to stop.
                previousPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("pagerdebug", "onPageScrollStateChanged");
            }
        });

        // Starts the camera of the current page 2000 ms after onCreate, by which time the pager
        // has had a chance to create its pages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Goes through getItem so that a page already recorded in arrFragment is reused; a
                // new CameraFragment is built only when that slot is empty or missing.
                CameraFragment f = (CameraFragment) adapterViewPager.getItem(previousPosition);
                f.startCamera();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // While a picture has been taken, back is handed to the current page's onBackPressedCustom
        // instead of closing the activity.
        if (flag_picturetaken) {
            arrFragment.get(previousPosition).onBackPressedCustom();
        } else {
            exitdialog();
        }
    }

    /**
     * Shows a confirmation with Exit and Cancel buttons, and both use the same listener, which
     * switches on the button constant.
     */
    public void exitdialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        MainActivity.this.finish();
                        // After finish, System.exit(0) also ends the process, so static fields
                        // such as previousPosition start fresh on the next launch.
                        System.exit(0);
                        break;
                    // Cancel only closes the dialog, and the activity stays as it was.
                    case DialogInterface.BUTTON_NEUTRAL:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setPositiveButton("Exit", dialogClickListener)
                .setTitle("").setNeutralButton("Cancel", dialogClickListener).show();
    }

    /**
     * An inner class so that getItem can read and fill the activity's arrFragment.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The pager calls this only for pages it does not already hold in the fragment manager.
         * The delayed task in onCreate also calls it directly.
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the recorded page when its slot exists and is filled; a null left by the
            // padding in onCreate counts as missing.
            if (position < arrFragment.size() && arrFragment.get(position) != null) {
                return arrFragment.get(position);
            }
            CameraFragment f = new CameraFragment();
            Bundle b = new Bundle();
            // The "Position" argument goes with the fragment through a recreation and is how
            // onCreate puts restored pages back at their index.
            b.putInt("Position", position);
            f.setArguments(b);
            // add appends to the end of the list; the ordering rule stated on arrFragment decides
            // when that end index equals position.
            arrFragment.add(f);
            return f;
        }

        /**
         * Produces labels such as "Page 0" to "Page 5".
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        /**
         * Fixed at six, matching the six page buttons and the six branches in onPageSelected.
         */
        @Override
        public int getCount() {
            return 6;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The size check skips the call before any page has been recorded, as on a first start,
        // when the delayed task in onCreate starts the camera instead.
        if (arrFragment.size() > 0) {
            arrFragment.get(previousPosition).startCamera();
        }
    }
}
