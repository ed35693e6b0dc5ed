package com.selrelio.atmjjw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The user notice (agreement) dialog. The player's answer is kept in the "notice" preferences;
 * agree is 0 until the player has agreed once.
 */
public class GameNotice {
    private static final String PREFS = "notice";
    private static final String KEY_AGREE = "agree";
    public static int agree = 0;
    private final Activity activity;

    public GameNotice(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the stored answer; with no activity yet it keeps the current value.
     */
    public static void readRMS() {
        if (MainActivityrt.me == null) {
            return;
        }
        agree = MainActivityrt.me.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_AGREE, 0);
    }

    private static void writeRMS(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_AGREE, agree);
        editor.commit();
    }

    /**
     * Shows the notice. Agreeing stores agree = 1; declining only closes it, so it is shown again
     * on the next start.
     */
    public void advance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户须知");
        builder.setMessage("请阅读并同意用户协议与隐私政策后继续游戏。");
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                agree = 1;
                writeRMS(activity);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
