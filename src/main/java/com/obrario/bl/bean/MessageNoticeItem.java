package com.obrario.bl.bean;

/**
 * Has no fields, so every notice parses to an empty object.
 */
public class MessageNoticeItem {
}
