// Stand-in for the Bukkit API: the chat colours and formats the plug-in uses, each written as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Fewer colours than Bukkit's ChatColor.
	 */
	BLUE('9'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
