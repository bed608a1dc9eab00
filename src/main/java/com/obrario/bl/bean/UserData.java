/*
 * Bundles session-level values around one User: a token, enterprise and department names, an
 * invite code, an apply status, a first-login flag, a websocket URL and an open id. Each is a
 * public field with a plain accessor and no validation.
 */
package com.obrario.bl.bean;

public class UserData {

    public String applyStatus;
    public String deptName;
    public String enterpriseInviteCode;
    public String enterpriseName;
    /**
     * As a primitive, this defaults to false when never set, while every other field defaults to
     * null. Its getter follows the boolean naming convention and is called isFirstLogin.
     */
    public boolean firstLogin;
    public String token;
    /**
     * setUser stores the reference it is given. Changes made through the caller's User object are
     * therefore visible here, and the reverse is also true.
     */
    public User user;
    public String websocketUrl;
    /**
     * This field is separate from User.wxOPenId, and nothing here keeps the two in sync.
     */
    public String wxOpenId;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEnterpriseInviteCode() {
        return enterpriseInviteCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEnterpriseInviteCode(String enterpriseInviteCode) {
        this.enterpriseInviteCode = enterpriseInviteCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

}
