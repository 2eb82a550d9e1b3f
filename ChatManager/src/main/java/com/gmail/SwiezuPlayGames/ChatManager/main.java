/*
 * Plugin entry point: on enable it registers the /chat executor and the chat listener, then
 * prepares config.yml and copies its values into package-visible fields shared with both.
 * createConfig must run before loadConfig, because loadConfig reads the Config copy that
 * createConfig creates.
 */
package com.gmail.SwiezuPlayGames.ChatManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	/**
	 * Time in milliseconds of each player's last accepted message under the cooldown. The map is
	 * static, so it is shared by every listener instance.
	 */
	public static Map<Player, Long> lastMessagesTime = new HashMap<Player, Long>();
	
	/**
	 * Never read from the configuration: loadConfig sets it to true, so chat starts enabled after
	 * every enable.
	 */
	boolean chatstatus;
	boolean chatclear;
	boolean cooldownstatus;
	int cooldowntime;
	boolean ProfanityStatus;
	boolean HelpOPstatus;
public Logger log = Bukkit.getLogger();

public Commands commands = new Commands(this);

public FileConfiguration Config;
public File ConfigFile;

public void onEnable(){
	getCommand("chat").setExecutor(new Commands(this));
	
	getServer().getPluginManager().registerEvents
	(new Events(this), this);
	//Config
	createConfig();
	loadConfig();
	
	log.info("[ChatManager] Plugin ChatManager Zostal wlaczony!");
}

public void onDisable() {
	log.info("[ChatManager] ChatManager Zostal wylaczony!");

}

public void createConfig(){
	File ConfigFile = new File(
     getDataFolder()+File.separator+"config.yml");
    File Folder = new File(
     getDataFolder()+File.separator);
    if(!Folder.exists()){
     Folder.mkdirs();  
    }
    // When the file is missing, it is created empty, and saveConfig then writes into it the
    // defaults that JavaPlugin takes from the bundled config.yml.
    if(!ConfigFile.exists()){
        try {
         ConfigFile.createNewFile();
         getConfig().options().copyDefaults(true);
    saveConfig();
    log.info("[ChatManager] Generowanie pliku konfiguracyjnego...");
        } catch (IOException e){
         e.printStackTrace();
        }
       }
      // Config is a second, independent object loaded from the file. Writes made through
      // getConfig() reach it only after saveConfig and another call to this method.
      Config = YamlConfiguration.loadConfiguration(ConfigFile);
}

/**
 * Keys that are absent read as false or 0.
 */
public void loadConfig(){
	
	//Ustawienia poczatkowe
	//Status chatu
	chatstatus = true;
	
	//HelpOPS
	HelpOPstatus = Config.getBoolean("HelpOPStatus");
	
	//Status Czyszczenia
	chatclear = Config.getBoolean("ChatClear");
	//CoolDown
	cooldowntime = Config.getInt("CoolDown.CoolDownChat");
	//CDStatus
	cooldownstatus = Config.getBoolean("CoolDown.CoolDownStatus");
	//Status Profanity blacklisty
	ProfanityStatus = Config.getBoolean("Profanity.ProfanityStatus");
}

}
