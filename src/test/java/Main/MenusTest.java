/*
 * Drives the inventory menus by clicking slot numbers, which a StandInServer host turns into
 * inventory click events. The host prints each opened menu as its title, size and numbered items,
 * and the tests match those lines to follow which menu is open. A click that changes nothing
 * prints nothing, so an empty output checks that a slot is inert.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The inventory menus, driven by clicks. */
class MenusTest extends ServerTestBase {

	@Test
	void helpPagesStepAndStayWithinOneAndTwo() {
		// /c with no subcommand opens help page 1.
		run("join Alice op", "say Alice /c");
		assertEquals("", run("click Alice 9"));
		// Slot 16 steps forward and stops at page 2, slot 15 steps back and stops at page 1.
		has(run("click Alice 16"), "opens \"ChatClear-help 2/2\"");
		has(run("click Alice 16"), "opens \"ChatClear-help 2/2\"");
		has(run("click Alice 15"), "opens \"ChatClear-help 1/2\"");
		has(run("click Alice 15"), "opens \"ChatClear-help 1/2\"");
		has(run("click Alice 17"), "[Alice] closes the inventory");
	}

	@Test
	void settingsToggleSpyAndPmsAndAdminSwitchesAndClearsChat() {
		run("join Alice op", "join Bob");
		// Slot 0 shows spy (REDSTONE_BLOCK when off, SLIME_BLOCK when on) and slot 1 shows PMs.
		has(run("say Alice /c settings"), "opens \"Settings\" (9): 0 REDSTONE_BLOCK \"SpyChat inaktiv!\", 1 SLIME_BLOCK \"PMs aktiv!\"");
		assertEquals("", run("click Alice 3"));
		has(run("click Alice 0"), "Spychat ist nun aktiv", "0 SLIME_BLOCK \"SpyChat aktiv!\"");
		has(run("click Alice 1"), "Privatnachrichten sind nun inaktiv");
		assertTrue(flag("Alice", "spy"));
		assertFalse(flag("Alice", "receivePMs"));
		// Slot 7 opens the admin settings for an operator.
		has(run("click Alice 7"), "opens \"Admin Settings\" (9): 0 SLIME_BALL \"Chat aktiv!\"");
		assertEquals("", run("click Alice 5"));
		// Admin slot 0 switches the chat, and its item turns to SNOW_BALL while the chat is off.
		has(run("click Alice 0"), "[Alice] [Clean-Server] Chat ist nun inaktiv.", "0 SNOW_BALL \"Chat inaktiv!\"");
		has(run("say Bob hi"), "Der chat ist momentan deaktiviert.");
		String out = run("click Alice 1");
		has(out, "[Bob] [Clean-Server] Der chat wurde von Alice geleert.");
		// Admin slot 1 clears the chat: Bob receives 100 empty lines.
		assertEquals(100, out.split("\\[Bob\\] \n", -1).length - 1);
		has(run("click Alice 8"), "opens \"Settings\"");
		// Slot 8 goes back from the admin settings, and closes from the plain settings.
		has(run("click Alice 8"), "[Alice] closes the inventory");
	}

	@Test
	void banMenuKicksAndBansForGood() {
		run("join Alice op", "join Bob");
		// The ban menu lists online players in join order as APPLEs, with Exit in the last slot.
		has(run("say Alice /c ban"), "opens \"BanGui\" (9): 0 APPLE \"Alice\", 1 APPLE \"Bob\", 8 BARRIER \"Exit\"");
		// A player's menu has kick, ban, tban and mute in slots 1 to 4.
		has(run("click Alice 1"), "opens \"Bob\" (9): 1 LEATHER_BOOTS \"Kick Bob\", 2 WOOD_AXE \"Ban Bob\", 3 WATCH \"tban Bob\", 4 BLAZE_ROD \"Mute\"");
		has(run("click Alice 1"), "[Bob] kicked: [Clean-Server] Du wurdest gekickt.");
		assertFalse(flag("Bob", "banned"));
		// "/c kick" without a target opens the same ban menu, so slots 1 and 2 then ban Bob.
		has(run("join Bob", "say Alice /c kick", "click Alice 1", "click Alice 2"), "[Bob] kicked: [Clean-Server] Du wurdest gebannt.");
		has(run("tick 100", "join Bob"), "[Bob] kicked: [Clean-Server] Du wurdest gebannt.");
	}

