/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.entity;

/** What can hit or be hit: a player or an arrow. */
public class Entity {
}
