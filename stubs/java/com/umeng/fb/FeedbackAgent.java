/* Stand-in for the feedback service: the player types feedback in a dialog; with no server, it is recorded to the Android log. */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        final EditText text = new EditText(context);
        new AlertDialog.Builder(context).setTitle("Feedback").setView(text)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.i("FeedbackAgent", "feedback: " + text.getText());
                    }
                }).setNegativeButton("Cancel", null).show();
    }
}
