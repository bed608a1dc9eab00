package com.obrario.bl.voice.bean;

import unnamed.NonNullReturn;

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

    @NonNullReturn
    @Override public String toString() {
        return "BaseReqData{" +
                "enterpriseUuid='" + enterpriseUuid + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", businessCode='" + businessCode + '\'' +
                '}';
    }
}
