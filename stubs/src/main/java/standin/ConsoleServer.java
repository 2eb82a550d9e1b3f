// Stand-in for a Minecraft server that runs one Bukkit plug-in from the console, as the README shows:
// it loads the plug-in from its plugin.yml as a server does, then reads players' joins, commands and chat lines until end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer extends Server {
	private final File pluginsFolder;
	private final PrintStream console;
	private JavaPlugin plugin;

	/** console: where players' messages are printed, or null. */
	public ConsoleServer(File pluginsFolder, PrintStream console) {
		this.pluginsFolder = pluginsFolder;
		this.console = console;
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml (name, main, commands) from the loader, creates the main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands.keySet());
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		plugin.onDisable();
	}

	/** One console line: "join NAME [PERMISSION ...]", "NAME /LABEL ARG ..." or "NAME TEXT ...". */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			// No join event is fired, unlike a server's PlayerJoinEvent.
			players.put(words[1], new Player(this, words[1], Arrays.asList(words).subList(2, words.length), console));
			return;
		}
		Player player = getPlayer(words[0]);
		if (player == null) {
			getLogger().warning("No player " + words[0] + " is online");
			return;
		}
		String text = line.trim().substring(words[0].length()).trim();
		if (text.startsWith("/")) {
			String label = words[1].substring(1);
			// Label case matters here, while a server matches command labels case-insensitively.
			PluginCommand command = plugin.getCommand(label);
			if (command == null) {
				player.sendMessage("Unknown command: /" + label);
			} else {
				command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			// Handlers run on this thread, though Bukkit fires this event asynchronously.
			getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				broadcastMessage("<" + player.getDisplayName() + "> " + text);
			}
		}
	}

	/** java -jar bukkit-stand-in.jar PLUGIN.jar: plugins/ under the working directory holds the plug-in's data folder. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		ConsoleServer server = new ConsoleServer(new File("plugins"), System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				try {
					server.handle(line);
				} catch (RuntimeException e) {
					server.getLogger().log(Level.SEVERE, "Error while handling: " + line, e);
				}
			}
		}
		server.disable();
	}
}
