package com.rennevia.bhaktigeet.helper;

/**
 * Writes numbers in Marathi (Devanagari) digits.
 */
public class MarathiHelper {

    /**
     * Replaces every ASCII digit with its Devanagari digit (० to ९); the rest stays.
     */
    public static String convertToMarathiNumber(String number) {
        StringBuilder marathi = new StringBuilder();
        for (char c : number.toCharArray()) {
            marathi.append(c >= '0' && c <= '9' ? (char) ('०' + (c - '0')) : c);
        }
        return marathi.toString();
    }
}
