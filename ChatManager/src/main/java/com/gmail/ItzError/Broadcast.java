/*
 * Handles a Bukkit command by doing nothing and always returning true, which reports it handled.
 */
package com.gmail.ItzError;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Broadcast {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return true;
	}
}
