package com.obrario.bl.bean;

import java.util.List;

public class TranslateText {

	public List<TranslationListBean> translationList;

	public List<TranslationListBean> getTranslationList() {
		return translationList;
	}

	public void setTranslationList(List<TranslationListBean> translationList) {
		this.translationList = translationList;
	}

	/**
	 * One line of a meeting transcript with its speaker. isCheck marks selection in the UI, and
	 * the percent stays a string as received.
	 */
	public static class TranslationListBean {

		public int id;
		public String head_img;
		public String meeting_nick_name;
		public String user_uuid;
		public boolean isCheck;

		/**
		 * new_content sits beside content as a separate text, so editing one never changes the
		 * other.
		 */
		public String getNew_content() {
			return new_content;
		}

		public void setNew_content(String new_content) {
			this.new_content = new_content;
		}

		public String new_content;

		public String translation_percent;
		public String content;
		public String date;
		public String time;

		public String getHead_img() {
			return head_img;
		}

		public void setHead_img(String head_img) {
			this.head_img = head_img;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getMeeting_nick_name() {
			return meeting_nick_name;
		}

		public void setMeeting_nick_name(String meeting_nick_name) {
			this.meeting_nick_name = meeting_nick_name;
		}

		public String getUser_uuid() {
			return user_uuid;
		}

		public void setUser_uuid(String user_uuid) {
			this.user_uuid = user_uuid;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public String getTranslation_percent() {
			return translation_percent;
		}

		public void setTranslation_percent(String translation_percent) {
			this.translation_percent = translation_percent;
		}
	}
}
