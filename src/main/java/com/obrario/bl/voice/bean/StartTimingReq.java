/*
 * Extends BaseReqData with the user UUID, account type and meeting number; its toString prints
 * only these three and leaves out the inherited enterprise and business fields.
 */
package com.obrario.bl.voice.bean;

import androidx.annotation.NonNull;


public class StartTimingReq extends BaseReqData {

    /**
     * 用户UUID
     * */
    public String userUuid;
    /**
     * 账户类型
     * */
    public String type;
    /**
     * 会议编号
     * */
    public String meetingNumber;

    @NonNull
    @Override public String toString() {
        return "StartTimingReq{" +
                "userUuid='" + userUuid + '\'' +
                ", type='" + type + '\'' +
                ", meetingNumber='" + meetingNumber + '\'' +
                '}';
    }
}
