/*
 * Builds one tappable ImageView per entry of Page5's image array inside facts_list; each tap
 * starts Page5 with that image's index as the "id" extra.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The facts screen: lists Page5's images, and a tap opens Page5 at the tapped one.
 */
public class Page4 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page4);

        LinearLayout list = (LinearLayout) findViewById(R.id.facts_list);
        // A Page5 object is created only to read its image array field; it is not started here.
        int[] image_array = new Page5().image_array;
        for (int i = 0; i < image_array.length; i++) {
            // A final copy gives each listener its own index, so tapping the third image sends id
            // 2.
            final int index = i;
            ImageView image = new ImageView(this);
            image.setImageResource(image_array[i]);
            image.setAdjustViewBounds(true);
            image.setPadding(8, 8, 8, 8);
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), Page5.class).putExtra("id", index));
                }
            });
            list.addView(image);
        }
    }
}
