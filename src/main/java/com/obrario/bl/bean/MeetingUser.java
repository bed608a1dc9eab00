package com.obrario.bl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会议用户
 */
public class MeetingUser implements Parcelable{

	public String meeting_nick_name;
	public int user_type;
	public String phone;
	public String nick_name;
	public String head_img;
	public String uuid;
	public boolean isChecked;
	public String getHead_img() {
		return head_img;
	}
	public String getMeeting_nick_name() {
		return meeting_nick_name;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPhone() {
		return phone;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * User_id accessors read and write the uuid field under another name.
	 */
	public String getUser_id() {
		return uuid;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setMeeting_nick_name(String meeting_nick_name) {
		this.meeting_nick_name = meeting_nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUser_id(String uuid) {
		this.uuid = uuid;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(meeting_nick_name);
		dest.writeInt(user_type);
		dest.writeString(phone);
		dest.writeString(nick_name);
		dest.writeString(head_img);
		dest.writeString(uuid);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public MeetingUser() {}
	/**
	 * Reads the fields back in the order writeToParcel wrote them.
	 */
	public MeetingUser(Parcel parcel){
		this.meeting_nick_name=parcel.readString();
		this.user_type=parcel.readInt();
		this.phone=parcel.readString();
		this.nick_name=parcel.readString();
		this.head_img=parcel.readString();
		this.uuid=parcel.readString();
	}

	public static final Parcelable.Creator<MeetingUser> CREATOR = new Parcelable.Creator<MeetingUser>() {
		@Override
		public MeetingUser createFromParcel(Parcel source) {
			return new MeetingUser(source);
		}

		@Override
		public MeetingUser[] newArray(int size) {
			return new MeetingUser[size];
		}
	};
}
