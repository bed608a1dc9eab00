/*
 * Carries a meeting start request: enterprise identifiers, account and account type, user UUID,
 * meeting number, an integer status and a business code.
 */
package com.obrario.bl.voice.bean;

public class MeetingStartReqData {

    /**
     * 企业UUID
     */
    public String enterpriseUuid;
    /**
     * 企业编号
     */
    public String enterpriseCode;

    /**
     * 企业账号
     */
    public String account;
    /**
     * 账户类型
     */
    public String type;
    /**
     * 用户UUID
     */
    public String userUuid;
    /**
     * 会议编号
     */
    public String meetingNumber;
    /**
     * 会议状态
     */
    public int status;
    /**
     * 业务标识
     */
    public String businessCode;

    /**
     * The printed order differs from the field order, with userUuid before type; status prints
     * unquoted, and a null String prints as 'null'.
     */
    @Override public String toString() {
        return "MeetingStartReqData{" +
                "enterpriseUuid='" + enterpriseUuid + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", account='" + account + '\'' +
                ", userUuid='" + userUuid + '\'' +
                ", type='" + type + '\'' +
                ", meetingNumber='" + meetingNumber + '\'' +
                ", status=" + status +
                ", businessCode='" + businessCode + '\'' +
                '}';
    }
}
