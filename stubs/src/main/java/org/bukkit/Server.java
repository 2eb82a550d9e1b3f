// Stand-in for a Minecraft server as the Bukkit API shows it: its online players, its messages, its logger and its plug-in manager.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * A class here; Bukkit's Server is an interface.
 */
public class Server {
	protected final Map<String, Player> players = new LinkedHashMap<>();
	private final Logger logger = Logger.getLogger("Server");
	private final PluginManager pluginManager = new PluginManager();

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	public void broadcast(String message, String permission) {
		for (Player player : players.values()) {
			if (player.hasPermission(permission)) {
				player.sendMessage(message);
			}
		}
	}
}
