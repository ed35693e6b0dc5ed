// Stand-in for the outside billing, ads and login SDK com.sg.game (not to be had here).
// It answers as a device with no carrier billing and no ad network: every purchase is unpaid,
// no ad is shown or clicked, no server config is set. Only a test's own call of answerPaid
// makes pay answer paid, and only its own call of answerConfig sets a server config value.
package com.sg.game.unity;

import android.app.Activity;
import android.content.Intent;

import com.sg.game.pay.UnityAdCallback;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityInitCallback;
import com.sg.game.pay.UnityLoginCallback;
import com.sg.game.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class SGUnity {
    private static boolean paid;
    private static final Map<String, String> config = new HashMap<>();

    public SGUnity(Activity activity, UnityInitCallback callback) {
        callback.success();
    }

    /** For tests only: makes the next purchases answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** For tests only: makes getConfig(key) answer value (null: unset again). */
    public static void answerConfig(String key, String value) {
        config.put(key, value);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void init() {
    }

    public void login(UnityLoginCallback callback) {
        callback.loginFinish();
    }

    public void moreGame() {
    }

    public void pause() {
    }

    /** The channel's name; no carrier here. */
    public String getName() {
        return "";
    }

    /** -1: no carrier SIM. */
    public int getSimID() {
        return -1;
    }

    /** false: the SDK shows no exit dialog of its own. */
    public boolean exitGameShow() {
        return false;
    }

    /** No server config: every key is unset (unless a test set it with answerConfig). */
    public String getConfig(String key) {
        return config.get(key);
    }

    public int getSmall() {
        return 0;
    }

    /** No ad network. */
    public String getAdName() {
        return "none";
    }

    public void pay(int type, int goodId, UnityPayCallback callback) {
        if (paid) {
            callback.paySuccess(goodId);
        } else {
            callback.payFail(goodId, "no billing service");
        }
    }

    public void prePay(int goodId, Object info) {
    }

    public void resetPay() {
    }

    public void exitGame(UnityExitCallback callback) {
        callback.exit();
    }

    public void showAd(int type, Map<String, Object> info, UnityAdCallback callback) {
        if (callback != null) {
            callback.failed("no ad network");
        }
    }

    public void dismissAd(int type) {
    }
}
