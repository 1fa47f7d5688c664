/*
 * Shows one full-size image, fetched by the id passed in the launching intent, and lets the user
 * share it. onCreate shows the loading dialog, then Updates asks the API for the item, and Picasso
 * loads the first item's image URL into the view. The bitmap field is filled only after Picasso
 * succeeds, and until then both share handlers return without acting. Each share writes the bitmap
 * to a single temporary JPEG file and sends it, with a text line, through a chooser.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mirorio.updateson500notes.model.ImgItem;
import com.mirorio.updateson500notes.model.ImgItemResponse;
import com.mirorio.updateson500notes.rest.ApiClient;
import com.mirorio.updateson500notes.rest.ApiInterface;
import com.mirorio.updateson500notes.rest.LoadDialog;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondActivity extends Activity {
    /**
     * Set only on a successful image load; null means sharing is not yet possible.
     */
    Bitmap image;
    /**
     * Item id from the launching intent's id extra, sent as the id query parameter.
     */
    String id;
    ImageView img;
    String url33;
    FileOutputStream fo;
    /**
     * Shown in onCreate and dismissed once the request ends, whatever its outcome.
     */
    LoadDialog loadDialog = new LoadDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snd);
        loadDialog.ShowDialog(this);
        // A missing extra leaves id null, and Retrofit then leaves the id query parameter out of
        // the request.
        id = getIntent().getStringExtra("id");
        img = (ImageView) findViewById(R.id.Full);
        // Runs after img is found, because the response callback loads into it.
        Updates();
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image != null) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Quality 100 keeps the most detail at the cost of size; the whole JPEG is
                        // held in memory before it is written.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // Every share writes to the same file at the root of external storage,
                        // replacing the previous copy.
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                        try {
                            f.createNewFile();
                            fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The file is attached even if writing it failed, since the IOException
                        // above is only logged.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                        share.putExtra(Intent.EXTRA_TEXT, "Updates on 500 & 1000 Notes ..\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        try {
                            startActivity(Intent.createChooser(share, "Share via"));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image != null) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                        try {
                            f.createNewFile();
                            fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Same as the share handler except that the intent is limited to one app's
                        // package, so the chooser offers only that app.
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                        share.putExtra(Intent.EXTRA_TEXT, "Updates on 500 & 1000 Notes ..\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        try {
                            startActivity(Intent.createChooser(share, "Share via"));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });


    }

    void Updates() {
        // Retrofit delivers both callbacks on the main thread, so the views can be touched
        // directly inside them.
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<ImgItemResponse> call = apiService.GetOneImage("YOUR_API_KEY", id);
        call.enqueue(new Callback<ImgItemResponse>() {
            @Override
            public void onResponse(Call<ImgItemResponse> call, Response<ImgItemResponse> response) {
                // Dismissed before the body is checked, so the dialog closes on every response,
                // including error codes.
                loadDialog.DismissDialog();
                // A null body leaves image null, so both share buttons stay inert.
                if (response.body() == null) {
                    return;
                }
                List<ImgItem> items = response.body().getItems();
                // Only the first item is shown; a null or empty list leaves the view untouched and
                // image null.
                if (items != null && items.size() > 0) {
                    // The site icon is both placeholder and error image; onSuccess does not run on
                    // error, so image stays null.
                    Picasso.with(SecondActivity.this).load(items.get(0).getImage_url()).placeholder(R.drawable.site_icon).error(R.drawable.site_icon).into(img, new com.squareup.picasso.Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            // Read once Picasso has shown the loaded image, not its placeholder.
                            image = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ImgItemResponse> call, Throwable t) {
                Log.e("TAG", t.toString());
                // Dismissed on network failure too, so the dialog closes whichever way the request
                // ends.
                loadDialog.DismissDialog();
            }
        });
    }
}
