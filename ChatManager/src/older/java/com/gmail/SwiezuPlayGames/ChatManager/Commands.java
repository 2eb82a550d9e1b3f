/*
 * Handles the /chat command by branching first on how many arguments were given and then on the
 * first word, checking permission nodes before each action. The on and off branches flip the
 * plugin's shared chatstatus flag and broadcast the change to all players. The clear branch uses
 * the plugin's chatclear flag to decide whether to name who cleared the chat. The cfg cooldown
 * branch writes a whole number to the plugin config and saves it.
 */
package com.gmail.SwiezuPlayGames.ChatManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

/**
 * Shared plugin instance; the chatstatus and chatclear flags and the config are read and written
 * through it.
 */
public main plugin;

//Pobieranie dane
public Commands (main instance ) { plugin = instance; }

@SuppressWarnings("deprecation")
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

if(commandLabel.equalsIgnoreCase("chat")) {
	
// With no arguments the help list is shown, but only to senders holding the wildcard or help node.
if (args.length == 0) {
	if (sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.command.*") || sender.hasPermission("ChatManager.command.help")) {
		sender.sendMessage(ChatColor.GOLD + "==========ChatManager==========");
		sender.sendMessage(ChatColor.GOLD + "/chat [on/off] " + ChatColor.GREEN + "- Włączenie/Wyłączenie chatu");
		sender.sendMessage(ChatColor.GOLD + "/chat clear "   + ChatColor.GREEN  + "- Czyszczenie chatu");
		sender.sendMessage(ChatColor.GOLD + "/chat cfg "   + ChatColor.GREEN   + "- Lista możliwych zmian configu");
		sender.sendMessage(ChatColor.GOLD + "/chat autor "   +ChatColor.GREEN  + "- autor");	
        } else {
	sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");
		}
	}
	
        if(args.length == 1) {

	if (args[0].equalsIgnoreCase("on")) {
	if (sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.command.*") || sender.hasPermission("ChatManager.command.status")) {
	// Turning on only happens from the off state; if the chat is already on, only the sender is
	// told and nothing is broadcast.
	if(plugin.chatstatus == false) {

	plugin.chatstatus = true;
	sender.getServer().broadcastMessage(ChatColor.GREEN + "Chat został włączony!");

				} else {
	sender.sendMessage(ChatColor.DARK_RED + "Chat jest już włączony!");

				}
	      }else {
	sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");


						}
	}



	if (args[0].equalsIgnoreCase("off")) {
	if (sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.command.*") || sender.hasPermission("ChatManager.command.status")) {
	if(plugin.chatstatus == false) {

	sender.sendMessage(ChatColor.DARK_RED + "Chat jest już wyłączony!");

                                         } else {

	plugin.chatstatus = false;
	sender.getServer().broadcastMessage(ChatColor.DARK_RED + "Chat został wyłączony!");
	      
		                        }
				} else {
	sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");

	                           }
     }

	
   if (args[0].equalsIgnoreCase("clear")) {
   if (sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.command.*") || sender.hasPermission("ChatManager.command.clear")) {
   for(Player p : Bukkit.getOnlinePlayers())
   { 
   // Each online player gets 101 empty lines, which pushes earlier messages out of the visible
   // chat window.
   for(int i=0; i<101; i++)
    {
	p.sendMessage(""); 
	
	}
   }
	// When chatclear is false the broadcast hides who cleared the chat; otherwise it adds the
	// sender's name.
	if (plugin.chatclear == false) {
	sender.getServer().broadcastMessage(ChatColor.GREEN +"Chat został wyczyszczony!");
	
	} else {
	sender.getServer().broadcastMessage(ChatColor.GREEN +"Chat został wyczyszczony przez " + sender.getName());
	
		}
	} else {
   sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");
         }         
    }
	
	
	// Unlike the other subcommands, this one checks no permission.
	if(args[0].equalsIgnoreCase("autor")){
	          
	sender.sendMessage(ChatColor.GOLD + "ChatManager v1.0 By ExampleAuthor");
	sender.sendMessage(ChatColor.GOLD + "Kontakt: author@mail.example");
     }

	if(args[0].equalsIgnoreCase("cfg")) {
	if(sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.cfg.*") || sender.hasPermission("ChatManager.cfg.cooldown")) {
	        
	sender.sendMessage(ChatColor.GOLD + "============ChatManager cfg============");
	sender.sendMessage(ChatColor.GREEN + "/chat cfg cooldown [liczba] " + ChatColor.GRAY + "- ustaw czas CoolDownu ");
			} else {
	sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");
		}
	}
}
	
// With two arguments only "cfg cooldown" gets a response, a usage hint, because the number is
// missing.
if(args.length == 2) {

	if(args[0].equalsIgnoreCase("cfg")) {
	if(args[1].equalsIgnoreCase("cooldown")) {
	sender.sendMessage(ChatColor.RED + "Błąd! Użyj: " + ChatColor.GREEN +"/chat cfg cooldown [liczba] ");
		         
			}
		}
	}


	if(args.length == 3) {
	if(args[0].equalsIgnoreCase("cfg")) {
	if(args[1].equalsIgnoreCase("cooldown")) {
	if (sender.hasPermission("ChatManager.*") || sender.hasPermission("ChatManager.cfg.*") || sender.hasPermission("ChatManager.cfg.cooldown")) {       
	String timecool = args[2];
	int timecooldown;
	try {
	// Only whole numbers parse: "10" stores 10 and "-5" stores -5, while "1.5" or "abc" go to the
	// catch block and show usage.
	timecooldown = Integer.parseInt(timecool);
	} catch (NumberFormatException e) {
	sender.sendMessage(ChatColor.RED + "Błąd! Użyj: " + ChatColor.GREEN +"/chat cfg cooldown [liczba] ");
	return false;
	}
	plugin.getConfig().set("CoolDownChat", timecooldown);
	// set only changes the config in memory, so saveConfig is needed to write the value to the
	// config file.
	plugin.saveConfig();
	sender.sendMessage("CoolDown chatu ustawiono na "+ args[2] +" sekund!");
			} else {
	sender.sendMessage(ChatColor.DARK_RED + "Nie masz odpowiednich uprawnień!");
			         }
	                    }
		        } else { 
	sender.sendMessage(ChatColor.DARK_RED + "Błędne użycie! Wpisz "+ ChatColor.GREEN+"/chat");
				return true;
			}
		}
  if(args.length > 3) {
sender.sendMessage(ChatColor.DARK_RED + "Błędne użycie! Wpisz "+ ChatColor.GREEN+"/chat");
		
       }
}
// Every path ends here and returns false, except the non-cfg three-argument one above and the
// parse-failure branch, which returns false itself.
return false;
			
         }

 }
