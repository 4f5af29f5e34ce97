/*
 * Keeps the app's settings and flags in one private SharedPreferences file, with a getter per key
 * and a default that applies until the key is first written. Every write uses commit, so the value
 * is on disk when the setter returns. The public static fields hold state in memory only and are
 * lost when the process ends. Key strings are the stored names, so changing one makes existing
 * installs read the default again.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmeza.ranking.AD.SDK.ADSDK;

/**
 * 设置数据（SharedPreferences）
 */
public class DataUtil {

    public static final String SP_NAME = "Ranking_data";

    /**
     * 当前阅读的文章链接与正文
     */
    public static String mLink;
    /**
     * Plain process-wide statics; both are null until some code assigns them.
     */
    public static String mHtml;
    /**
     * 广点通审核模式：不展示开屏广告、隐藏服务协议
     */
    public static boolean isGDT = false;

    /**
     * 订阅分类
     */
    public enum SubType {
        NEWS("资讯"),
        TECH("科技");

        private final String subTypeName;

        /**
         * Stores the display text given to each constant.
         */
        SubType(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public String getSubTypeName() {
            return subTypeName;
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        sp(context).edit().putBoolean(key, value).commit();
    }

    //第一次运行
    public static boolean getFisrtData(Context context) {
        // Defaults to true, so a fresh install reads true until setFisrtData(false) is called. The
        // key keeps its spelling so that it matches stored data.
        return getBoolean(context, "fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        setBoolean(context, "fisrtData", value);
    }

    //每个版本第一次运行
    public static boolean getFirstVersionData(Context context, String version) {
        // The version string is appended to the key, so version "2.1" uses "firstVersionData_2.1".
        // Every new version string starts out true again.
        return getBoolean(context, "firstVersionData_" + version, true);
    }

    public static void setFirstVersionData(Context context, String version, boolean value) {
        setBoolean(context, "firstVersionData_" + version, value);
    }

    //是否已显示引导页
    public static boolean getHasShowGuide(Context context) {
        return getBoolean(context, "hasShowGuide", false);
    }

    public static void setHasShowGuide(Context context, boolean value) {
        setBoolean(context, "hasShowGuide", value);
    }

    //开屏广告轮换：true 头条，false 广点通
    public static boolean getTT(Context context) {
        // Defaults to true, the first of the two splash ad sources.
        return getBoolean(context, "tt", true);
    }

    public static void setTT(Context context, boolean value) {
        setBoolean(context, "tt", value);
    }

    //设备是否已注册
    public static boolean getUserRetist(Context context) {
        return getBoolean(context, "userRetist", false);
    }

    public static void setUserRetist(Context context, boolean value) {
        setBoolean(context, "userRetist", value);
    }

    //注册地址
    public static String getRegistUrl(Context context) {
        // This class has no setter for this key, so the built-in default address is returned
        // unless other code stores one.
        return sp(context).getString("registUrl", "https://api.app-maker.example/regist");
    }

    //列表只显示当前源
    public static boolean getListOne(Context context) {
        // Like shakeNum, shakeVoice and doubleHome, this is read-only here and returns its default
        // until other code stores the key.
        return getBoolean(context, "listOne", false);
    }

    //阅读背景色 0-4
    public static int getReadColor(Context context) {
        // The stored int is returned as is, with no check against the 0 to 4 range.
        return sp(context).getInt("readColor", 0);
    }

    public static void setReadColor(Context context, int value) {
        sp(context).edit().putInt("readColor", value).commit();
    }

    //读完自动标记已读
    public static boolean getAutoReadFinish(Context context) {
        return getBoolean(context, "autoReadFinish", true);
    }

    public static void setAutoReadFinish(Context context, boolean value) {
        setBoolean(context, "autoReadFinish", value);
    }

    //显示阅读进度
    public static boolean getAutoReadProgress(Context context) {
        return getBoolean(context, "autoReadProgress", true);
    }

    public static void setAutoReadProgress(Context context, boolean value) {
        setBoolean(context, "autoReadProgress", value);
    }

    //摇一摇灵敏度
    public static int getShakeNum(Context context) {
        // Returns 15 when the key has never been stored.
        return sp(context).getInt("shakeNum", 15);
    }

    //摇一摇提示音
    public static boolean getShakeVoice(Context context) {
        return getBoolean(context, "shakeVoice", true);
    }

    //双击Home键
    public static boolean getDoubleHome(Context context) {
        return getBoolean(context, "doubleHome", false);
    }

    //回帖模式
    public static boolean getReply(Context context) {
        return getBoolean(context, "reply", false);
    }

    public static void setReply(Context context, boolean value) {
        setBoolean(context, "reply", value);
    }

    //广告ID
    public static String getTTAPPID(Context context) {
        // Falls back to ADSDK's built-in ID, and a stored value overrides it; the two getters
        // below work the same way.
        return sp(context).getString("ttAppID", ADSDK.TouTiao_APPID);
    }

    public static String getGDTAPPID(Context context) {
        return sp(context).getString("gdtAppID", ADSDK.GDT_APPID);
    }

    public static String getTTSpashID(Context context) {
        return sp(context).getString("ttSpashID", ADSDK.TouTiao_Splash_ID01);
    }
}
