/*
 * Shows a list of remote images as RecyclerView rows that are built in code rather than inflated
 * from a layout. The constructor records the screen size once. onCreateViewHolder then picks the
 * row height and margins from the screen height and stores the layout params and the row container
 * in fields. The ViewHolder constructor reads those fields, so a holder may only be created from
 * there. Each bind starts a DownloadImageTask, which shows the row's spinner, fetches and decodes
 * the image off the main thread, then hides the spinner and shows the bitmap.
 */
package belvinex.categoryappwall.MMSDK.ExitAppWall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import belvinex.categoryappwall.MMSDK.HomeValue;

public class ExitAppWallAdapter extends RecyclerView.Adapter<ExitAppWallAdapter.ViewHolder> {

    private List<HomeValue> homeList;
    private LayoutInflater inflater;
    /**
     * cv holds the row container of the holder being created; it is reassigned on each
     * onCreateViewHolder call and read by the ViewHolder constructor that follows.
     */
    Activity c;
    LinearLayout cv;
    HomeValue currentPost;
    /**
     * Replaced on each onCreateViewHolder call and read by the ViewHolder built right after, so
     * each holder gets its own fresh instances.
     */
    LinearLayout.LayoutParams paramsm, paramsmImg;
    /**
     * Screen size in pixels, read once in the constructor; only height chooses the row layout.
     */
    int width, height;
    RelativeLayout.LayoutParams pbparams;
    String Appname;

    public ExitAppWallAdapter(Activity context,
                              List<HomeValue> homeList) {
        this.c = context;
        // getSize reports the usable display area in pixels, which can leave out system
        // decorations, so height may be smaller than the panel's full resolution.
        Display display = c.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        this.homeList = homeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ExitAppWallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        cv = new LinearLayout(c);
        // Buckets by screen height: up to 900 px, rows wrap their content with 5 px side margins;
        // 901 to 1280 gives a 350 px row; 1281 to 1920 gives 550 px; taller screens wrap content
        // with 12 px margins. For example, a height of 1794 lands in the third bucket, so each row
        // is 550 px high.
        if (height <= 900) {
            paramsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsm.setMargins(5, 5, 5, 0);
            pbparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paramsmImg.setMargins(0, 0, 0, 0);
        } else if (height > 900 && height <= 1280) {
            paramsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 350);
            paramsm.setMargins(8, 5, 8, 0);
            pbparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paramsmImg.setMargins(0, 0, 0, 0);
        } else if (height > 1280 && height <= 1920) {
            paramsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 550);
            paramsm.setMargins(12, 5, 12, 0);
            pbparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paramsmImg.setMargins(0, 0, 0, 0);
        } else {
            paramsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsm.setMargins(12, 5, 12, 0);
            pbparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paramsmImg.setMargins(0, 0, 0, 0);
        }

        paramsm.gravity = Gravity.CENTER_VERTICAL;

        cv.setClickable(true);
        cv.setFocusable(true);
        cv.setLayoutParams(paramsm);
        // The ViewHolder constructor adds its children to the field cv, so cv must already hold
        // this new row at this point.
        return new ViewHolder(cv);
    }

    /**
     * Builds the row tree: a vertical LinearLayout holding a RelativeLayout with the spinner and
     * image, followed by an empty bottom-aligned RelativeLayout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ProgressBar pb;

        /**
         * Created before the constructor body runs, from the adapter's activity; onBindViewHolder
         * tags it with the row position.
         */
        LinearLayout linearLayout = new LinearLayout(c);

        public ViewHolder(View itemView) {
            super(itemView);


            LinearLayout.LayoutParams paramsml = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            linearLayout.setOrientation(LinearLayout.VERTICAL);

            paramsml.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(paramsml);

            RelativeLayout rl = new RelativeLayout(c);
            RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            r1params.addRule(RelativeLayout.RIGHT_OF);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);
            rl.setLayoutParams(r1params);

            pb = new ProgressBar(c);
            // Centers the spinner in rl; pbparams is the fresh instance from the
            // onCreateViewHolder call that made this holder.
            pbparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            pb.setLayoutParams(pbparams);

            imageView = new ImageView(c);
            paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(paramsmImg);


            // The spinner is added first, so the image is drawn over it once loaded.
            rl.addView(pb);
            rl.addView(imageView);


            RelativeLayout relativeLayout = new RelativeLayout(c);
            RelativeLayout.LayoutParams paramsmlRel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            paramsmlRel.setMargins(0, 0, 0, 9);
            paramsmlRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(paramsmlRel);

            linearLayout.addView(rl);
            linearLayout.addView(relativeLayout);

            // Attaches to the adapter field cv, which is the same view passed in as itemView
            // because onCreateViewHolder set both.
            cv.addView(linearLayout);


        }
    }


    @Override
    public void onBindViewHolder(final ExitAppWallAdapter.ViewHolder holder, final int position) {
        // Each bind starts a new download, even when a recycled holder shows the same image again;
        // the task hides the spinner and replaces the image when it completes.
        currentPost = homeList.get(position);
        holder.imageView.setTag(currentPost.getImage());
        holder.linearLayout.setTag(position);
        holder.imageView.setTag(position);
        new DownloadImageTask(holder.imageView, holder.pb).execute(homeList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return (null == homeList ? 0 : homeList.size());
    }

    /**
     * Loads one image URL into one ImageView. It is created on the main thread, so the spinner is
     * visible from construction until onPostExecute.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        ProgressBar pb;

        public DownloadImageTask(ImageView bmImage, ProgressBar pb) {
            this.bmImage = bmImage;
            this.pb = pb;
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; a null result clears the image instead of leaving the old
            // one.
            pb.setVisibility(View.GONE);
            bmImage.setImageBitmap(result);
        }
    }


}
