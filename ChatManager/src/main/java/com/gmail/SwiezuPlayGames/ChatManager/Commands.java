/*
 * Handles the /chat command by branching first on the number of arguments and then on their text,
 * changing plugin state that the chat listener reads. Toggling chat flips the shared chatstatus
 * flag. The cfg subcommands parse a value into a plugin field and also write it to the
 * configuration, so it survives a restart. Prefix changes go only to the configuration, and then
 * the separate Config copy is reloaded so the listener sees them. Every action except the autor
 * branch checks permissions first and otherwise replies with a refusal message.
 */
package com.gmail.SwiezuPlayGames.ChatManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	/**
	 * Plugin instance whose fields hold the chat switch, cooldown and filter settings that this
	 * executor changes and the Events listener reads.
	 */
	public main plugin;
	public Commands(main instance) {
		this.plugin = instance;
	}   
	/**
	 * Dispatch is a chain of independent if blocks on args.length. One to three arguments reach
	 * their matching block, more than four get a usage message, and exactly four get no reply. The
	 * method returns false on every path, including successful ones.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    	// Compares the label the sender typed, ignoring case, so /CHAT matches as well.
    	if (commandLabel.equalsIgnoreCase("chat")){
	        		// With no arguments, prints the help list. Each permission check in this
	        		// method accepts the global wildcard node, a category wildcard or the specific
	        		// node, each tested explicitly with hasPermission.
	        		if (args.length == 0) {
	        			//Help
	        			if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.help")) {
	    				sender.sendMessage(ChatColor.GOLD + "==========ChatManager==========");
	    				sender.sendMessage(ChatColor.GOLD + "/chat [on/off] " + ChatColor.GREEN + "- W\u0142\u0105czenie/Wy\u0142\u0105czenie chatu");
	    				sender.sendMessage(ChatColor.GOLD + "/chat clear " + ChatColor.GREEN + "- Czyszczenie chatu");
	    				sender.sendMessage(ChatColor.GOLD + "/chat prefix [nick] " + ChatColor.GREEN + "- czyszczenie prefixu");
	    				sender.sendMessage(ChatColor.GOLD + "/chat prefix [nick] [prefix] " + ChatColor.GREEN + "- Nadanie prefixu");
	    				sender.sendMessage(ChatColor.GOLD + "/chat cfg " + ChatColor.GREEN + "- Lista mo\u017cliwych zmian configu");
	    				sender.sendMessage(ChatColor.GOLD + "/chat autor " + ChatColor.GREEN + "- autor");
	    			} else{
	    				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	    			}
	        		}
	        		
	        		if (args.length == 1) {
	        			if (args[0].equalsIgnoreCase("on")){
	        				//ChatON
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.status")) {
	        					// Only a real change of state is broadcast to the whole server;
	        					// asking for the current state just tells the sender.
	        					if (!plugin.chatstatus) {
	        						plugin.chatstatus = true;
	        						sender.getServer().broadcastMessage(ChatColor.GREEN + "Chat zosta\u0142 w\u0142\u0105czony!");
	        					} else{
	        						sender.sendMessage(ChatColor.DARK_RED + "Chat jest ju\u017c w\u0142\u0105czony!");
	        					}
	        				} else{
	        					sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	        				}
	        			}
	        			
	        			if (args[0].equalsIgnoreCase("off")){
	        				//ChatOFF
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.status")) {
	        					if (!plugin.chatstatus) {
	        						sender.sendMessage(ChatColor.DARK_RED + "Chat jest ju\u017c wy\u0142\u0105czony!");
	        					} else{
	        						plugin.chatstatus = false;
	        						sender.getServer().broadcastMessage(ChatColor.DARK_RED + "Chat zosta\u0142 wy\u0142\u0105czony!");
	        					}
	        				}else{
	        					sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	        				}
	        			}
	        			
	        			if (args[0].equalsIgnoreCase("clear")){
	        				//ClearChat
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.clear")) {
	        					// Sends 101 empty lines (k = 0 through 100) to each online player
	        					// so that earlier messages scroll out of the visible chat window;
	        					// no messages are actually removed.
	        					for (Player p : Bukkit.getOnlinePlayers()) {
	        						for (int k = 0; k < 101; k++) {
	        							p.sendMessage("");
	        						}
	        					}
	        				// The chatclear setting picks the announcement: false gives an
	        				// anonymous notice, and true names the sender who cleared the chat.
	        				if (!plugin.chatclear) {
	        					sender.getServer().broadcastMessage(ChatColor.GREEN + "Chat zosta\u0142 wyczyszczony!");
	        				} else{
	        					sender.getServer().broadcastMessage(ChatColor.GREEN + "Chat zosta\u0142 wyczyszczony przez " + sender.getName());
	        				}
	        				}else{
	        					sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	        				}
	        			}
	        			
	        			//Autor
	        			if (args[0].equalsIgnoreCase("autor")) {
	        			// No permission check guards this branch, so any sender receives these two
	        			// lines.
	        			sender.sendMessage(ChatColor.GOLD + "ChatManager v1.0 By Example Author");
	        			sender.sendMessage(ChatColor.GOLD + "Kontakt: author@mail.example");
	        			}
	        			
	        			// Only the cooldown node or a wildcard unlocks this help list, which
	        			// describes just the cooldown setting.
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			//cfg help
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.cooldown")) {
	        					sender.sendMessage(ChatColor.GOLD + "============ChatManager cfg============");
	        					sender.sendMessage(ChatColor.GREEN + "/chat cfg cooldown [liczba] " + ChatColor.GRAY + "- ustaw czas CoolDownu ");
		        			}else{
		        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
		        			}
	        			}
	        			
	        		}
	        		
	        		// With two arguments, a cfg subcommand that is missing its value only prints
	        		// the correct usage and changes no setting.
	        		if (args.length == 2) {
	        			
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("cooldown")) {
		        				//cfg help - bledne
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.cooldown")) {
		        					sender.sendMessage(ChatColor.RED + "B\u0142\u0105d! U\u017cyj: " + ChatColor.GREEN + "/chat cfg cooldown [liczba] ");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("cooldownstatus")) {
		        				//cfg help - bledne
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.cooldownstatus")) {
		        					sender.sendMessage(ChatColor.RED + "B\u0142\u0105d! U\u017cyj: " + ChatColor.GREEN + "/chat cfg cooldownstatus [true/false] ");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("profanitystatus")) {
		        				//cfg help - bledne
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.profanitystatus")) {
		        					sender.sendMessage(ChatColor.RED + "B\u0142\u0105d! U\u017cyj: " + ChatColor.GREEN + "/chat cfg profanitystatus [true/false] ");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("clearchat")) {
		        				//cfg help - bledne
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.clearchat")) {
		        					sender.sendMessage(ChatColor.RED + "B\u0142\u0105d! U\u017cyj: " + ChatColor.GREEN + "/chat cfg clearchat [true/false] ");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			
	        			//prefix clearing
	        			if (args[0].equalsIgnoreCase("prefix")) {
	        				// Setting the path to null removes the player's key, so Events then
	        				// finds no prefix and falls back to the plain player name.
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.prefix")) {
			        				// The key is the name exactly as typed, while Events looks it
			        				// up by the player's exact name, so the case must match.
			        				plugin.getConfig().set("Prefix." + args[1], null);
			        				plugin.saveConfig();
			        				// createConfig reloads the Config copy from disk after the
			        				// save, and Events reads prefixes from that copy. Without this
			        				// call the old prefix would stay in effect until the next
			        				// enable.
			        				plugin.createConfig();
			        				sender.sendMessage(ChatColor.GREEN + "Prefix gracza " + args[1] + " zosta\u0142 wyczyszczony!");
	        				}else {
	        					sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	        				}
	        			}
	        		}
	        		

	        		// With three arguments, a cfg subcommand stores its value both in the plugin
	        		// field, which takes effect immediately, and in the configuration, which is
	        		// used on the next start.
	        		if (args.length == 3) {
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("cooldown")) {
		        				//cfg 
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.cooldown")) {
		        					try {
		        						// If parsing fails, the assignment never happens: the
		        						// field keeps its old value and nothing is saved. Zero and
		        						// negative values are accepted; with 0, Events lets a
		        						// message through once any time has passed since the last
		        						// one.
		        						plugin.cooldowntime = Integer.parseInt(args[2]);
		        					} catch (NumberFormatException e) {
		        						sender.sendMessage(ChatColor.RED + "B\u0142\u0105d! U\u017cyj: " + ChatColor.GREEN + "/chat cfg cooldown [liczba] ");
		        						return false;
		        					}
		        					plugin.getConfig().set("CoolDown.CoolDownChat", plugin.cooldowntime);
		        					plugin.saveConfig();
		        					sender.sendMessage("CoolDown chatu ustawiono na " + plugin.cooldowntime + " sekund!");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("cooldownstatus")) {
		        				//cfg 
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.cooldownstatus")) {
		        					// Boolean.parseBoolean gives true only for "true" in any
		        					// letter case. Any other text, such as "yes" or "1", turns the
		        					// setting off instead of being rejected.
		        					plugin.cooldownstatus = Boolean.parseBoolean(args[2]);
		        					plugin.getConfig().set("CoolDown.CoolDownStatus", plugin.cooldownstatus);
		        					plugin.saveConfig();
		        					sender.sendMessage("CoolDownStatus ustawiono na " + plugin.cooldownstatus + " !");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("profanitystatus")) {
		        				//cfg 
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.profanitystatus")) {
		        					plugin.ProfanityStatus = Boolean.parseBoolean(args[2]);
		        					plugin.getConfig().set("Profanity.ProfanityStatus", plugin.ProfanityStatus);
		        					plugin.saveConfig();
		        					sender.sendMessage("ProfanityStatus ustawiono na " + plugin.ProfanityStatus + " !");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			if (args[0].equalsIgnoreCase("cfg")){
		        			if (args[1].equalsIgnoreCase("clearchat")) {
		        				//cfg 
		        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.cfg.*") || sender.hasPermission("chatmanager.cfg.clearchat")) {
		        					// The same parse rule applies here; true makes /chat clear
		        					// name the sender in its announcement.
		        					plugin.chatclear = Boolean.parseBoolean(args[2]);
		        					plugin.getConfig().set("ChatClear", plugin.chatclear);
		        					plugin.saveConfig();
		        					sender.sendMessage("ClearChat ustawiono na " + plugin.chatclear + " !");
		        				}else{
			        				sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
			        			}
		        			}
		        		}
	        			
	        			//prefix seting
	        			if (args[0].equalsIgnoreCase("prefix")) {
	        				if (sender.hasPermission("chatmanager.*") || sender.hasPermission("chatmanager.command.*") || sender.hasPermission("chatmanager.command.prefix")) {
			        				// The prefix is a single argument, so it cannot contain
			        				// spaces. It is stored as typed, and Events wraps it in
			        				// brackets and colours.
			        				plugin.getConfig().set("Prefix." + args[1], args[2]);
			        				plugin.saveConfig();
			        				plugin.createConfig();
			        				sender.sendMessage(ChatColor.GREEN + "Ustawi\u0142e\u015b graczowi " + ChatColor.BOLD  + args[1] + " " + ChatColor.RESET + ChatColor.GREEN + "prefix " + ChatColor.BOLD + args[2]);
	        				}else{
	        					sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnie\u0144!");
	        				}
		        		}
	        			
	        		}
	        		
	        		if (args.length > 4){
	        			sender.sendMessage(ChatColor.DARK_RED + "B\u0142\u0119dne u\u017cycie! Wpisz " + ChatColor.GREEN + "/chat");
	        		}
    	}
    	return false;
	}
}
