/*
 * Hosts the libGDX game GMain inside an Android activity, forwards its lifecycle callbacks to the
 * SGUnity SDK, and shows native dialogs when game code asks for them. Game code calls the static
 * getDialog(what), which posts a message to diloghandler on the UI thread, and handleMessage then
 * opens the about, send, toast, activation-code or nickname dialog. The static field me holds the
 * current activity and is set in onCreate, so every static helper here depends on onCreate having
 * run first. The static flags isOnRestart (set in onStop) and finished (set in onDestroy) outlive
 * an instance within one process and decide whether onCreate resumes, relaunches or builds the
 * game view.
 */
package com.selrelio.atmjjw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.RankUpScreen;
import com.selrelio.ultramanfly.myUi.WorldRankList;
import com.sg.game.pay.UnityInitCallback;
import com.sg.game.pay.UnityLoginCallback;
import com.sg.game.unity.SGUnity;
import com.sg.ld2018.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivityrt extends AndroidApplication {
    /**
     * Current activity instance, used by the static helpers and dialog callbacks as their Context;
     * it is null until onCreate reaches its normal branch.
     */
    static MainActivityrt me;
    public static String songgeChannel = "";
    /**
     * Set by onStop and read by the next onCreate in the same process; because it is static, it
     * survives the activity instance that set it.
     */
    static boolean isOnRestart = false;
    static boolean finished = false;
    static Toast toast;
    static boolean isClickBlack = true;
    static int simId = -1;
    static boolean isHaveDx;
    private static boolean isSend = false;
    NoticeDilog noticeDilog;
    public static FrameLayout blank;
    public static SGUnity unity;

    /**
     * Opens the given URL with an ACTION_VIEW intent started from me, so it works only after
     * onCreate has assigned me.
     */
    public static void IntentUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        me.startActivity(intent);
    }
    /**
     * Created on the main thread together with the activity, so it is bound to the main looper,
     * and messages posted from the game thread run their dialogs on the UI thread.
     */
    Handler diloghandler = new Handler() {
        // Nickname dialog (what == 7), pre-filled with a name from GetName.getName() and not
        // cancelable, so the user leaves only through one of its two buttons.
        private void setName() {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    MainActivityrt.me);
            builder.setTitle("请输入昵称：");
            final EditText editText = new EditText(me);
            editText.setText(GetName.getName());
            builder.setCancelable(false);
            builder.setView(editText);

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {

                    Field field = null;
                    try {
                        // mShowing is read from the superclass of the dialog's runtime class;
                        // while it is false, the automatic dismiss that follows a button click
                        // does nothing, so the dialog stays open for a retry.
                        field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        //将mShowing变量设为false，表示对话框已关闭
                        field.set(dialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String temp = editText.getText().toString().trim();
                    if (temp.equals("") || temp == null) {
                        Toast.makeText(me, "请输入名称",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only ASCII digits and letters are accepted: "abc12" passes, while "abc_1"
                    // stops at '_' and leaves the dialog open.
                    for (int i = 0; i < temp.length(); i++) {
                        char c = temp.charAt(i);
                        if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                            Toast.makeText(me, "名称不合法",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Eleven characters is the upper bound: "abcdefghijk" (11) is saved, while
                    // "abcdefghijkl" (12) shows the too-long toast and, with mShowing still false,
                    // keeps the dialog up.
                    if (temp.length() > 11) {
                        Toast.makeText(me, "名称过长。",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 恢复mShowing，使对话框可以关闭
                        field.setAccessible(true);
                        try {
                            field.set(dialog, true);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // The name is stored and persisted with GRecord.writeRecord before
                        // refreshing whichever ranking screen is live; WorldRankList takes
                        // precedence if both exist.
                        GPlayData.setUserName(temp);
                        dialog.dismiss();
                        GRecord.writeRecord(0, null);
                        if (WorldRankList.me != null) {
                            WorldRankList.me.init();
                        } else if (RankUpScreen.me != null) {
                            RankUpScreen.me.init();
                        }
                    }
                }
            });
            // The random-name button also clears mShowing, so pressing it only replaces the text
            // and never closes the dialog.
            builder.setNegativeButton("随机取名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        //将mShowing变量设为false，表示对话框已关闭
                        field.set(dialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editText.setText(GetName.getName());
                }
            });
            builder.create();
            builder.show();
        }


        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Codes 0, 1 and 3 all open the about box, 2 the send confirmation, 4 the exit dialog,
            // 5 a toast, 6 the activation-code prompt and 7 the nickname prompt; any other value
            // does nothing.
            if (msg.what == 0) {
                about();
            }
            if (msg.what == 1) {
                about();
            }

            if (msg.what == 2) {
                send();
            }
            if (msg.what == 3) {
                about();
            }
            if (msg.what == 4) {
                exitDialog();
            }
            if (msg.what == 5) {
                Toast();
            }
            if (msg.what == 6) {
                getActivitionCode();
            }
            if (msg.what == 7) {
                setName();
            }
        }
    };

    protected static void help() {
    }

    public static void exitDialog() {
    }

    /**
     * Confirmation box in which only the positive button reports success through
     * GMessage.sendSuccess; the negative button does nothing itself and the dialog closes through
     * the builder's default button handling.
     */
    protected static void send() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setMessage("确定发送？");
        builder.setTitle("发送框");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GMessage.sendSuccess();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Cancels the previous toast before showing a new one, so rapid calls replace the message
     * instead of queueing; the text and duration come from the static fields of NoticeDilog.
     */
    public static void Toast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(me, NoticeDilog.toastInfo,
                NoticeDilog.time);
        toast.show();
    }

    public static void TDPost(int i) {
    }

    public static void about() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setMessage("开发商:示例网络科技有限公司" + "\n" + "客服电话:000-00000000" + "\n" + "客服邮箱：service@support.example");
        builder.setTitle("关于");
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Returns true when the app's own package name appears in the list of installed packages.
     */
    private static boolean checkApplication() {
        Context context = MainActivityrt.me;
        String packageName = context.getApplicationInfo().packageName;
        for (PackageInfo info : ((Activity) context).getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the SIM state is READY; any exception while reading it yields false.
     */
    private static boolean checkSim() {
        try {
            return TelephonyManager.SIM_STATE_READY == ((TelephonyManager) me
                    .getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the game notice two seconds later, and only when the stored agree value is 0.
     */
    public static void toText() {
        GameNotice.readRMS();
        if (GameNotice.agree == 0) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread has no looper of its own, so one is prepared before
                    // GameNotice runs; Looper.loop then keeps that timer thread serving it.
                    Looper.prepare();
                    new GameNotice(MainActivityrt.me).advance();
                    Looper.loop();
                }
            }, 2000L);
        }
    }

    /**
     * The only entry point from game code to the dialogs: it wraps the code in a Message, and
     * handleMessage picks the dialog on the UI thread.
     */
    public static void getDialog(int what) {
        me.diloghandler.sendMessage(me.diloghandler.obtainMessage(what));
    }

    public static void getDialog(int what, String content) {
    }


    public static void moreGame() {
    }

    public static String getSonggeChannel() {
        return songgeChannel;
    }

    /**
     * Loads songgeChannel.txt through GRes as a properties file and returns its songgeChannel
     * entry, which is null if the key is missing or loading failed; the stream is closed in the
     * finally block either way.
     */
    public static String getChannel() {
        System.out.println("MainActivity.getChannel()");
        FileHandle fileHandle= GRes.openFileHandle("songgeChannel.txt");
        InputStream stream=fileHandle.read();
        Log.i("zx", "ReadConfig.readConfig()"+stream);
        Properties properties = new Properties();
        try {
            properties.load(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return properties.getProperty("songgeChannel");
    }

    void initTD() {
    }

    private void initSimIdAtIMSI() {
        if (isSend) {
            ChargingConfig.xinshou_gift=true;
        } else
            ChargingConfig.xinshou_gift=true;
    }

    private void initChargingConfig(){
    }

    void init() {
        ChargingConfig.isSiWang = true;
        initSimIdAtIMSI();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new instance created after onStop in the same process finishes at once and goes
        // through onRestart instead of building a second game view.
        if (isOnRestart) {
            System.out.println("=======onCreate_onRestart======");
            isOnRestart = false;
            finish();
            onRestart();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // onDestroy sets this flag. When the activity is created again in the same process, the
        // game is launched anew and System.exit ends this process instead of reusing the static
        // state.
        if (finished) {
            finished = false;
            // 重新启动游戏
            Intent re = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            startActivity(re);
            System.exit(0);
        } else {
            // The order matters: me must be set before NoticeDilog and the version lookups use it,
            // and GMain.dialog must hold the notice object before getVersion is read through it.
            super.onCreate(savedInstanceState);

            me = this;
            initChargingConfig();
            noticeDilog = new NoticeDilog();
            GMain.dialog = noticeDilog;

            AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
            try {
                MainMenuScreen.version = GMain.dialog.getVersion();
                getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The SDK is constructed, then given onCreate, init and login in that order before the
            // game view exists; both callbacks are empty, so the outcome does not change startup.
            unity = new SGUnity(this, new UnityInitCallback() {

                @Override
                public void success() {

                }

                @Override
                public void fail(String message) {

                }
            });

            unity.onCreate();
            unity.init();
            unity.login(new UnityLoginCallback() {

                @Override
                public void loginFinish() {

                }
            });
            // Default version, kept only if the package lookup below throws NameNotFoundException.
            GameMain.version = "1.0.0";
            try {
                PackageInfo pi = (PackageInfo) me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
                GameMain.version = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            noticeDilog.initSDK();
            // The game view sits at the bottom of a FrameLayout so that other Android views, such
            // as blank, can be layered over it.
            View gameView = initializeForView(new GMain(), cfg);

            FrameLayout gameLayout = new FrameLayout(this); // 建立FrameLayout,以便在游戏画面上显示其它控件或文字
            gameLayout.addView(gameView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            blank = new FrameLayout(this);
            // blank has zero height and a top margin of screen height minus 54 dp, which pins it
            // at the bottom edge: at density 3.0, 54 dp is 162 px, so on a 1920 px screen the top
            // margin is 1758.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);

            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHight = getWindowManager().getDefaultDisplay().getHeight();
            int areaHight=dp2px(this,54);
            params.setMargins(0, screenHight - areaHight, 0, dp2px(this, 54));
            blank.setLayoutParams(params);
            gameLayout.addView(blank);
            setContentView(gameLayout);// 设置游戏显示


            getWindow().getDecorView().setSystemUiVisibility(0x0404);
            // From API 28, the window may extend into a display cutout along the short edges.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(layoutParams);
            }

            // The app name from resources is copied into ChargingConfig for code that has no
            // Context.
            ChargingConfig.game_name=getString(R.string.app_name);
        }
    }
    /**
     * Rounds to the nearest pixel: 54 dp at density 2.625 gives 141.75 + 0.5 = 142.25, truncated
     * to 142.
     */
    private int dp2px(Context context,float dpValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale+0.5f);
    }
    /**
     * Reads a static boolean field named "b" from a class by reflection; if the class or field
     * cannot be found, b stays false. isSend changes, and a line is logged, only when the value
     * read differs from the stored one.
     */
    public void loopGetSendStaus(int i) throws Exception {
        Class clazz = null;
        Boolean b = false;
        try {
            clazz = Class.forName("mm.sms.purchasesdk.e");

            Field field = clazz.getDeclaredField("b");
            field.setAccessible(true);
            b = (Boolean) field.get(null);
        } catch (Exception e) {

        }
        if (isSend != b) {
            isSend = b;
            System.out.println(b + " #############################  "
                    + isSend);
        }
    }

    /**
     * Activation-code prompt (what == 6); unlike the nickname dialog, it does not touch mShowing,
     * so the automatic dismiss after the click still closes the dialog once a rejection toast has
     * been shown.
     */
    public void getActivitionCode() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivityrt.me);
        builder.setTitle("请输入激活码：");
        final EditText editText = new EditText(me);
        builder.setCancelable(false);
        builder.setView(editText);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String temp = editText.getText().toString().trim();
                if (temp.equals("") || temp == null) {
                    Toast.makeText(me, "请输入激活码！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // checkNum returns a negative number for an invalid code; a valid number is first
                // checked against codes already redeemed, and its remainder modulo 5 picks the
                // message, so 7 (7 % 5 == 2) shows the first reward text and 8 shows the second.
                int tempNum = GSecretUtil.checkNum(temp);
                if (tempNum < 0) {
                    Toast.makeText(me, "激活码不正确！",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (GSecretUtil.isGiftGet(tempNum)) {
                    Toast.makeText(me, "激活码已兑换！",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (tempNum % 5 == 2){
                    Toast.makeText(me, "兑换成功！获得必杀X2护盾X2宝石X9776",
                            Toast.LENGTH_SHORT).show();
                    getDuihuanLibao();
                } else{
                    Toast.makeText(me, "兑换成功！获得必杀X1护盾X1宝石X4888",
                            Toast.LENGTH_SHORT).show();
                }
                // Marking the code as redeemed comes before writeRecord, so the redeemed state and
                // the new item counts are persisted in the same record write.
                GSecretUtil.setGiftGet(tempNum);
                GSound.playSound("planebigtosmall.ogg");
                getDuihuanLibao();

                GRecord.writeRecord(0, null);
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Each call adds one bomb, one shield and 4888 crystals by reading each count from GPlayData
     * and writing it back.
     */
    void getDuihuanLibao() {
        int bomb = GPlayData.getBomb();
        GPlayData.setBomb(bomb + 1);
        int shield = GPlayData.getShield();
        GPlayData.setShield(shield + 1);
        GPlayData.addCrystal(4888);
    }

    /**
     * Returns the index (0 to 2) of the first group whose prefix starts the subscriber ID, or -1
     * when the ID is null or matches no group; an ID starting "46003" matches group 1.
     */
    int getOperatorId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI == null)
            return -1;
        String[][] IMSIs = new String[][]{new String[]{"46000", "46002", "46007", "898600"},
                new String[]{"46003", "46005"},
                new String[]{"46001", "46006", "46009"}};
        for (int i = 0; i < IMSIs.length; i++) {
            for (int j = 0; j < IMSIs[i].length; j++) {
                if (IMSI.startsWith(IMSIs[i][j]))
                    return i;
            }
        }
        return -1;
    }

    public void kefu() {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:00000000000"));
        me.startActivity(intent);
    }

    /**
     * Besides forwarding to the SDK, this marks the process so that a later onCreate treats the
     * new instance as a restart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unity.onStop();
        isOnRestart = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        unity.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        unity.onRestart();
    }

    @Override
    protected void onPause() {
        // Unlike the other callbacks, pause reaches the SDK before the superclass call.
        unity.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // When isClickBlack is false, GMessage.fail is reported before the activity resumes.
        if (!isClickBlack){
            GMessage.fail();
        }
        super.onResume();
        unity.onResume();


    }

    @Override
    protected void onDestroy() {
        // Setting finished before teardown makes the next onCreate in this process relaunch the
        // app and exit.
        finished = true;
        super.onDestroy();
        unity.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unity.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of key code 4 and consumes it in every case; held repeats
        // and other keys go to the superclass.
        if (keyCode == 4
                && event.getRepeatCount() == 0) {
            // AppUtil.checkInfo runs on every such press unless the SDK reports its name as
            // "baidu", including presses that are then ignored.
            if (!"baidu".equals(unity.getName())) {
                AppUtil.checkInfo(me);
            }
            // During play, or while KaiJi.downBack is false, the press is swallowed and no exit
            // dialog appears.
            if (CommonUtils.isInGameScreen()
                    || !KaiJi.downBack) {
                return true;
            }
            // GameMain.isExit picks between the exit flow of NoticeDilog and the game's own exit
            // dialog.
            if (GameMain.isExit) {
                noticeDilog.exit();
            } else {
                GUITools.exitDialog(0);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The body is empty, so a back event that reaches this method does not finish the activity.
     */
    @Override
    public void onBackPressed() {

    }

}
