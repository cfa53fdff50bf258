/*
 * Base activity for the game. On create it registers itself with NativeUtils and builds a feedback
 * agent. It also offers two confirmation dialogs whose buttons call NativeUtils. The tests show
 * NativeUtils.showGiveMe5 and sendClose reaching these dialogs.
 */
package com.galdanex.ClashOfHeroes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.fb.FeedbackAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UtilActivity extends Cocos2dxActivity {

    /**
     * Stays null until onCreate runs, so nothing may use it before the activity is created.
     */
    public FeedbackAgent agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the engine activity's view and context are already set;
        // the test reads NativeUtils.app and expects this activity.
        NativeUtils.configure(this);
        agent = new FeedbackAgent(this);
    }

    public void makeGradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("RATE US");
        builder.setMessage("Enjoying the game? Please give us 5 stars!");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                NativeUtils.openUrl("market://details?id=" + getPackageName());
                NativeUtils.nativeGiveMe5();
            }
        });
        // A null listener means the button only dismisses the dialog and calls nothing in
        // NativeUtils.
        builder.setNegativeButton("No, thanks", null);

        builder.create().show();
    }

    public void makeExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("EXIT");
        builder.setMessage("Do you want to exit the game?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                NativeUtils.nativecloseApp();
            }
        });
        // Unlike the rating dialog, cancelling here calls NativeUtils too, so it learns that the
        // exit was refused.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                NativeUtils.nativecancleCloseApp();
            }
        });

        builder.create().show();
    }
}
