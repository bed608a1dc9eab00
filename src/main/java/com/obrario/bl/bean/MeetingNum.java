package com.obrario.bl.bean;

/**
 * A meeting number as shown (digits in groups of three, "123 456 789") and as sent to the server
 * (digits only).
 */
public class MeetingNum {

    /**
     * Groups of three are counted from the left, so "123456789" gives "123 456 789" and "12345678"
     * gives "123 456 78". Null stays null.
     */
    public static String getSegmentationNumber(String number) {
        String digits = removeSegmentationNumber(number);
        if (digits == null) {
            return null;
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                shown.append(' ');
            }
            shown.append(digits.charAt(i));
        }
        return shown.toString();
    }

    public static String removeSegmentationNumber(String number) {
        // Only whitespace and hyphens are removed; every other character is kept.
        return number == null ? null : number.replaceAll("[\\s-]", "");
    }
}
