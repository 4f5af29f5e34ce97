/*
 * Mutable holder of six strings (type, autoID, autoName, userBrand, userModel and userID), each
 * with one getter and one setter and no checks.
 */
package com.zenmeza.ranking.Bean;

/**
 * No constructor is declared, so every field stays null until its setter runs.
 */
public class ZxingBean {

    private String type;//类型
    private String autoID;
    private String autoName;
    private String userBrand;
    private String userModel;
    private String userID;//用户ID

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
