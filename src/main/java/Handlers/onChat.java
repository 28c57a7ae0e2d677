/*
 * Cancels chat messages from muted players and, while chat is switched off, from anyone without
 * the bypass permission. The mute check runs first and returns, so a muted player sees the mute
 * reason rather than the chat-off notice.
 */
package Handlers;

import Main.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class onChat implements Listener{  
    Core core;
    
    public onChat(Core core) {
        this.core = core;
    }
    
    @EventHandler(priority=EventPriority.MONITOR)
    public void chatEvent(AsyncPlayerChatEvent e){        
        Player p = e.getPlayer();
        String uid = p.getUniqueId().toString();

        // The mute flag and reason come from config entries keyed by the player's UUID, the same
        // keys set up on join.
        if (!p.hasPermission("ChatClear.BypassMute") && core.getConfig().getBoolean(uid+".muted")) {
            e.setCancelled(true);
            p.sendMessage(core.prefix + "Du wurdest gemuted! Grund: " + core.getConfig().getString(p.getUniqueId().toString() + ".muteReason"));
            return;
        }
        if (!p.hasPermission("ChatClear.BypassChatOff") && !core.chatActive) {
            e.setCancelled(true);
            p.sendMessage(core.prefix + "Der chat ist momentan §cdeaktiviert§r.");
            return;
        }
    }
}
