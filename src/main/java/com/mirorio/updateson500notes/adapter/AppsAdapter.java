/*
 * Binds a list of image entries to rows inflated from a layout and loads each picture with
 * Picasso. Tapping a picture opens SecondActivity with the entry's id under the extra key id,
 * which is the key SecondActivity reads to request the full image.
 */
package com.mirorio.updateson500notes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorio.updateson500notes.R;
import com.mirorio.updateson500notes.SecondActivity;
import com.mirorio.updateson500notes.model.AllImgs;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    Context c;
    List<AllImgs> images;
    private LayoutInflater inflater;

    public AppsAdapter(Context context, List<AllImgs> images) {
        this.c = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.all_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below keeps this row's entry; each bind replaces the
        // listener, so a recycled holder opens the entry it now shows.
        final AllImgs currentPost = images.get(position);
        // The site icon shows while loading and stays if the load fails.
        Picasso.with(c).load(currentPost.getImage_url()).placeholder(R.drawable.site_icon).error(R.drawable.site_icon).into(holder.app_icon1);

        holder.app_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.startActivity(new Intent(c, SecondActivity.class).putExtra("id", currentPost.getId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return (null == images ? 0 : images.size());
    }







    class ViewHolder extends RecyclerView.ViewHolder {

        TextView app_name1, app_rating1;
        ImageView app_icon1;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the image view is looked up here.
            app_icon1 = (ImageView) itemView.findViewById(R.id.img_adp);


        }


    }
}
