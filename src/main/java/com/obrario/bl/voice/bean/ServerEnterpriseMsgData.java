/*
 * Holds enterprise details sent by the server: account, identifiers, name, phone, tip message,
 * business code, validity strings, disable flags for the account and for audio/video, and integer
 * time, line and room values. Every field is public and also has a plain getter and setter, so
 * both routes read and write the same value.
 */
package com.obrario.bl.voice.bean;

public class ServerEnterpriseMsgData {

    public String account;
    public String enterpriseUuid;
    public String enterpriseCode;
    /**
     * time, line and room stay 0 when never set.
     */
    public int time;
    public int line;
    public int room;

    /**
     * The getter and setter reuse this spelling as getAcountValidity and setAcountValidity.
     */
    public String acountValidity;
    public String avValidity;
    public String enterpriseName;
    /**
     * accountDisable and avDisable are ints, so an unset value reads as 0.
     */
    public int accountDisable;
    public int avDisable;
    public String businessCode;
    public String tipMessage;
    public String phone;

    /**
     * The accessors below are ordered by name rather than by declaration, and none of them checks
     * or converts its value.
     */
    public String getAccount() {
        return account;
    }

    public int getAccountDisable() {
        return accountDisable;
    }

    public String getAcountValidity() {
        return acountValidity;
    }

    public int getAvDisable() {
        return avDisable;
    }

    public String getAvValidity() {
        return avValidity;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseUuid() {
        return enterpriseUuid;
    }

    public int getLine() {
        return line;
    }

    public String getPhone() {
        return phone;
    }

    public int getRoom() {
        return room;
    }

    public int getTime() {
        return time;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountDisable(int accountDisable) {
        this.accountDisable = accountDisable;
    }

    public void setAcountValidity(String acountValidity) {
        this.acountValidity = acountValidity;
    }

    public void setAvDisable(int avDisable) {
        this.avDisable = avDisable;
    }

    public void setAvValidity(String avValidity) {
        this.avValidity = avValidity;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseUuid(String enterpriseUuid) {
        this.enterpriseUuid = enterpriseUuid;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    /**
     * Lists every field in declaration order, with ints unquoted and Strings in single quotes, so
     * a null String shows as 'null'.
     */
    @Override public String toString() {
        return "ServerEnterpriseMsgData{" +
                "account='" + account + '\'' +
                ", enterpriseUuid='" + enterpriseUuid + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", time=" + time +
                ", line=" + line +
                ", room=" + room +
                ", acountValidity='" + acountValidity + '\'' +
                ", avValidity='" + avValidity + '\'' +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", accountDisable=" + accountDisable +
                ", avDisable=" + avDisable +
                ", businessCode='" + businessCode + '\'' +
                ", tipMessage='" + tipMessage + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
