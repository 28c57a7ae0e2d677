/*
 * Keeps a JSON file in the plugin's folder listing command-block positions, each an object with X,
 * Y, Z and world inside a "blocks" array. The in-memory rootArray holds the live list. open()
 * loads the file into it and returns the positions. Placing a command block appends an entry,
 * while breaking one or calling rewrite removes the matching entry. Each change is followed by
 * truncating the file and writing the whole root object again, so the file mirrors rootArray as of
 * the last save.
 */
package Handlers;

import Main.Core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.CommandBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class onBlockPlace implements Listener{
    Core core;
    File file = null;
    /**
     * Wrapper written to disk. Its "blocks" key is set to rootArray again before every write
     * because open() can swap rootArray for a newly parsed array.
     */
    private JSONObject root = new JSONObject();
    private JSONArray rootArray = new JSONArray();
    private JSONParser parser = new JSONParser();
    
    
    public onBlockPlace(Core core){
        this.core = core;     
        // The path is relative to the server's working directory.
        this.file = new File("plugins/" + core.getDescription().getName() + "/CommandBlocks.json");
        // A missing folder and file are created, so the first open() finds no content and returns
        // null. Creation errors are only printed.
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public void close() {
        // Opening the FileOutputStream without append truncates the file, so only the current
        // rootArray is written. The event handlers use the same write.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
            root.put("blocks", rootArray);
            writer.write(root.toJSONString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Returns one Location per stored entry, or null when the file is empty or cannot be read or
     * parsed. The in-memory list is set to the stored entries, so the next save keeps them.
     */
    public List<Location> open() {
        List<Location> locs = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // An empty file returns null before parsing and leaves rootArray as it was.
            if (sb.toString().equals("")) {
                return null;
            }
            JSONObject parsed = (JSONObject) parser.parse(sb.toString());
            JSONArray reBlocks = (JSONArray) parsed.get("blocks");
            for (Object entry : reBlocks) {
                JSONObject jo = (JSONObject) entry;
                // Bukkit's getWorld returns null for a name with no loaded world, and that null
                // ends up in the Location.
                World world = core.getServer().getWorld(jo.get("world").toString());
                int x = 0;
                int y = 0;
                int z = 0;
                // If one coordinate fails to parse, it and the ones after it stay 0. For example,
                // with Y unreadable, X keeps its parsed value while Y and Z become 0, and these
                // values are also written back into the entry.
                try {
                    x = Integer.parseInt(jo.get("X").toString());
                    y = Integer.parseInt(jo.get("Y").toString());
                    z = Integer.parseInt(jo.get("Z").toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Location loc = new Location(world, x, y, z);
                locs.add(loc);
                // int coordinates, as placement stores them, so a break finds the entry
                jo.put("X", x); jo.put("Y", y); jo.put("Z", z);
            }
            // The parsed array becomes the live list, so entries read here survive the next write.
            rootArray = reBlocks;
            return locs;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    @EventHandler(priority= EventPriority.MONITOR)
    public void onBlockPlacement(BlockPlaceEvent e){
        // Only command blocks add an entry, but the file is rewritten after every placement.
        if(e.getBlock().getState() instanceof CommandBlock){
            JSONObject cmdblock = new JSONObject();           
            cmdblock.put("X", e.getBlock().getState().getX());
            cmdblock.put("Y", e.getBlock().getState().getY());
            cmdblock.put("Z", e.getBlock().getState().getZ());
            // The world name comes from the placing player, not from the block.
            cmdblock.put("world", e.getPlayer().getWorld().getName());         
            rootArray.add(cmdblock);           
           }
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
            root.put("blocks", rootArray);
            writer.write(root.toJSONString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    @EventHandler(priority= EventPriority.MONITOR)
    public void onBlockBreak(BlockBreakEvent e){
        if(e.getBlock().getState() instanceof CommandBlock){
            JSONObject cmdblock = new JSONObject();           
            cmdblock.put("X", e.getBlock().getState().getX());
            cmdblock.put("Y", e.getBlock().getState().getY());
            cmdblock.put("Z", e.getBlock().getState().getZ());
            cmdblock.put("world", e.getPlayer().getWorld().getName());         
            // remove() drops the first entry whose keys and values are equal, so the value types
            // must match too. When nothing matches, the list is unchanged and the file is still
            // rewritten.
            rootArray.remove(cmdblock);           
           
        
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
                root.put("blocks", rootArray);
                writer.write(root.toJSONString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        
        }
        
    }
    
    /**
     * Removes the entry at the given state's position, using the state's own world rather than a
     * player's, then saves the file.
     */
    public void rewrite(BlockState state) {
        JSONObject cmdblock = new JSONObject();
        cmdblock.put("X", state.getX());
        cmdblock.put("Y", state.getY());
        cmdblock.put("Z", state.getZ());
        cmdblock.put("world", state.getWorld().getName());
        rootArray.remove(cmdblock);
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
            root.put("blocks", rootArray);
            writer.write(root.toJSONString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
