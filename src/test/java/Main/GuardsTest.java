/*
 * Covers the guards around the commands: the /cb and /ck quick commands, command blocks and their
 * tracking file, chat signs, spy chat, the BanBow and BanSword, and the per-player defaults
 * written on join. Most tests read a spying operator's messages as the staff notice. Some also
 * rewrite the plug-in's files and call restart or "stop" to check what survives a new server.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** Quick commands, command blocks, signs, spy chat, ban bow and sword, joining and stopping. */
class GuardsTest extends ServerTestBase {
	/**
	 * This is the JSON file where the plug-in records the command blocks placed in the world.
	 */
	private static final String BLOCKS = "plugins/ChatClear/CommandBlocks.json";

	@Test
	void quickBanBansForGood() {
		// /cb uses the reason as given, without the period that /c ban adds.
		has(run("join Alice op", "join Bob", "say Alice /cb Bob Spam"), "[Bob] kicked: [Clean-Server] Spam\n");
		has(run("tick 100", "join Bob"), "[Bob] kicked: [Clean-Server] Spam\n");
	}

	@Test
	void quickBanWithoutBanOpAndStarKicksTheSenderAndTellsStaff() {
		// Dave holds Use, Ban and "*" but is not an operator. The /cb from him must kick Dave, not
		// Bob, and tell the spying Alice.
		run("join Alice op", "say Alice /c spy", "join Bob", "join Dave", "perm Dave ChatClear.Use", "perm Dave ChatClear.Ban", "perm Dave *");
		String out = run("say Dave /cb Bob");
		has(out, "[Dave] kicked: [Clean-Server] Versuche es erst garnicht!", "[Alice] [Clean-Server] Dave wollte versuchen zu bannen!");
		lacks(out, "[Bob] kicked");
		assertFalse(flag("Bob", "banned"));
	}

	@Test
	void quickKickKicks() {
		has(run("join Alice op", "join Bob", "say Alice /ck Bob weg da"), "[Bob] kicked: [Clean-Server] weg da\n");
		assertFalse(flag("Bob", "banned"));
	}

	@Test
	void commandBlockRunningChatIsRefusedAndReportedOnce() {
		run("join Alice op", "say Alice /c spy", "join Bob");
		// A command block runs "chat clear". It is refused, reported to the console and to spying
		// staff, and nothing reaches Bob.
		String out = run("cmdblock chat clear");
		has(out, "[console] [Clean-Server] Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!",
				"[Alice] [Clean-Server] Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!\n");
		lacks(out, "geleert", "[Bob]");
		// /cb from a command block is refused as well, so Bob stays online.
		out = run("cmdblock cb Bob");
		has(out, "[Alice] [Clean-Server] Es wurde ein Befehlsblock");
		lacks(out, "[Bob] kicked");
	}

	@Test
	void commandBlockRunsChatWhenAllowed() throws Exception {
		// This overwrites the whole config with only AllowCommandBlocks: true. The restart makes
		// the plug-in read the file again on enable.
		Files.write(Paths.get("plugins/ChatClear/config.yml"), "chat:\n  AllowCommandBlocks: true\n".getBytes(StandardCharsets.UTF_8));
		restart();
		has(run("join Alice op", "cmdblock chat bc Hallo"), "[Alice] [Clean-Server] Hallo");
	}

	@Test
	void commandBlocksAreTrackedAndThoseRunningChatRemoved() throws Exception {
		run("join Alice op", "place Alice 1 2 3 COMMAND /chat clear", "place Alice 4 5 6 COMMAND /say hi");
		// Both placed command blocks are written to the tracking file, keyed by their X coordinate
		// among others.
		has(blocks(), "\"X\":1", "\"X\":4");
		// Within 4 ticks the block running /chat clear turns to AIR and leaves the file. The block
		// running /say hi stays.
		has(run("tick 4", "block 1 2 3", "block 4 5 6"), "block 1 2 3: AIR", "block 4 5 6: COMMAND \"/say hi\"");
		lacks(blocks(), "\"X\":1");
		run("break Alice 4 5 6");
		// Breaking the last tracked block leaves an empty list in the file.
		assertEquals("{\"blocks\":[]}", blocks());
		run("place Alice 7 8 9 COMMAND /say hi");
		new File(BLOCKS).delete();
		run("stop");
		// The file was deleted while running, so "stop" writes it again from memory, with the
		// block at X 7.
		has(blocks(), "\"X\":7");
		restart();
		run("join Alice op", "place Alice 1 1 1 WOOL");
		// After the restart the list is reloaded, and a later non-command placement keeps the
		// block at X 7.
		has(blocks(), "\"X\":7");
	}

