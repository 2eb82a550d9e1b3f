/*
 * Lets holders of chat.manage pause, resume or clear server chat with the chat command, and while
 * chat is paused it cancels chat messages from players lacking chat.bypass. The pause flag is a
 * static field in ChatState shared by both handlers: onCommand writes it and onChat reads it for
 * each message. Until the first disable or enable command runs, the flag is null, so chat flows.
 */
package com.gmail.ItzError;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatManager implements Listener, CommandExecutor
{
    /**
     * If Chat is disabled the plugin will automatically cancel the event
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e)
    {
            Player p = e.getPlayer();
            if (ChatState.isState(ChatState.DISABLED) && !p.hasPermission("chat.bypass"))
            {
                // Cancelling keeps the message from reaching anyone, so only the sender gets this
                // notice.
                e.setCancelled(true);
                p.sendMessage(ChatColor.RED + "Chat> Chat is currently disabled !");
            }

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("chat"))
        {
            if (sender.hasPermission("chat.manage"))
            {
                // Any argument count but one, including none, gets this hint, while a single
                // unknown word matches no branch and gets no reply.
                if (args.length != 1)
                    sender.sendMessage(ChatColor.RED + "Chat> What? This is not how it's used ! Try /chat enable/disable/clear");
                else if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("pause"))
                {
                    // There is no check for an earlier pause, so repeating the command broadcasts
                    // again.
                    ChatState.setState(ChatState.DISABLED);
                Bukkit.broadcastMessage(ChatColor.RED + "Chat> Chat is now paused");
                sender.sendMessage(ChatColor.BLUE + "Chat> You disabled chat");
                }

                else if (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("resume"))
                {
                    // The old state is read before it is overwritten, so from the null start state
                    // this reports that chat is already enabled.
                    boolean wasDisabled = ChatState.isState(ChatState.DISABLED);
                    ChatState.setState(ChatState.ENABLED);
                    if (wasDisabled)
                    {
                        Bukkit.broadcastMessage(ChatColor.GREEN + "Chat> Chat is now resumed");
                        sender.sendMessage(ChatColor.BLUE + "Chat> You enabled chat.");
                    } else
                        sender.sendMessage(ChatColor.RED + "Chat> Chat is already enabled !");
                
                }

                else if (args[0].equalsIgnoreCase("clear"))
                    // Push old messages out of view with empty lines
                    for (int i = 0; i < 100; i++)
                    {
                        Bukkit.broadcastMessage("");
                        // The notice follows the hundredth blank line, so it shows below them.
                        if (i == 99)
                        {
                            Bukkit.broadcastMessage(ChatColor.RED + "Chat> Chat cleared");
                        }
                    }
                    
                    
            }
            else
            {
         sender.sendMessage(ChatColor.RED + "Chat> No permission");
            }

        
        }
        // Returning true stops Bukkit from printing the command's usage text.
        return true;
    }
    
}
