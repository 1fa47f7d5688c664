/*
 * Downloads a JSON array of promoted apps for one category on a background thread and shows them
 * through ExitAppWallAdapter. layout_recycle builds the RecyclerView and stores it in the shared
 * field. GeneralAppWall or ReligiousAppWall starts a LoadAppWall task, and its onPostExecute sets
 * the adapter on that field, so layout_recycle must be called before the task finishes.
 */
package belvinex.categoryappwall.MMSDK.StartAppWall;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import belvinex.categoryappwall.MMSDK.ExitAppWall.ExitAppWallAdapter;
import belvinex.categoryappwall.MMSDK.HomeValue;

/**
 * Fetches one category's promoted apps from the app-wall server and lists them in the
 * RecyclerView that layout_recycle hands to the screen.
 */
public class CategoryStartAppWall {

    /**
     * The app-wall server; the category name is appended to it.
     */
    public static String WALL_URL = "http://localhost:8080/appwall/";

    /**
     * Set by layout_recycle and read on the UI thread in onPostExecute; a later layout_recycle
     * call sends results to the new list.
     */
    RecyclerView recyclerView;

    public void GeneralAppWall(Activity activity) {
        new LoadAppWall(activity).execute(WALL_URL + "general");
    }

    public void ReligiousAppWall(Activity activity) {
        new LoadAppWall(activity).execute(WALL_URL + "religious");
    }

    public LinearLayout layout_recycle(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        layout.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private class LoadAppWall extends AsyncTask<String, Void, List<HomeValue>> {
        Activity activity;

        LoadAppWall(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected List<HomeValue> doInBackground(String... urls) {
            List<HomeValue> homeList = new ArrayList<>();
            try (InputStream in = new URL(urls[0]).openStream()) {
                // The \\A delimiter makes next() return the whole body as one token; an empty body
                // throws there and ends in the catch with an empty list.
                JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < apps.length(); i++) {
                    homeList.add(new HomeValue(apps.getJSONObject(i).getString("image")));
                }
            } catch (Exception e) {
                // Any failure is only logged, and items parsed before it stay in the list, so a
                // bad third entry still yields two apps.
                Log.e("CategoryStartAppWall", e.toString());
            }
            return homeList;
        }

        @Override
        protected void onPostExecute(List<HomeValue> homeList) {
            recyclerView.setAdapter(new ExitAppWallAdapter(activity, homeList));
        }
    }
}
