/*
 * Pairs a numeric command code with a typed data payload; the code is fixed at construction, data
 * is assigned afterwards, and toString shows both.
 */
package com.obrario.bl.voice.bean;

import androidx.annotation.NonNull;


public class Command<T> {

    /**
     * command:指令;说明每一种操作
     */
    public int command;

    /**
     * data:参数值
     */
    public T data;

    public Command(int command){
        this.command = command;
    }

    @NonNull
    @Override
    public String toString() {
        return "Command{" +
                "command=" + command +
                ", data=" + data +
                '}';
    }
}
