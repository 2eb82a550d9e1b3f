package com.gmail.SwiezuPlayGames.ChatManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.gmail.ItzError.ChatManager;

import standin.ConsoleServer;

/** Loads the plug-in from its plugin.yml as the server does and drives it with players' commands and chat lines. */
class ChatManagerTest {
	/**
	 * JUnit gives each test its own empty folder, so no config.yml carries over from one test to
	 * another; within one test, every start reuses it.
	 */
	@TempDir
	Path plugins;
	ConsoleServer server;

	/**
	 * A null console means players' messages are only recorded, not printed.
	 */
	main start(String... lines) throws Exception {
		server = new ConsoleServer(plugins.toFile(), null);
		// The test class loader must supply plugin.yml, and config.yml as the default values.
		main plugin = (main) server.load(getClass().getClassLoader());
		run(lines);
		return plugin;
	}

	void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	/** What the player received since the last call, colour codes left out. */
	List<String> take(String name) {
		List<String> received = server.getPlayer(name).getReceived();
		List<String> taken = new ArrayList<>();
		for (String message : received) {
			// The pattern drops the section sign and the one code character after it, so "§cChat"
			// becomes "Chat".
			taken.add(message.replaceAll("\u00a7.", ""));
		}
		// Emptying the player's own list makes the next call return only newer messages.
		received.clear();
		return taken;
	}

