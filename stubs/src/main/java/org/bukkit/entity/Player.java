// Stand-in for the Bukkit API: an online player, with the permission nodes given at join; it keeps what it receives and prints it as [NAME] message.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private final PrintStream console;
	private final List<String> received = new ArrayList<>();
	private String displayName;

	public Player(Server server, String name, Collection<String> permissions, PrintStream console) {
		this.server = server;
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		this.console = console;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean hasPermission(String permission) {
		// Only exact nodes given at join count, unlike Bukkit, which also applies plugin.yml
		// defaults and child nodes.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		received.add(message);
		if (console != null) {
			console.println("[" + name + "] " + message);
		}
	}

	public List<String> getReceived() {
		return received;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
