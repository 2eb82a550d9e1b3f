/*
 * Runs each chat message through a fixed sequence: the profanity check, the display name from any
 * stored prefix, HelpOP redirection, the global chat switch and then the per-player cooldown. Any
 * stage may cancel the event. The profanity and chat-off stages also stop processing, but a HelpOP
 * cancellation lets the later stages still run.
 */
package com.gmail.SwiezuPlayGames.ChatManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener{
	public main plugin;
	public Events(main instance) {
		this.plugin = instance;
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		// Captured once, so the same instant is used both for the elapsed-time check and for the
		// stored timestamp.
		long aTime = System.currentTimeMillis();
        Player p = e.getPlayer();
        String playerName = e.getPlayer().getName();
        
        if (plugin.ProfanityStatus) {
        // The message is split on single spaces, and each word must match a list entry exactly, so
        // letter case and attached punctuation affect the result.
        for (String word : e.getMessage().split(" ")) {
            if (plugin.getConfig().getStringList("Profanity.ProfanityList").contains(word)) {
                // Blacklisted word: drop the message
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + "Moze troche kultury?!");
                return;
            }
        }
        }
        
        // Prefixes are read from the Config copy that createConfig reloads, not from getConfig().
        String rangaset = plugin.Config.getString("Prefix." + playerName);
        if (rangaset == null) {
        	p.setDisplayName(e.getPlayer().getName());
        }else{
        	p.setDisplayName(ChatColor.GRAY + "[" + ChatColor.DARK_RED + plugin.Config.getString("Prefix." + playerName) + ChatColor.GRAY + "]" + ChatColor.RESET + e.getPlayer().getName());
        }
	
        
        if (plugin.HelpOPstatus == true){
        if (e.getMessage().startsWith("?")){
        	String message = e.getMessage();
        	// The backslash escapes ? because replaceFirst takes a regular expression; only the
        	// leading question mark is replaced by the HelpOP tag and the player's name.
        	message = message.replaceFirst("\\?", ChatColor.GRAY + "[" + ChatColor.RED + "HelpOP" + ChatColor.GRAY + "] " + playerName + ": " + ChatColor.GREEN);
        	e.setCancelled(true);
        	Bukkit.broadcast(message, "chatmanager.helpop");
        	}
        }
        //Cool Down
		long time = aTime - (
                main.lastMessagesTime.containsKey(p) ? main.lastMessagesTime.get(p) : 0);
		
		// A player with no recorded time gets the full clock value as elapsed time and so always
		// passes the cooldown. Players allowed to bypass chat-off return here, which skips the
		// cooldown for them.
		if (!plugin.chatstatus){
			if (!p.hasPermission("chatmanager.*") && !p.hasPermission("chatmanager.avoid.*") && !p.hasPermission("chatmanager.avoid.chatoff")){
				e.setCancelled(true);
				p.sendMessage(ChatColor.DARK_RED + "Chat aktualnie jest wy\u0142\u0105czony!");
				return;
			}else{
				return;
			}
		}
		
		if (!plugin.cooldownstatus) {
		} else{
			if (!p.hasPermission("chatmanager.*") && !p.hasPermission("chatmanager.avoid.*") && !p.hasPermission("chatmanager.avoid.cooldown")){
				// Example: with cooldowntime 5 the limit is 5000 ms. A message 3000 ms after the
				// last one is cancelled and the stored time is not updated, so the wait counts
				// from the last accepted message.
				if ((plugin.cooldowntime * 1000) < time) {
					main.lastMessagesTime.put(p, aTime);
				}else {
					p.sendMessage(ChatColor.DARK_RED + "Mo\u017cesz pisa\u0107 na chacie co " + plugin.cooldowntime + " sekund!");
					e.setCancelled(true);
				}
			}
		}
	}
}
