/*
 * Fetches a list of items through Retrofit and shows them in a two-column vertical grid. onCreate
 * shows the loading dialog, configures the RecyclerView, then calls Updates. The asynchronous
 * callback of Updates dismisses the dialog on every outcome, and attaches an adapter only when a
 * body with a non-empty list arrives.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.mirorio.updateson500notes.adapter.AppsAdapter;
import com.mirorio.updateson500notes.listener.RecyclerClickListener;
import com.mirorio.updateson500notes.listener.RecyclerTouchListener;
import com.mirorio.updateson500notes.model.AllImgs;
import com.mirorio.updateson500notes.model.AllImgsResponse;
import com.mirorio.updateson500notes.rest.ApiClient;
import com.mirorio.updateson500notes.rest.ApiInterface;
import com.mirorio.updateson500notes.rest.LoadDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists items fetched from the REST service in a two-column grid; a loading dialog stays up until
 * the request ends.
 */
public class MainActivity extends Activity {

    RecyclerView recyclerView;
    AppsAdapter appsAdapter;
    /**
     * A single instance, shown in onCreate and dismissed by whichever callback runs.
     */
    LoadDialog loadDialog =new LoadDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Shown before the request starts; dismissed when it ends.
        loadDialog.ShowDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);
        recyclerView.setFocusable(true);
        recyclerView.setLongClickable(true);
        // Two spans, vertical, not reversed: items fill row by row, e.g. positions 0 and 1 on the
        // first row, 2 and 3 on the second.
        GridLayoutManager gridLayoutManagerVertical = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManagerVertical);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {
            }
        }));

        Updates();

    }

    void Updates(){

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the views can be touched in them.
        final Call<AllImgsResponse> call = ApiClient.createService(ApiInterface.class).GetImages("YOUR_API_KEY");

        call.enqueue(new Callback<AllImgsResponse>() {
            @Override
            public void onResponse(final Call<AllImgsResponse> call, final Response<AllImgsResponse> response) {
                loadDialog.DismissDialog();
                // error responses carry no body
                if (response.body() == null) {
                    // No body: the grid stays empty.
                    return;
                }
                List<AllImgs> images = response.body().getImages();

                // An empty list also leaves the grid empty.
                if(images.size()>0){
                    // This is the only place an adapter is set, so the grid has no adapter until a
                    // non-empty list arrives.
                    appsAdapter = new AppsAdapter(MainActivity.this,images);
                    recyclerView.setAdapter(appsAdapter);
                }
            }

            @Override
            public void onFailure(final Call<AllImgsResponse> call, final Throwable t) {
                // Network or conversion failures end here, with the grid left empty and the dialog
                // closed.
                Log.e("TAG", t.toString());
                loadDialog.DismissDialog();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
