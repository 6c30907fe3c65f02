// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    WHITE('f'), RED('c'), DARK_GREEN('2'), BLUE('9'), AQUA('b'), GREEN('a'), GRAY('7'), LIGHT_PURPLE('d'), YELLOW('e'),
    GOLD('6'), DARK_PURPLE('5'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Keeps the case of the code letter, where Bukkit lowercases it.
     */
    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(alternate)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
