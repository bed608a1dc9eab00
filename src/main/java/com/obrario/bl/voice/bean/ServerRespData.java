/*
 * Holds a server reply made of an account, a websocket URL, a base string, a language tag and a
 * stop flag, each with a plain getter and setter.
 */
package com.obrario.bl.voice.bean;

import androidx.annotation.NonNull;


public class ServerRespData {
    public String account;
    public String websocketUrl;
    public String baseString;
    public String lang;
    /**
     * Being a primitive boolean, it reads false when the reply never set it; isStop returns it.
     */
    public boolean stop;

    public String getAccount() {
        return account;
    }

    public String getBaseString() {
        return baseString;
    }

    public String getLang() {
        return lang;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public boolean isStop() {
        return stop;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBaseString(String baseString) {
        this.baseString = baseString;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    @NonNull
    @Override public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null', while stop
        // prints bare as true or false.
        return "ServerRespData{" +
                "account='" + account + '\'' +
                ", websocketUrl='" + websocketUrl + '\'' +
                ", baseString='" + baseString + '\'' +
                ", lang='" + lang + '\'' +
                ", stop=" + stop +
                '}';
    }
}
