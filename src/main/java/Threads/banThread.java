/*
 * Counts down ban and mute durations on each scheduled run and lifts them when the counter runs
 * out, reading and writing the plugin config under each player's UUID.
 */
package Threads;

import Main.Core;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class banThread extends Thread implements Runnable{
	
	Core core;
	public void run(){
		for(OfflinePlayer check:this.core.getBannedPlayers()){
			String uid=check.getUniqueId().toString();
			FileConfiguration config=this.core.getConfig();
			// A remaining value of 1 or less ends the ban at once, so time 3 becomes 2, then 1,
			// and the run after that clears it.
			if(config.getInt(uid+".time")-1>0){
				config.set(uid+".time", config.getInt(uid+".time")-1);
			} else {
				// With overrideBan set, an expired entry stays banned and is not saved.
				if(config.getBoolean(uid+".overrideBan")){
					continue;
				}
				config.set(uid+".banned", false);
				config.set(uid+".time", 0);
				config.set(uid+".reason", "");
			}
			this.core.saveConfig();
		}

		for(Player p:this.core.getOnlineMutedPlayers()){
			String uid=p.getUniqueId().toString();
			FileConfiguration config=this.core.getConfig();
			if(config.getInt(uid+".muteTime")-1>0){
				config.set(uid+".muteTime", config.getInt(uid+".muteTime")-1);
			} else {
				if(config.getBoolean(uid+".overrideMute")){
					continue;
				}
				config.set(uid+".muted", false);
				config.set(uid+".muteTime", 0);
				config.set(uid+".muteReason", "");
			}
			this.core.saveConfig();
		}
	}
	
	public banThread(Core core){
		this.core = core;
		this.core.getServer().getScheduler().scheduleSyncRepeatingTask(this.core, this, 20L, 20L);
	}
}
