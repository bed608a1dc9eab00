package com.obrario.bl.bean;

/**
 * Transcript lines delivered a page at a time, using the same line type as TranslateText.
 */
public class TranslateTextPageList {

	public PageBean<TranslateText.TranslationListBean> translationList;

	public PageBean<TranslateText.TranslationListBean> getTranslationList() {
		return translationList;
	}

	public void setTranslationList(PageBean<TranslateText.TranslationListBean> translationList) {
		this.translationList = translationList;
	}
}
