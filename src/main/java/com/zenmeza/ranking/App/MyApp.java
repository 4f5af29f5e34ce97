/*
 * Application subclass that starts the app's process-wide services and turns float-button taps,
 * matching broadcasts, shake readings and double Home presses into job and OCR runs. onCreate
 * stores the static instance and context first, since later steps and other code read them through
 * getInstance and getContext. It then initialises the SDKs, the database helpers, the receivers
 * and the floating views. Tapping a floating view and broadcasting its tag as an action run the
 * same DoJobUtils method. EventBus delivers sensor readings, which a two-axis threshold with a
 * two-second gap turns into a screenshot-and-OCR run, and reply-state events, which recolour the
 * reply button.
 */
package com.zenmeza.ranking.App;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.bugly.Bugly;
import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.noticlibrary.SDK.NoticSDK;
import com.xiaoyi.ocrlibrary.OCRSDK;
import com.xiaoyi.sensorlibrary.Speed.SpeedSensorBean;
import com.yhao.floatwindow.FloatWindow;
import com.zenmeza.ranking.AD.SDK.ADSDK;
import com.zenmeza.ranking.Bean.IsReplyBean;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.ReplyBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssItemBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.SearchBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.SubTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ClickUtils;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.DoJobUtils;
import com.zenmeza.ranking.Util.OCRUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Set in onCreate; stays null until the framework creates the application.
     */
    private static MyApp instance;
    /**
     * Application context, held statically so code without its own Context can reach one through
     * getContext().
     */
    private static Context mContext;
    /**
     * Activities registered through addActivity, and exit() finishes each of them. There is no
     * duplicate check, so an activity added twice is finished twice.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Default display size in pixels, set once from onCreate by setWidthAndHeight.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Time of the last reading that crossed the shake threshold. A value of 0 means there has been
     * none yet, which lets the first shake fire at once.
     */
    private long mLastShakeTime;
    //记住第一次双击时间
    private long lastHomeTime = 0;

    private MyReceive mMyReceive;
    private Handler mHandler = new Handler();
    private HomeWatcherReceiver mHomeWatcherReceiver;

    /**
     * Image inside the floating reply view, kept so reply-state events can change its background.
     * It is null until initFloatView runs.
     */
    private ImageView mImgReply;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because the DataUtil lookups and SDK setup below reach the
        // context through getContext().
        instance = this;
        mContext = getApplicationContext();
        //首先关闭Android P的隐藏API警告弹窗
        closeAndroidPDialog();

        try {
            // Wrapped so that a failing ad SDK setup does not stop the rest of startup.
            ADSDK.getInstance().init(this, DataUtil.getTTAPPID(getContext()), DataUtil.getGDTAPPID(getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
        /***android 7.0**/
        reslovePorvideFile();
        /***Bugly**/
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        /***全局获取宽和高**/
        setWidthAndHeight();
        // Subscribes both onMessageEvent overloads. Registration comes before initFloatView, so
        // the reply handler has to tolerate a null mImgReply.
        EventBus.getDefault().register(this);
        /**OCR**/
        OCRSDK.getInstance().init(getApplicationContext());
        /*******数据库初始化********/
        SearchBeanSqlUtil.getInstance().initDbHelp(this);
        TargetBeanSqlUtil.getInstance().initDbHelp(this);
        SubTypeBeanSqlUtil.getInstance().initDbHelp(this);
        RssItemBeanSqlUtil.getInstance().initDbHelp(this);
        RssTypeBeanSqlUtil.getInstance().initDbHelp(this);
        NoteBeanSqlUtil.getInstance().initDbHelp(this);
        ReplyBeanSqlUtil.getInstance().initDbHelp(this);
        QuestionBeanSqlUtil.getInstance().initDbHelp(this);
        /***********监听Home键*************/
        startListenerHome();

        /***悬浮按钮广播****/
        setFilter();
        /***监听按键停止摇一摇****/
        setKeyListener();
        /***悬浮按钮****/
        initFloatView();
    }

    private void setKeyListener() {
        // Any key reported by EvenSDK gives a vibration and clears SDK.isRunning.
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyClickListener() {
            @Override
            public void onResult(KeyClickBean bean) {
                ClickUtils.onlyVibrate(getContext());
                //停止摇一摇
                SDK.isRunning = false;
            }
        });
    }

    private void setFilter() {
        IntentFilter filter = new IntentFilter();
        // These action strings match the FloatWindow tags in initFloatView, and MyReceive maps
        // each one to the same DoJobUtils method that the matching button's tap runs.
        filter.addAction("floatViewLib");
        filter.addAction("floatViewReply");
        filter.addAction("floatViewQuestion");
        mMyReceive = new MyReceive();
        registerAppReceiver(mMyReceive, filter);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Android 13 and above take an export flag, and RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts from reaching the receiver. Older versions lack that overload. Both receivers
        // go through here on the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    private class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "floatViewLib":
                    DoJobUtils.libMethod();
                    break;
                case "floatViewReply":
                    DoJobUtils.replyMethod();
                    break;
                case "floatViewQuestion":
                    DoJobUtils.questionMethod();
                    break;
            }
        }
    }

    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        // Reads the default display's reported height and width in pixels.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Cancels notifications 1690 and 1691, finishes the listed activities, unregisters MyReceive,
     * then ends the process. If any step throws, the later steps, including System.exit, are
     * skipped and only the stack trace is printed.
     */
    public void exit() {
        try {
            //取消通知
            NoticSDK.getInstance().cancelNotic(getContext(), 1690);
            NoticSDK.getInstance().cancelNotic(getContext(), 1691);
            for (Activity activity : activityList) {
                activity.finish();
            }
            unregisterReceiver(mMyReceive);
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds three floating buttons with FloatWindow, each tagged with the same string as its
     * broadcast action. A tap vibrates and then runs the matching DoJobUtils method, so tapping
     * and broadcasting behave alike.
     */
    private void initFloatView() {
        //懒人库
        View libView = View.inflate(this, R.layout.img_view_lib, null);
        libView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.onlyVibrate(getContext());
                DoJobUtils.libMethod();
            }
        });
        FloatWindow.with(getApplicationContext())
                .setView(libView)
                .setTag("floatViewLib")
                .setDesktopShow(true)
                .setMoveType(2)
                .build();
        //回帖
        View replyView = View.inflate(this, R.layout.img_view_reply, null);
        mImgReply = replyView.findViewById(R.id.id_img);
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.onlyVibrate(getContext());
                DoJobUtils.replyMethod();
            }
        });
        FloatWindow.with(getApplicationContext())
                .setView(replyView)
                .setTag("floatViewReply")
                .setDesktopShow(true)
                .setMoveType(2)
                .build();
        //提问
        View questionView = View.inflate(this, R.layout.img_view_question, null);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.onlyVibrate(getContext());
                DoJobUtils.questionMethod();
            }
        });
        FloatWindow.with(getApplicationContext())
                .setView(questionView)
                .setTag("floatViewQuestion")
                .setDesktopShow(true)
                .setMoveType(2)
                .build();
    }

    /**
     * Uses the red background while bean.isReply() is true and the normal float background
     * otherwise. Events are ignored until the reply view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsReplyBean bean) {
        if (mImgReply != null) {
            if (bean.isReply()) {
                mImgReply.setBackgroundResource(R.drawable.bg_float_red);
            } else {
                mImgReply.setBackgroundResource(R.drawable.bg_float);
            }
        }
    }

    /**
     * Reflection against framework internals. Each lookup has its own try, so a failure in the
     * first block still lets the second one run.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Setting mHiddenApiWarningShown to true on the current ActivityThread makes the
            // framework treat the hidden-API warning as already shown.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeedSensorBean speedSensorBean) {
        // The casts truncate toward zero, so 15.9 becomes 15 and would not exceed a threshold of
        // 15.
        int X = (int) speedSensorBean.getX();
        int Y = (int) speedSensorBean.getY();
        int Z = (int) speedSensorBean.getZ();

        X = Math.abs(X);
        Y = Math.abs(Y);
        Z = Math.abs(Z);
        int num = DataUtil.getShakeNum(this);
        // A shake needs at least two axes above the threshold. For example, num 15 with X -20, Y
        // 18 and Z 3 gives 20, 18 and 3; X and Y both exceed 15, so it counts. One strong axis
        // alone does not.
        if ((X > num && Y > num) || (X > num && Z > num) || (Z > num && Y > num)) {
            if (mLastShakeTime == 0) {
                doShakeMethod();
            } else {
                // Fires only if more than 2000 ms have passed since the last qualifying reading.
                if (System.currentTimeMillis() - mLastShakeTime > 2000) {
                    doShakeMethod();
                }
            }
            // Updated on every qualifying reading, whether it fired or not. Readings at 0, 1500
            // and 3000 ms therefore fire only at 0, because each later gap is 1500 ms.
            mLastShakeTime = System.currentTimeMillis();
        }
    }

    /**
     * Vibrates, plays the shake sound only when DataUtil.getShakeVoice allows it, then starts the
     * screenshot and OCR run.
     */
    private void doShakeMethod() {
        ClickUtils.onlyVibrate(this);
        //是否播放声音
        if (DataUtil.getShakeVoice(this)) {
            ClickUtils.shakeVoice(this);
        }
        OCRUtils.startCutAndOCR();
    }

    // <editor-fold desc="************************************Home键唤醒截图************************************">
    public void startListenerHome() {
        // Listens for the app's own OCR trigger action and for the system close-dialogs broadcast,
        // which is used to spot Home presses.
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction("com.xiaoyi.ranking_ocr");
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerAppReceiver(mHomeWatcherReceiver, homeFilter);
    }

    public void stopListenerHome() {
        // Also catches the exception unregisterReceiver throws when the receiver is not
        // registered, for example on a second call.
        try {
            if (mHomeWatcherReceiver != null) {
                unregisterReceiver(mHomeWatcherReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 双击事件
     */
    public void douBleClick() {
        try {
            // Presses more than 500 ms apart only record the time. A second press within 500 ms
            // runs the double-Home action. lastHomeTime starts at 0, so the first press always just
            // records.
            if (System.currentTimeMillis() - lastHomeTime > 500) {
                lastHomeTime = System.currentTimeMillis();
            } else {
                DataUtil.getDoubleHome(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 监听截图广播和Home键广播
     */
    private class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"; //点击Home键

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            // A broadcast with this action starts OCR directly, without the shake path's vibration
            // or its two-second gap.
            if (intentAction.equals("com.xiaoyi.ranking_ocr")) {
                OCRUtils.startCutAndOCR();
            } else if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {//侦听广播
                // Close-dialogs broadcasts also arrive for other reasons; only a reason of homekey
                // counts as a Home press.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    Log.i(HomeWatcherReceiver.class.getSimpleName(), "intentAction =" + intentAction);
                    //侦测到按下了Home键
                    douBleClick();//双击动作
                }
            }
        }
    }
    // </editor-fold>
}
