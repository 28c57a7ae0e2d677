/*
 * Turns signs into control panels. When a permitted player writes "[chat]" on the first line, that
 * line becomes the plugin prefix and a known second-line keyword is normalized. Right-clicking a
 * sign whose first line matches the prefix runs the action named on line two, each behind its own
 * permission. The actions toggle chat, open the ban or unban menu, or clear chat for everyone.
 */
package Handlers;

import Main.Core;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class onSignChange implements Listener{
    private final Core core;

    public onSignChange(Core core) {
        this.core = core;
    }
    
    @EventHandler
    public void onPlace(SignChangeEvent e){
        Player p = e.getPlayer();
        if(!p.hasPermission("ChatClear.Signs"))
            return;
        // Only signs tagged this way are changed. Both "ban" and "kick" become "ban/kick", the
        // text the click handler matches. A keyword outside the list, such as clear, is kept as
        // typed.
        if(e.getLine(0).equalsIgnoreCase("[chat]")){
            e.setLine(0, core.prefix);
            if(e.getLine(1).equalsIgnoreCase("chat")){
                e.setLine(1, "chat");
            }else if(e.getLine(1).equalsIgnoreCase("ban") || e.getLine(1).equalsIgnoreCase("kick")){
                e.setLine(1, "ban/kick");
            }else if(e.getLine(1).equalsIgnoreCase("settings")){
                e.setLine(1, "settings");
            }else if(e.getLine(1).equalsIgnoreCase("unban")){
                e.setLine(1, "unban");
            }
        }
    }
    
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign){
            if(!e.getPlayer().hasPermission("ChatClear.UseSigns"))
                return;           
            Sign sign = (Sign) e.getClickedBlock().getState();        
            // Color codes are stripped from both sides, so the match holds whatever colors the
            // prefix carries.
            if(ChatColor.stripColor(sign.getLine(0)).equalsIgnoreCase(ChatColor.stripColor(core.prefix))){                
                if(sign.getLine(1).equalsIgnoreCase("chat")){
                    if(!e.getPlayer().hasPermission("ChatClear.chat"))
                        return;
                    String msg = "inaktiv";
                    // Line three chooses the new state: on or off sets it, and any other text
                    // toggles it. For example, with chat active and line three blank, chat turns
                    // off and the player is told inaktiv.
                    if(sign.getLine(2).equalsIgnoreCase("on")){
                        core.chatActive = true;
                    }else if(sign.getLine(2).equalsIgnoreCase("off")){
                        core.chatActive = false;
                    }else{
                        core.chatActive = !core.chatActive;
                    }
                    if(core.chatActive)
                        msg = "aktiv";
                    e.getPlayer().sendMessage(core.prefix + "Der chat ist nun §b" + msg + "§r.");
                }else if(sign.getLine(1).equalsIgnoreCase("ban/kick")){
                    // Either the ban or the kick permission is enough to open the shared menu.
                    if(!(e.getPlayer().hasPermission("ChatClear.ban") || e.getPlayer().hasPermission("ChatClear.kick")))
                        return;
                    core.banGui.gui(e.getPlayer());
                }else if(sign.getLine(1).equalsIgnoreCase("clear")){
                    if(!e.getPlayer().hasPermission("ChatClear.clear"))
                        return;
                    for(Player p : core.getServer().getOnlinePlayers()){
                        // A hundred blank messages per online player push earlier chat out of view
                        // before the notice naming who cleared it.
                        for(int i = 0; i < 100; i++){
                            p.sendMessage("");
                        }
                        p.sendMessage(core.prefix + "Chat wurde von §c" + e.getPlayer().getName() + "§r geleert.");
                    }                    
                }else if(sign.getLine(1).equalsIgnoreCase("unban")){
                    if(!e.getPlayer().hasPermission("ChatClear.unban"))
                        return;
                    core.ubg.gui(e.getPlayer());
                }
            
            }
        }
    }
}
