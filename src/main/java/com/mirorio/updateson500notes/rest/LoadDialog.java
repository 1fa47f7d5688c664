/*
 * Wraps one themed, title-less dialog. When online it shows a spinner until DismissDialog is
 * called; when offline it shows a no-internet layout that the user can also close by tapping its
 * cdd view.
 */
package com.mirorio.updateson500notes.rest;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorio.updateson500notes.R;

import belvinex.categoryappwall.MMSDK.AppStatus;

public class LoadDialog {
    Dialog dialog;
    ProgressBar progressBar;

    /**
     * Must run before DismissDialog, because dialog is null until it does.
     */
    public void ShowDialog(Context context) {

        dialog = new Dialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Connectivity is checked once, when the dialog is shown; the layout does not change if
        // the network comes back later.
        if (AppStatus.getInstance(context).isOnline()) {
            dialog.setContentView(R.layout.loading_dialog);
            progressBar = (ProgressBar) dialog.findViewById(R.id.main_progress);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            dialog.setContentView(R.layout.no_internet);
            TextView textView = (TextView) dialog.findViewById(R.id.cdd);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * Closes whichever layout ShowDialog chose; SecondActivity calls it from both request
     * callbacks.
     */
    public void DismissDialog() {
        dialog.dismiss();
    }
}
