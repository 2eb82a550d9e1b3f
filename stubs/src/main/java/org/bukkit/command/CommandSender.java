// Stand-in for the Bukkit API: who runs a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	String getName();

	Server getServer();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
