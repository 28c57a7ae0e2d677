/*
 * Every 2 ticks, checks the command block locations returned by cmdEvent.open; each command block
 * whose first five command characters contain chat has its state passed to rewrite and is replaced
 * with air.
 */
package Threads;

import Main.Core;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;

public class checkCMDBlocks extends Thread{
	Core core;
	int i=0;
	public checkCMDBlocks(Core core){
		this.core = core;
		this.core.getServer().getScheduler().scheduleSyncRepeatingTask(this.core, this, 2L, 2L);
	}
	public void run(){
		List<Location> locs = this.core.cmdEvent.open();
		if(locs!=null){
		for(Location loc:locs){
			Block b=loc.getWorld().getBlockAt(loc);
			if(b.getState() instanceof CommandBlock){
				CommandBlock b1=(CommandBlock)b.getState();
				// Commands shorter than five characters are skipped so the substring below cannot
				// throw.
				if(b1.getCommand().toLowerCase().length()<"/chat".length()){
					continue;
				}
				if(!b1.getCommand().toLowerCase().substring(0,"/chat".length()).contains("chat")){
					continue;
				}
				this.core.rewrite(b.getState());
				b.setType(Material.AIR);
			}
		}
		}
	}
}
