package com.android.pianotilesgame.support;

public class TextUtil {

    // Capitalizes each word and lowers the rest: "FUR ELISE" becomes "Fur Elise".
    public static String formatTitle(String text) {
        StringBuilder title = new StringBuilder();
        for (String word : text.toLowerCase().split(" ")) {
            if (!word.isEmpty()) {
                title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1));
            }
        }
        return title.toString();
    }
}
