/*
 * Single entry point for splash ads. init starts the TouTiao and GDT SDKs, and requestPermission
 * asks for phone-state and storage permissions through Acp. showAD opens one of two splash
 * activities, alternating between them through a flag persisted by DataUtil, and chosADShow chains
 * these steps and reports the end through OnADFinishListener. The listener given to showAD is kept
 * in the static mOnADResultListener, which the TouTiao splash screen reads when it closes, so a
 * later showAD call replaces it for any screen still open.
 */
package com.zenmeza.ranking.AD.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qq.e.comm.managers.GDTADManager;
import com.zenmeza.ranking.AD.GDT.GdtSplashActivity01;
import com.zenmeza.ranking.AD.TouTiao.TTAdManagerHolder;
import com.zenmeza.ranking.AD.TouTiao.TouTiaoSplashActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.LogUtil;

import java.util.List;

/**
 * 广告SDK入口
 */
public class ADSDK {
    private static final String TAG = "ADSDK";
    // 广点通APPID
    public static String GDT_APPID = "YOUR_GDT_APP_ID";
    //广点通开屏
    public static String GDT_Splash_ID01 = "YOUR_GDT_SPLASH_ID";

    // 头条APPID
    public static String TouTiao_APPID = "YOUR_TOUTIAO_APP_ID";
    //头条开屏
    public static String TouTiao_Splash_ID01 = "YOUR_TOUTIAO_SPLASH_ID";

    //广告接口
    public static OnADResultListener mOnADResultListener;
    /**
     * Holds the intent most recently built by showAD; it is rebuilt on each call.
     */
    private Intent mIntent;

    //单例模式
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * 初始化广告SDK
     */
    public void init(Context context, String TouTiaoID, String GDTID) {
        // TouTiao is initialised first and GDT in the finally block, so a TouTiao failure is
        // printed and swallowed without skipping GDT; a GDT failure is swallowed too, so callers
        // get no sign that either SDK failed to start.
        try {
            TTAdManagerHolder.init(context, TouTiaoID);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                GDTADManager.getInstance().initWith(context, GDTID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告申请权限
     *
     * @param context
     * @param onADPermissionListener
     */
    public void requestPermission(Context context, final OnADPermissionListener onADPermissionListener) {
        // Requests a fixed set of permissions. The listener gets true from onGranted and false
        // with a fixed message from onDenied, and the list of denied permissions is not passed on.
        // A null listener is allowed and is simply not called.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onADPermissionListener != null) {
                            onADPermissionListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onADPermissionListener != null) {
                            onADPermissionListener.result(false, "缺少必要权限！");
                        }
                    }
                });
    }

    /**
     * 广告申请权限
     *
     * @param context
     * @param onADPermissionListener
     */
    public void requestPermissionByuser(Context context, final OnADPermissionListener onADPermissionListener, String... permissions) {
        // Same flow as requestPermission but with caller-chosen permissions; the denied list in
        // onDenied shadows the varargs parameter and is not forwarded.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onADPermissionListener != null) {
                            onADPermissionListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onADPermissionListener != null) {
                            onADPermissionListener.result(false, "缺少必要权限！");
                        }
                    }
                });
    }

    /**
     * 展示廣告
     *
     * @param context
     */
    public void showAD(Context context, OnADResultListener onADResultListener) {
        // The listener is stored before either activity starts because the TouTiao splash reads it
        // from this static field when it closes. The persisted TT flag picks the screen and is
        // flipped every time: with the flag true this call opens the TouTiao splash and stores
        // false, so the next call opens the GDT splash and stores true.
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型：头条开屏");
        if (DataUtil.getTT(MyApp.getContext())) {
            DataUtil.setTT(MyApp.getContext(), false);
            // 头条开屏
            mIntent = new Intent(context, TouTiaoSplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as the application context, which Android otherwise rejects.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else {
            DataUtil.setTT(MyApp.getContext(), true);
            // 广点通开屏
            mIntent = new Intent(context, GdtSplashActivity01.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }

    /**
     * 运行时候获取权限-选择广点通，和头条
     *
     * @param context
     * @param onADFinishListener
     */
    public void chosADShow(final Context context, final OnADFinishListener onADFinishListener) {
        // When DataUtil.isGDT is set, no permission is asked and no ad is shown; the finish
        // listener fires at once. Otherwise the chain is permission request, then showAD, then the
        // finish listener, which receives true on every path.
        if (DataUtil.isGDT) {
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
        } else {
            getInstance().requestPermission(context, new OnADPermissionListener() {
                @Override
                public void result(boolean isSuccess, String msg) {
                    // On denial no ad is shown and the finish listener fires at once.
                    if (isSuccess) {
                        getInstance().showAD(context, new OnADResultListener() {
                            @Override
                            public void result(boolean isSuccess, String msg1) {
                                LogUtil.d(TAG, "测试结果：" + isSuccess + "：" + msg1);
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(true);
                                }
                            }
                        });
                    } else if (onADFinishListener != null) {
                        onADFinishListener.result(true);
                    }
                }
            });
        }
    }

    /**
     * 廣告結果回調
     */
    public interface OnADResultListener {
        /**
         * The TouTiao splash always reports true with an empty message, whatever ended the ad.
         */
        void result(boolean isSuccess, String msg);
    }

    /**
     * 权限结果回调
     */
    public interface OnADPermissionListener {
        void result(boolean isSuccess, String msg);
    }

    /**
     * 廣告結束回調
     */
    public interface OnADFinishListener {
        /**
         * Always true from chosADShow, whether an ad ran, was skipped through isGDT or permissions
         * were refused.
         */
        void result(boolean isFinish);
    }

}
