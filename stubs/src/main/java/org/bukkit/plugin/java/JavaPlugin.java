// Stand-in for the Bukkit API: what a server hands a plug-in: its server, its commands from plugin.yml, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, File dataFolder, Collection<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		for (String name : commandNames) {
			commands.put(name, new PluginCommand(name));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		// This matches the exact, case-sensitive name only, while Bukkit lowercases it and also
		// takes the plugin:name form.
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The data folder's config.yml, with the plug-in's own config.yml resource as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				if (defaults != null) {
					config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the default config.yml", e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.getLogger().log(Level.SEVERE, "Could not save config.yml to " + dataFolder, e);
		}
	}
}
