/*
 * Room settings carried between screens as a Parcelable intent extra. writeToParcel and the Parcel
 * constructor must keep the same field order: seven booleans as bytes, then three strings, one
 * long and two ints. A field added to one of them must be added to the other at the same position.
 */
package com.obrario.bl.ui.live.room;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomConfig implements Parcelable {
    public boolean isAnchor;

    /**
     * 检测Camera状态
     */
    public boolean openCamera = true;

    /**
     * 检测mic状态
     */
    public boolean openMic = true;

    /**
     * 检测当前用户是否是共享屏幕
     */
    public boolean shareScreen;

    /**
     * 展示简要信息
     */
    public boolean showParticipants = true;

    /**
     * 展示聊天信息
     */
    public boolean showChat = true;

    /**
     * 是否全员禁音
     */
    public boolean allMute;

    /**
     * 会议号码
     */
    public String meetingNumber = "";

    /**
     * 房间号码
     */
    public String roomName = "";

    public String nickName = "";

    /**
     * Set when the object is built and carried through parceling, so the receiving screen keeps
     * the sender's time, which is later passed on to the upload service.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * 用户类型
     */
    public int userType;

    /**
     * 房间状态
     */
    public int roomStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isAnchor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openMic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareScreen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showParticipants ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showChat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allMute ? (byte) 1 : (byte) 0);
        dest.writeString(this.meetingNumber);
        dest.writeString(this.roomName);
        dest.writeString(this.nickName);
        dest.writeLong(this.startTime);
        dest.writeInt(this.userType);
        dest.writeInt(this.roomStatus);
    }

    public RoomConfig() {
    }

    /**
     * Reads in exactly the write order; a single misplaced read shifts every later field.
     */
    public RoomConfig(Parcel in) {
        this.isAnchor = in.readByte() != 0;
        this.openCamera = in.readByte() != 0;
        this.openMic = in.readByte() != 0;
        this.shareScreen = in.readByte() != 0;
        this.showParticipants = in.readByte() != 0;
        this.showChat = in.readByte() != 0;
        this.allMute = in.readByte() != 0;
        // A string written as null reads back as null, not as the empty default.
        this.meetingNumber = in.readString();
        this.roomName = in.readString();
        this.nickName = in.readString();
        this.startTime = in.readLong();
        this.userType = in.readInt();
        this.roomStatus = in.readInt();
    }

    /**
     * getParcelableExtra uses this to rebuild the config.
     */
    public static final Creator<RoomConfig> CREATOR = new Creator<RoomConfig>() {
        @Override
        public RoomConfig createFromParcel(Parcel source) {
            return new RoomConfig(source);
        }

        @Override
        public RoomConfig[] newArray(int size) {
            return new RoomConfig[size];
        }
    };
}
