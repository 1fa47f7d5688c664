/*
 * Shows one of six bundled images, starting at the index given in the "id" extra, and lets the
 * user swipe horizontally between them. currentIndex tracks the image on screen. Each swipe
 * updates the ImageView and decodes the bitmap b again, so sharing uses the current image. Both
 * share buttons compress an image to JPEG, write it to temp.jpg in external storage and offer it
 * by file URI with a store-page text. One of them is restricted to the com.whatsapp package. The
 * back key stores isfirst_KEY as false in "MyPref" and opens Page4.
 */
package com.mirorio.updateson500notes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import belvinex.categoryappwall.MMSDK.AppStatus;

@SuppressLint("SimpleDateFormat")
public class Page5 extends Activity {

    ImageView back, share, whatsApp, prev, next, image;
    /**
     * position is the start index taken from the "id" extra in onCreate.
     */
    int x = 1, position, Card_selection;
    FileOutputStream fo;

    LinearLayout layout_ad, strip_ad;
    int save_flag = 1, sendCardVariable;
    AdClass ad = new AdClass();
    ImageSwitcher imageSwitcher;
    /**
     * Index into image_array. The swipe checks keep it between 0 and 5. Both share paths read it,
     * and saveImageToExternalStorage uses it for the file name.
     */
    private int currentIndex;
    float initialX;
    Context context;
    /**
     * Bitmap of the image on screen, decoded in onCreate and again on every successful swipe; the
     * general share button compresses this one.
     */
    Bitmap b;
    Dialog dialog;

    // //////////////////////// preferences//////////////////
    SharedPreferences pref;

    public static Bitmap bitmaps_final;
    /**
     * Array order is the swipe order. Valid "id" values are 0 to 5; any other makes
     * image_array[currentIndex] throw ArrayIndexOutOfBoundsException in onCreate.
     */
    public int[] image_array = {R.drawable.img_1, R.drawable.img_2, R.drawable.img_3, R.drawable.img_4, R.drawable.img_5, R.drawable.img_6};

    int pos = 0;
    AdClass ads = new AdClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_disply);

        // //////////////// preferences//////////////////
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        back = (ImageView) findViewById(R.id.back);
        context = this;

        // ////////////// taking id value//////////////////
        position = getIntent().getIntExtra("id", 0);

        // The banner is added only when online; offline, admobAD stays empty.
        if (AppStatus.getInstance(Page5.this).isOnline()) {

            layout_ad = (LinearLayout) findViewById(R.id.admobAD);
            strip_ad = ad.layout_strip(this);
            layout_ad.addView(strip_ad);
            ad.AdMobBanner(this);
        }

        // ----------------------------- DRAWABLE-------------------------------------
        imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
        image = (ImageView) findViewById(R.id.imageView);
        share = (ImageView) findViewById(R.id.share);
        whatsApp = (ImageView) findViewById(R.id.whatsapp);

        currentIndex = position;
        // The ImageView shows the picture; swipes also step the ImageSwitcher with showNext and
        // showPrevious alongside it.
        image.setImageResource(image_array[currentIndex]);

        b = BitmapFactory.decodeResource(getResources(), image_array[currentIndex]);

        // //////////////// BACK ///////////////
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back icon brings Page1 forward and clears what lies above it, while the back
                // key opens Page4 instead.
                startActivity(new Intent(getApplicationContext(), Page1.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        // ///////////////// SHARE.. WHASAPP ONLY/////////////////
        whatsApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decoded again from currentIndex, so WhatsApp gets the image currently shown.
                Bitmap b = BitmapFactory.decodeResource(getResources(), image_array[currentIndex]);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole encoded image sits in memory
                // before it is written.
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // writes the image to "temp.jpg" on external storage
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");

                try {
                    // createNewFile returns false rather than throwing when temp.jpg exists.
                    // FileOutputStream then truncates it, so each share overwrites the previous
                    // file.
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // setPackage limits the send to that one app.
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                share.putExtra(
                        Intent.EXTRA_TEXT,
                        "Updates on 500 & 1000 Notes ..\n https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName());

                try {
                    startActivity(Intent.createChooser(share, "Share via"));

                } catch (ActivityNotFoundException ex) {
                    // This toast is shown when no activity can take the chooser intent.
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        // ///////////////// SHARE.. ALL/////////////////
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Uses the field b, which the swipe handler keeps current, rather than decoding
                // again as the other button does.
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // writes the image to "temp.jpg" on external storage
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");

                try {
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                share.putExtra(
                        Intent.EXTRA_TEXT,
                        "Updates on 500 & 1000 Notes ..\n https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName());
                try {
                    startActivity(Intent.createChooser(share, "Share via"));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    /**
     * Writes the given bitmap twice: as update_on_500_1000.jpg at the external storage root, and
     * as picture plus currentIndex plus .jpg inside the update_on_500_1000 folder. Each write has
     * its own try block, so a failure in the first still lets the second run. An existing file is
     * deleted before being recreated.
     */
    void saveImageToExternalStorage(Bitmap b) {
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/update_on_500_1000/";
        String temp_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        try {

            File dir_temp = new File(temp_path);
            if (!dir_temp.exists()) {
                dir_temp.mkdirs();
            }

            File file_temp = new File(temp_path, "update_on_500_1000" + ".jpg");

            if (file_temp.exists()) {
                file_temp.delete();
            }
            file_temp.createNewFile();

            OutputStream fOut_temp = new FileOutputStream(file_temp);
            // Quality 100 is the highest JPEG setting; compress streams straight into the file.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut_temp);

            fOut_temp.flush();
            fOut_temp.close();
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
        }
        try {

            File dir = new File(fullPath);
            // mkdirs also creates any missing parent folders.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Example: with currentIndex 2 the name is picture2.jpg.
            File file = new File(fullPath, "picture" + currentIndex + ".jpg");

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            OutputStream fOut = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
        }
    }

    // //////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // getAction is not masked, so multi-touch pointer events carry other codes and match
        // neither case.
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The finger-down x position is kept until the matching finger-up.
                initialX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float finalX = touchevent.getX();
                // A leftward swipe advances; anything else, including a tap with equal x, goes
                // back. Example: down at 300, up at 100 → next image; down and up both at 200 →
                // previous-image branch.
                if (initialX > finalX) {
                    // With six images the last index is 5; at index 5 a leftward swipe shows the
                    // toast instead of advancing.
                    if (currentIndex < image_array.length - 1) {
                        imageSwitcher.showNext();
                        currentIndex++;
                        image.setImageResource(image_array[currentIndex]);
                        b = BitmapFactory.decodeResource(getResources(), image_array[currentIndex]);
                        save_flag = 1;
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // At index 0 a rightward swipe, or a tap, only shows the toast.
                    if (currentIndex > 0) {
                        imageSwitcher.showPrevious();
                        currentIndex--;
                        image.setImageResource(image_array[currentIndex]);
                        b = BitmapFactory.decodeResource(getResources(), image_array[currentIndex]);
                        save_flag = 1;

                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the code below still runs afterwards.
        super.onBackPressed();

        // ////////////////////// stop
        try {

            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("isfirst_KEY", false);
            // commit writes synchronously, before Page4 is started.
            edit.commit();
            startActivity(new Intent(getApplicationContext(), Page4.class));
        } catch (Exception e) {
            // Any exception from the preference write or from starting Page4 ends in this toast.
            Toast.makeText(getApplicationContext(), "Please connect to Internet", Toast.LENGTH_LONG).show();
        }

    }
}