	@Test
	void chatSignsSwitchChatAndOpenTheBanMenu() {
		// Sign lines are separated by "|". A first line of "[chat]" marks a chat sign.
		run("join Alice op", "join Bob", "sign Alice 1 1 1 [chat]|Chat|off|", "sign Alice 2 1 1 [chat]|kick||");
		// When an operator writes the sign, the first line becomes the prefix, "Chat" is lowered
		// to "chat" and "kick" becomes "ban/kick".
		has(run("block 1 1 1", "block 2 1 1"), "block 1 1 1: SIGN \"[Clean-Server] |chat|off|\"", "block 2 1 1: SIGN \"[Clean-Server] |ban/kick||\"");
		has(run("use Alice 1 1 1"), "[Alice] [Clean-Server] Der chat ist nun inaktiv.");
		has(run("say Bob hi"), "Der chat ist momentan deaktiviert.");
		has(run("use Alice 2 1 1"), "[Alice] opens \"BanGui\"");
		// Bob is no operator, so his sign keeps the text he wrote.
		has(run("sign Bob 3 1 1 [chat]|chat||", "block 3 1 1"), "block 3 1 1: SIGN \"[chat]|chat||\"");
		PlayerInteractEvent blocked = new PlayerInteractEvent(host.server.getPlayer("Alice"), Action.RIGHT_CLICK_BLOCK,
				host.server.getWorld("world").getBlockAt(1, 1, 1));
		// This interaction is cancelled before it is fired. The assertion checks that the listener
		// does not un-cancel it.
		blocked.setCancelled(true);
		host.server.getPluginManager().callEvent(blocked);
		assertTrue(blocked.isCancelled());
	}

	@Test
	void spiesSeeOtherPlayersCommands() {
		run("join Alice op", "say Alice /c spy", "join Carl op", "join Bob");
		String out = run("say Bob /c pm");
		// Alice has spy on, so she sees Bob's command line. Carl is an operator who never toggled
		// spy, so he does not.
		has(out, "[Alice] [Spy-Chat] Bob: /c pm\n");
		lacks(out, "[Bob] [Spy-Chat]", "[Carl] [Spy-Chat]");
		// The sender's own commands are never echoed back, because onCommand skips the sender's
		// UUID.
		lacks(run("say Alice /c pm"), "[Spy-Chat]");
	}

	@Test
	void banBowAndBanSwordBanWhomTheyHit() {
		run("join Alice op", "join Bob", "join Carl", "say Alice /c banbow", "say Alice /c bansword");
		// banbow fills slots 0 and 1 with the bow and an arrow, and bansword fills slot 2. The
		// display names are what onHit compares.
		has(run("inv Alice"), "0 BOW \"BanBow\", 1 ARROW, 2 IRON_SWORD \"BanSword\"");
		has(run("hold Alice 0", "shoot Alice Bob"), "[Bob] kicked: [Clean-Server] Du wurdest gebannt.");
		has(run("hold Alice 2", "hit Alice Carl"), "[Carl] kicked: [Clean-Server] Du wurdest gebannt.");
		assertTrue(flag("Bob", "banned") && flag("Carl", "banned"));
		run("join Dave", "perm Alice ChatClear.Bow false");
		// With ChatClear.Bow revoked, onHit returns before cancelling, so neither a hit nor a shot
		// bans Dave.
		lacks(run("hit Alice Dave", "hold Alice 0", "shoot Alice Dave"), "kicked");
	}

	@Test
	void joinSavesDefaultsAndABannedPlayerStaysOutAfterARestart() throws Exception {
		run("join Bob");
		String uid = host.server.getOfflinePlayer("Bob").getUniqueId().toString();
		has(new String(Files.readAllBytes(Paths.get("plugins/ChatClear/config.yml")), StandardCharsets.UTF_8),
				uid + ":\n  spy: false\n  receivePMs: true\n  banned: false\n");
		run("join Alice op", "say Alice /c ban Bob Spam", "stop");
		restart();
		// The banned flag was saved before the stop, so the ban holds after a restart.
		has(run("join Bob"), "[Bob] kicked: [Clean-Server] Spam.");
	}

	private static String blocks() throws IOException {
		return new String(Files.readAllBytes(Paths.get(BLOCKS)), StandardCharsets.UTF_8);
	}
}
