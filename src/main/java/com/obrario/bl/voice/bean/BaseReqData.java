/*
 * Holds the enterprise and business identifiers shared by request payloads; StartTimingReq extends
 * it with its own fields, and toString prints all three values in quotes.
 */
package com.obrario.bl.voice.bean;

import androidx.annotation.NonNull;


public class BaseReqData {

    /**
     * 企业UUID
     */
    public String enterpriseUuid;
    /**
     * 企业编号
     */
    public String enterpriseCode;
    /**
     * 业务标识
     */
    public String businessCode;

    @NonNull
    @Override public String toString() {
        return "BaseReqData{" +
                "enterpriseUuid='" + enterpriseUuid + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", businessCode='" + businessCode + '\'' +
                '}';
    }
}