	/**
	 * Reads the file each time, so a check sees what was saved, not the plug-in's fields; a file
	 * not yet written reads as an empty configuration.
	 */
	YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(plugins.toFile(), "ChatManager/config.yml"));
	}

	@Test
	void firstStartWritesDefaultsAndRestartKeepsChangedValues() throws Exception {
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		main plugin = start("join Steve chatmanager.*");
		// The handler is added after enabling, so only the disable message is caught. The "Server"
		// logger is one shared named instance, which is why the finally block must remove the
		// handler.
		server.getLogger().addHandler(handler);
		try {
			YamlConfiguration config = saved();
			assertTrue(config.getBoolean("HelpOPStatus") && config.getBoolean("ChatClear") && config.getBoolean("Profanity.ProfanityStatus"));
			assertEquals(5, config.getInt("CoolDown.CoolDownChat"));
			assertFalse(config.getBoolean("CoolDown.CoolDownStatus"));
			assertEquals(List.of("idiota", "debil", "kretyn"), config.getStringList("Profanity.ProfanityList"));
			assertTrue(plugin.chatstatus && plugin.HelpOPstatus && plugin.ProfanityStatus && plugin.cooldowntime == 5);

			run("Steve /chat cfg cooldown 10");
			server.disable();
			assertEquals(List.of("[ChatManager] ChatManager Zostal wylaczony!"), log);
		} finally {
			server.getLogger().removeHandler(handler);
		}
		// A fresh server and plug-in over the same folder read 10 back, which proves the cfg value
		// was saved and reloaded.
		assertEquals(10, start().cooldowntime);
		assertEquals(10, saved().getInt("CoolDown.CoolDownChat"));
	}

	@Test
	void helpListsTheSubcommands() throws Exception {
		start("join Steve chatmanager.*", "Steve /chat");
		List<String> help = take("Steve");
		assertEquals(7, help.size());
		assertEquals("==========ChatManager==========", help.get(0));
		assertEquals("/chat autor - autor", help.get(6));
	}

	@Test
	void offAndOnStopAndStartChatForAllButBypassNodes() throws Exception {
		start("join Steve chatmanager.*", "join Alex", "join Mod chatmanager.avoid.chatoff", "Steve /chat off", "Steve /chat off");
		// Steve's second /chat off only gets the already-off notice, and Alex sees the broadcast
		// once.
		assertEquals(List.of("Chat zosta\u0142 wy\u0142\u0105czony!", "Chat jest ju\u017c wy\u0142\u0105czony!"), take("Steve"));
		assertEquals(List.of("Chat zosta\u0142 wy\u0142\u0105czony!"), take("Alex"));

		run("Alex hello", "Mod still here");
		// Alex's own line is cancelled and answered with the notice, while Mod holds the bypass
		// node, so his line is broadcast to everyone.
		assertEquals(List.of("Chat aktualnie jest wy\u0142\u0105czony!", "<Mod> still here"), take("Alex"));

		run("Steve /chat on", "Steve /chat on", "Alex hello");
		// Steve's list was emptied before Mod spoke, so Mod's line comes first, ahead of the on
		// and already-on notices.
		assertEquals(List.of("<Mod> still here", "Chat zosta\u0142 w\u0142\u0105czony!", "Chat jest ju\u017c w\u0142\u0105czony!", "<Alex> hello"), take("Steve"));
	}

	@Test
	void clearPushesOutOldLinesAndNamesWhoCleared() throws Exception {
		start("join Steve chatmanager.*", "join Alex", "Steve /chat clear");
		// Each player gets 101 empty lines before the notice naming who cleared.
		List<String> expected = new ArrayList<>(Collections.nCopies(101, ""));
		expected.add("Chat zosta\u0142 wyczyszczony przez Steve");
		assertEquals(expected, take("Alex"));
		assertEquals(expected, take("Steve"));
	}

	@Test
	void autorNamesTheAuthor() throws Exception {
		start("join Alex", "Alex /chat autor");
		assertEquals(List.of("ChatManager v1.0 By Example Author", "Kontakt: author@mail.example"), take("Alex"));
	}

	@Test
	void cfgShowsUsageAndRefusesAValueThatIsNoNumber() throws Exception {
		main plugin = start("join Steve chatmanager.*", "Steve /chat cfg", "Steve /chat cfg cooldown", "Steve /chat cfg cooldownstatus",
				"Steve /chat cfg profanitystatus", "Steve /chat cfg clearchat", "Steve /chat cfg cooldown abc");
		String usage = "B\u0142\u0105d! U\u017cyj: /chat cfg ";
		assertEquals(List.of("============ChatManager cfg============", "/chat cfg cooldown [liczba] - ustaw czas CoolDownu ",
				usage + "cooldown [liczba] ", usage + "cooldownstatus [true/false] ", usage + "profanitystatus [true/false] ",
				usage + "clearchat [true/false] ", usage + "cooldown [liczba] "), take("Steve"));
		// The refused "abc" leaves 5 both in the field and in the file.
		assertEquals(5, plugin.cooldowntime);
		assertEquals(5, saved().getInt("CoolDown.CoolDownChat"));
	}

	@Test
	void cfgValuesTakeEffectAtOnceAndAreSaved() throws Exception {
		start("join Steve chatmanager.*", "join Alex", "join Mod chatmanager.avoid.cooldown", "Steve /chat cfg cooldown 10",
				"Steve /chat cfg cooldownstatus true", "Steve /chat cfg profanitystatus false", "Steve /chat cfg clearchat false");
		assertEquals(List.of("CoolDown chatu ustawiono na 10 sekund!", "CoolDownStatus ustawiono na true !",
				"ProfanityStatus ustawiono na false !", "ClearChat ustawiono na false !"), take("Steve"));

		run("Alex you idiota", "Alex again", "Mod one", "Mod two", "Steve /chat clear");
		List<String> alex = take("Alex");
		// With the cooldown on at 10 seconds, Alex's second line is refused, while Mod holds the
		// cooldown bypass node, so both his lines pass. With profanity checks off, "idiota" goes
		// through.
		assertEquals(List.of("<Alex> you idiota", "Mo\u017cesz pisa\u0107 na chacie co 10 sekund!", "<Mod> one", "<Mod> two"), alex.subList(0, 4));
		// With ClearChat false the notice leaves out who cleared; only the last line is checked,
		// since the empty lines before it are not counted here.
		assertEquals("Chat zosta\u0142 wyczyszczony!", alex.get(alex.size() - 1));

		YamlConfiguration config = saved();
		assertEquals(10, config.getInt("CoolDown.CoolDownChat"));
		assertTrue(config.getBoolean("CoolDown.CoolDownStatus"));
		assertFalse(config.getBoolean("Profanity.ProfanityStatus") || config.getBoolean("ChatClear"));
	}

	@Test
	void prefixIsSetShownInChatAndCleared() throws Exception {
		start("join Steve chatmanager.*", "join Alex", "Steve /chat prefix Alex VIP", "Alex hi");
		// The prefix is stored under Prefix.<player name> and shows as [VIP] before the name in
		// chat.
		assertEquals("VIP", saved().getString("Prefix.Alex"));
		assertEquals(List.of("Ustawi\u0142e\u015b graczowi Alex prefix VIP", "<[VIP]Alex> hi"), take("Steve"));

		run("Steve /chat prefix Alex", "Alex hi");
		// The prefix command with no value removes the key, and the display name goes back to the
		// plain name.
		assertNull(saved().getString("Prefix.Alex"));
		assertEquals(List.of("Prefix gracza Alex zosta\u0142 wyczyszczony!", "<Alex> hi"), take("Steve"));
	}

	@Test
	void chatRulesHoldBackProfanityAndRouteHelpOp() throws Exception {
		// "idiota" is on the default list, so Alex's line is held back with a warning. A line
		// starting with ? goes only to holders of chatmanager.helpop, with the leading ? dropped.
		start("join Alex", "join Mod chatmanager.helpop", "Alex ty idiota", "Alex ?where is spawn?");
		assertEquals(List.of("Moze troche kultury?!"), take("Alex"));
		assertEquals(List.of("[HelpOP] Alex: where is spawn?"), take("Mod"));
	}

	@Test
	void permissionsRefuseAndChangeNothing() throws Exception {
		// Alex holds only the status node, so five commands are refused and only /chat off runs.
		main plugin = start("join Alex chatmanager.command.status", "Alex /chat", "Alex /chat clear", "Alex /chat cfg",
				"Alex /chat cfg clearchat false", "Alex /chat prefix Alex VIP", "Alex /chat off");
		List<String> refused = new ArrayList<>(Collections.nCopies(5, "Nie masz odpowiednich uprawnie\u0144!"));
		refused.add("Chat zosta\u0142 wy\u0142\u0105czony!");
		assertEquals(refused, take("Alex"));
		// The refused cfg command leaves chatclear at its default, true.
		assertTrue(plugin.chatclear);
		assertNull(saved().getString("Prefix.Alex"));
	}

	@Test
	void tooManyArgumentsPointToTheHelp() throws Exception {
		start("join Alex", "Alex /chat a b c d e");
		assertEquals(List.of("B\u0142\u0119dne u\u017cycie! Wpisz /chat"), take("Alex"));
	}

	@Test
	void olderChatManagerHoldsChatWhilePausedAndTakesTheConsolesCommand() throws Exception {
		// The older class is registered as a listener directly and is never loaded from
		// plugin.yml. A null plug-in is accepted because the stub's registerEvents ignores it.
		ChatManager older = new ChatManager();
		server = new ConsoleServer(plugins.toFile(), null);
		server.getPluginManager().registerEvents(older, null);
		List<String> console = new ArrayList<>();
		CommandSender sender = new CommandSender() {
			public String getName() {
				return "CONSOLE";
			}
			public Server getServer() {
				return server;
			}
			public boolean hasPermission(String permission) {
				return true;
			}
			public void sendMessage(String message) {
				console.add(message.replaceAll("\u00a7.", ""));
			}
		};
		run("join Alex", "join Mod chat.bypass");
		// This server has loaded no plug-in, so the command is called on the object itself rather
		// than through handle.
		older.onCommand(sender, new Command("chat"), "chat", new String[] { "disable" });
		run("Alex hello", "Mod still here");
		assertEquals(List.of("Chat> You disabled chat"), console);
		// Alex gets the pause broadcast, then his refused line's notice, then Mod's line, which
		// passes because Mod holds chat.bypass.
		assertEquals(List.of("Chat> Chat is now paused", "Chat> Chat is currently disabled !", "<Mod> still here"), take("Alex"));
	}
}
