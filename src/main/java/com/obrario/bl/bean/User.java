/*
 * Holds one user's profile as mutable strings. Each field is public and also has a getter and
 * setter that read or write it with no checks, so null, empty or any text is stored exactly as
 * given. Nothing here fills, validates or copies the values, and every field stays null until
 * something sets it. toString renders part of the record for logging.
 */
package com.obrario.bl.bean;

import androidx.annotation.NonNull;


public class User {

    /**
     * The fields are public, so code can read or write them directly without going through the
     * accessors. The accessors add no logic, so both routes behave the same.
     */
    public String birthday;
    public String deptUuid;
    public String dictId;
    public String email;
    public String enterpriseCode;
    public String enterpriseUuid;
    public String headImg;
    public String jobNumber;
    public String name;
    public String nickName;
    public String phone;
    public String sex;
    public String uuid;
    public String wxNick;
    public String wxOPenId;

    public String getBirthday() {
        return birthday;
    }

    public String getDeptUuid() {
        return deptUuid;
    }

    public String getDictId() {
        return dictId;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseUuid() {
        return enterpriseUuid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWxNick() {
        return wxNick;
    }

    public String getWxOPenId() {
        return wxOPenId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeptUuid(String deptUuid) {
        this.deptUuid = deptUuid;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseUuid(String enterpriseUuid) {
        this.enterpriseUuid = enterpriseUuid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWxNick(String wxNick) {
        this.wxNick = wxNick;
    }

    public void setWxOPenId(String wxOPenId) {
        this.wxOPenId = wxOPenId;
    }

    /**
     * Builds the text from 11 of the 15 fields. deptUuid, dictId, jobNumber and name are left out,
     * so two users that differ only in those fields print identically.
     */
    @NonNull
    @Override
    public String toString() {
        // String concatenation turns a null field into the word null, so a missing phone gives
        // phone='null'. Because of this the result is never null, which matches the @NonNull
        // annotation.
        return "User{" +
                "uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", headImg='" + headImg + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", email='" + email + '\'' +
                ", wxNick='" + wxNick + '\'' +
                ", wxOPenId='" + wxOPenId + '\'' +
                ", enterpriseUuid='" + enterpriseUuid + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                '}';
    }
}