	@Test
	void timeBanMenuStepsNeverBelowZeroAndBansForTheTimeShown() {
		run("join Alice op", "join Bob", "say Alice /c tban", "click Alice 1");
		// The time shows days, then hours:minutes:seconds, and starts at one minute.
		has(run("click Alice 3"), "opens \"timeban Bob\" (18): 0 WOOL \"-1d\"", "4 WATCH \"0 - 0:1:0\"", "9 BARRIER \"Back\", 17 WOOD_AXE \"tban\"");
		// Slot 6 adds a minute: 60 + 60 = 120 seconds, shown as 0:2:0.
		has(run("click Alice 6"), "4 WATCH \"0 - 0:2:0\"");
		// Slot 0 takes off a day, but the result holds at 0, not 120 - 86400.
		has(run("click Alice 0"), "4 WATCH \"0 - 0:0:0\"");
		// Slot 5 adds a second, so three clicks give 3. Slot 3 below takes one away, which gives
		// 2.
		has(run("click Alice 5", "click Alice 5", "click Alice 5"), "4 WATCH \"0 - 0:0:3\"");
		has(run("click Alice 3"), "4 WATCH \"0 - 0:0:2\"");
		has(run("click Alice 9"), "opens \"BanGui\"");
		run("click Alice 1", "click Alice 3");
		has(run("click Alice 17"), "[Bob] kicked: [Clean-Server] Du wurdest gebannt.");
		has(run("join Bob"), "kicked");
		// A one-minute ban would outlast 60 ticks (3 seconds), so the 2 seconds set earlier was
		// kept when the menu was reopened.
		assertFalse(run("tick 60", "join Bob").contains("kicked"));
	}

	@Test
	void muteMenuMutesForTheTimeShownOrForGood() {
		run("join Alice op", "join Bob", "say Alice /c ban", "click Alice 1");
		// The mute time reads days:hours:minutes:seconds and starts at one minute. Slot 9 is
		// permanent, 10 mutes and 17 cancels.
		has(run("click Alice 4"), "opens \"Mute Bob\" (18):", "4 WATCH \"0:0:1:0\"", "9 WOOD_AXE \"Permanent\", 10 BLAZE_ROD \"Mute\", 17 BARRIER \"Abbruch\"");
		has(run("click Alice 5"), "4 WATCH \"0:0:1:1\"");
		has(run("click Alice 10"), "[Alice] closes the inventory");
		assertTrue(flag("Bob", "muted"));
		// 60 + 1 from the slot 5 click gives the 61 seconds stored as muteTime.
		assertEquals(61, config().getInt(host.server.getOfflinePlayer("Bob").getUniqueId() + ".muteTime"));
		// The menu mute uses "Mute" as its reason.
		has(run("say Bob hi"), "[Bob] [Clean-Server] Du wurdest gemuted! Grund: Mute");
		run("say Alice /c ban", "click Alice 1", "click Alice 4");
		has(run("click Alice 17"), "[Alice] closes the inventory");
		run("say Alice /c ban", "click Alice 1", "click Alice 4", "click Alice 9");
		// "Permanent" sets overrideMute instead of a time.
		assertTrue(flag("Bob", "overrideMute"));
	}

	@Test
	void unbanMenuUnbansTheClickedPlayerAndRefreshes() {
		run("join Alice op", "join Bob", "join Carl", "say Alice /c ban Bob", "say Alice /c ban Carl");
		has(run("say Alice /c unban"), "opens \"Unban\" (9): 0 GOLDEN_APPLE \"Bob\", 1 GOLDEN_APPLE \"Carl\", 8 BARRIER \"Exit\"");
		// A click unbans that player, and the menu opens again without him.
		has(run("click Alice 0"), "opens \"Unban\" (9): 0 GOLDEN_APPLE \"Carl\", 8 BARRIER \"Exit\"");
		assertFalse(flag("Bob", "banned"));
		assertTrue(flag("Carl", "banned"));
		run("join Bob", "say Alice /c tban Bob 3 kurz");
		lacks(run("tick 60", "join Bob"), "kicked");
	}

	@Test
	void banAndUnbanMenusHoldAtMostAChestFull() {
		run("join Alice op");
		for (int i = 0; i < 54; i++) {
			run("join P" + i);
		}
		// 55 players are online, but 54 slots less Exit leave 53 places: Alice and P0 to P51.
		has(run("say Alice /c ban"), "opens \"BanGui\" (54):", "52 APPLE \"P51\", 53 BARRIER \"Exit\"");
		for (int i = 0; i < 54; i++) {
			run("say Alice /c ban P" + i);
		}
		// All 54 are banned, and the 53 places show P0 to P52.
		has(run("say Alice /c unban"), "opens \"Unban\" (54):", "52 GOLDEN_APPLE \"P52\", 53 BARRIER \"Exit\"");
	}

	@Test
	void banAndUnbanMenusNeedBanStarAndOpElseKickAndTellStaff() {
		// The permission is "ChatClear.ban" in lower case, not "ChatClear.Ban", and Bob is no
		// operator, so he is kicked and staff are told.
		run("join Alice op", "say Alice /c spy", "join Bob", "perm Bob ChatClear.Use", "perm Bob ChatClear.ban");
		String out = run("say Bob /c ban");
		has(out, "[Bob] kicked: [Clean-Server] Versuche es erst garnicht!", "[Alice] [Clean-Server] Bob wollte versuchen zu bannen/kicken!");
		lacks(out, "opens");
		// Even with "*", a player who is not an operator is kicked from the unban menu.
		out = run("join Bob", "perm Bob ChatClear.Use", "perm Bob ChatClear.ban", "perm Bob *", "say Bob /c unban");
		has(out, "[Bob] kicked: [Clean-Server] Versuche es erst garnicht!", "[Alice] [Clean-Server] Bob wollte versuchen zu entbannen!");
		lacks(out, "opens");
	}
}
