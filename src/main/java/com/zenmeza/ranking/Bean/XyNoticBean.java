/*
 * Mutable data holder for one notice: its id, time, message, level, link, share flag, ad type, APK
 * version string, and app and splash IDs for two ad networks. Each value is reached through a
 * plain getter and setter pair. Nothing is validated or derived, so values come back exactly as
 * they were set.
 */
package com.zenmeza.ranking.Bean;

/**
 * Only the implicit no-argument constructor exists. Until a setter runs, the strings are null,
 * noticLevel and AdType are 0, and showShare is false.
 */
public class XyNoticBean {
    private String noticID;//信息ID
    private String noticTime;//消息时间
    private String noticMsg;// 消息
    private int noticLevel;//消息级别
    private String noticUrl;//链接
    private boolean showShare;//是否显示分享
    private int AdType;//广告类型
    private String uploadVersion;//APK版本
    private String TTAPPID;//穿山甲AppId
    private String TTSP01;//穿山甲开屏广告ID
    private String GDTAPPID;//广点通AppId
    private String GDTSP01;//广点通 开屏广告ID

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    /**
     * The parameter differs from the field AdType only in case, so the plain assignment needs no
     * this qualifier.
     */
    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getTTAPPID() {
        return TTAPPID;
    }

    public void setTTAPPID(String TTAPPID) {
        this.TTAPPID = TTAPPID;
    }

    public String getGDTSP01() {
        return GDTSP01;
    }

    public void setGDTSP01(String GDTSP01) {
        this.GDTSP01 = GDTSP01;
    }

    public String getGDTAPPID() {
        return GDTAPPID;
    }

    public void setGDTAPPID(String GDTAPPID) {
        this.GDTAPPID = GDTAPPID;
    }

    public String getTTSP01() {
        return TTSP01;
    }

    public void setTTSP01(String TTSP01) {
        this.TTSP01 = TTSP01;
    }
}
