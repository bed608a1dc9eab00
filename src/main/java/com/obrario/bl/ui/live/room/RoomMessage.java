/*
 * One chat message with user, text and translation fields. im_type starts at 999, and
 * translate_type and start_time start at zero until set; toString prints every field, with the
 * strings quoted.
 */
package com.obrario.bl.ui.live.room;

import androidx.annotation.NonNull;


public class RoomMessage {
    public String user_id;
    public String user_img;
    public String user_name;
    public String message;
    public String message_translate;

    /**
     * 翻译类型
     */
    public int translate_type;
    public int im_type = 999;
    public long start_time;

    @NonNull
    @Override
    public String toString() {
        return "RoomMessage{" +
                "user_id='" + user_id + '\'' +
                ", user_img='" + user_img + '\'' +
                ", user_name='" + user_name + '\'' +
                ", message='" + message + '\'' +
                ", message_translate='" + message_translate + '\'' +
                ", translate_type=" + translate_type +
                ", im_type=" + im_type +
                ", start_time=" + start_time +
                '}';
    }
}
