/*
 * Checks the /c subcommands end to end. Each test feeds console lines through run, which the
 * StandInServer host turns into joins, chat and commands. It then matches the printed text with
 * has and lacks, or reads a player's boolean from the plug-in config with flag. A line that starts
 * with a bracketed name, such as "[Bob] ...", is read as a message that player received. The start
 * method of ServerTestBase deletes the plug-in's files before each test, so no test depends on
 * another.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /c subcommands. */
class CommandsTest extends ServerTestBase {

	@Test
	void spyToggles() {
		// A third word "op" makes Alice an operator. On a fresh config the first toggle switches
		// spy on, so the flag starts out false.
		has(run("join Alice op", "say Alice /c spy"), "[Alice] [Clean-Server] Spychat wurde auf aktiv");
		assertTrue(flag("Alice", "spy"));
		// A second toggle flips the same flag back.
		has(run("say Alice /c spy"), "Spychat wurde auf inaktiv");
		assertFalse(flag("Alice", "spy"));
	}

	@Test
	void pmToggles() {
		// PMs start enabled (join writes receivePMs: true), so the first /c pm switches them off.
		has(run("join Alice op", "say Alice /c pm"), "[Alice] [Clean-Server] Private Nachrichten wurden auf inaktiv");
		assertFalse(flag("Alice", "receivePMs"));
	}

	@Test
	void chatOffBlocksChatExceptForBypass() {
		// Bob joins without "op" or any permission, so only Alice's chat should pass while chat is
		// off.
		has(run("join Alice op", "join Bob", "say Alice /c chat"), "Chat wurde auf inaktiv");
		String out = run("say Bob hi", "say Alice hallo");
		// "[Bob] <Alice> hallo" shows that Alice's line still reached Bob. lacks then checks that
		// Bob's own line reached nobody.
		has(out, "[Bob] [Clean-Server] Der chat ist momentan deaktiviert.", "[Bob] <Alice> hallo");
		lacks(out, "<Bob> hi");
		// A second /c chat turns chat on again, and Bob's line now reaches Alice.
		has(run("say Alice /c chat", "say Bob hi"), "Chat wurde auf aktiv", "[Alice] <Bob> hi");
	}

	@Test
	void msgReachesReceiverSpacedWithACopyForTheSender() {
		String out = run("join Alice op", "join Bob op", "say Alice /c msg Bob hallo du da");
		// The trailing "\n" pins the end of each line: the message words are joined by single
		// spaces and nothing is appended to them.
		has(out, "[Bob] [Alice->me] hallo du da\n", "[Alice] [me->Bob] hallo du da\n");
		// Once Bob has switched PMs off, Alice's next message is refused with a notice to her, not
		// to Bob.
		run("say Bob /c pm");
		has(run("say Alice /c msg Bob hallo"), "[Alice] [Clean-Server] Bob hat Privatnachrichten deaktiviert.");
	}

	@Test
	void msgRefusesMissingNameOrTextOfflineAndSelf() {
		// This covers four refusals in order: no name, a name without text, an offline name, and
		// the sender herself. Writing "alice" in lower case still counts as Alice.
		String out = run("join Alice op", "say Alice /c msg", "say Alice /c msg Bob", "say Alice /c msg Bob x", "say Alice /c msg alice x");
		has(out, "Bitte gebe einen Spieler an.", "Du hast gar keine Nachricht angegeben.", "Bob ist momentan nicht online.",
				"Du kannst dir keine Nachrichten senden.");
	}

	@Test
	void clearSparesBypassUnlessOverride() {
		// Bob holds ChatClear.ByPassClear. Carl holds no permission, so Carl is the plain case.
		run("join Alice op", "join Bob", "join Carl", "perm Bob ChatClear.ByPassClear");
		String out = run("say Alice /c clear");
		// Carl should receive exactly 100 empty lines.
		assertEquals(100, count(out, "[Carl] \n"));
		has(out, "[Carl] [Clean-Server] Chat wurde von Alice geleert.",
				"[Bob] [Clean-Server] Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin.");
		// Bob, who has the bypass, gets no empty line, only the notice that he keeps the history.
		assertEquals(0, count(out, "[Bob] \n"));
		// "@override" clears the chat for bypass holders as well.
		out = run("say Alice /c clear @override");
		assertEquals(100, count(out, "[Bob] \n"));
		has(out, "[Bob] [Clean-Server] Chat wurde von Alice geleert.");
	}

	@Test
	void broadcastReachesEveryoneAndNeedsText() {
		// bc and broadcast are two names for the same subcommand, and the text reaches every
		// online player behind the prefix.
		has(run("join Alice op", "join Bob", "say Alice /c bc Hallo Welt"), "[Alice] [Clean-Server] Hallo Welt", "[Bob] [Clean-Server] Hallo Welt");
		has(run("say Alice /c broadcast"), "[Alice] [Clean-Server] Es wurde keine Nachricht angegeben!");
	}

	@Test
	void banKicksAndHoldsOnRejoin() {
		String out = run("join Alice op", "join Bob", "say Alice /c ban Bob Spam");
		// /c ban appends "." to the reason "Spam" and sets Bob's banned flag.
		has(out, "[Bob] kicked: [Clean-Server] Spam.\n", "[Alice] [Clean-Server] Spieler Bob wurde gebannt.");
		assertTrue(flag("Bob", "banned"));
		// After 100 ticks a rejoin is still refused, so a plain ban has no end.
		has(run("tick 100", "join Bob"), "[Bob] kicked: [Clean-Server] Spam.");
	}

	@Test
	void tbanLiftsAfterTheSeconds() {
		// The number after the name is the ban length in seconds.
		has(run("join Alice op", "join Bob", "say Alice /c tban Bob 3 Spam"), "[Bob] kicked: [Clean-Server] Spam");
		has(run("join Bob"), "[Bob] kicked:");
		// 60 ticks are 3 seconds at Minecraft's 20 ticks per second, so by then the ban has run
		// out and Bob stays online.
		lacks(run("tick 60", "join Bob"), "kicked");
		// The console may run tban too. Bob is online again after the join above.
		has(run("console c tban Bob 3 kurz"), "[Bob] kicked: [Clean-Server] kurz");
	}

	@Test
	void kickNeedsAnOnlineTarget() {
		String out = run("join Alice op", "join Bob", "say Alice /c kick Bob weg da");
		// Kick joins the words from index 2 with spaces and, unlike ban, adds no period.
		has(out, "[Bob] kicked: [Clean-Server] weg da\n", "[Alice] [Clean-Server] Spieler Bob wurde gekickt.");
		// The first kick took Bob offline, so getPlayer finds no one and the second kick is
		// refused.
		has(run("say Alice /c kick Bob"), "[Alice] [Clean-Server] Dieser Spieler ist nicht online.");
	}

	@Test
	void unbanLetsThePlayerJoin() {
		run("join Alice op", "join Bob", "say Alice /c ban Bob");
		// unban clears the banned flag written by ban, which lets the join below through.
		has(run("say Alice /c unban Bob"), "[Alice] [Clean-Server] Spieler Bob wurde entbannt.");
		assertFalse(flag("Bob", "banned"));
		lacks(run("join Bob"), "kicked");
		// A timed ban still runs out after an unban.
		has(run("say Alice /c tban Bob 3 kurz"), "[Bob] kicked:");
		lacks(run("tick 60", "join Bob"), "kicked");
	}

	@Test
	void timedMuteBlocksChatUntilItRunsOut() {
		// This is a 2-second mute with the reason "Spam".
		has(run("join Alice op", "join Bob", "say Alice /c mute Bob 2 Spam"), "Spieler Bob wurde gemuted.");
		String out = run("say Bob hi");
		// The mute notice repeats the reason behind the prefix and with an added period.
		has(out, "[Bob] [Clean-Server] Du wurdest gemuted! Grund: [Clean-Server] Spam.");
		lacks(out, "<Bob> hi");
		// After 60 ticks the 2 seconds are over and Bob's chat reaches Alice.
		has(run("tick 60", "say Bob hi"), "[Alice] <Bob> hi");
	}

	@Test
	void muteWithoutTargetGivesTheUsageToAModeratorWithoutBanRights() {
		// Mod holds Use and Mute but not Ban and is not an operator. Without a target he gets the
		// usage line and is not kicked.
		String out = run("join Mod", "perm Mod ChatClear.Use", "perm Mod ChatClear.Mute", "say Mod /c mute");
		has(out, "[Mod] [Clean-Server] /chat mute <Spieler> <Zeit> [Grund]");
		lacks(out, "kicked");
	}

	@Test
	void unmuteAndDemuteLiftTheMute() {
		// A mute of 0 seconds is lifted by unmute, and the same is checked for demute.
		run("join Alice op", "join Bob", "say Alice /c mute Bob 0", "say Alice /c unmute Bob");
		has(run("say Bob hi"), "[Alice] <Bob> hi");
		run("say Alice /c mute Bob 0", "say Alice /c demute Bob");
		has(run("say Bob hi"), "[Alice] <Bob> hi");
	}

	@Test
	void withoutUseNothingRuns() {
		// Without ChatClear.Use even ChatClear.spy is refused, and the flag stays false.
		has(run("join Bob", "perm Bob ChatClear.spy", "say Bob /c spy"), "[Bob] [Clean-Server] Nicht genuegend Rechte!");
		assertFalse(flag("Bob", "spy"));
	}

	@Test
	void reasonKeepsItsOwnClosingMark() {
		// A reason that already ends in "!" or "?" gets no added period, as the "\n" right after
		// it checks.
		has(run("join Alice op", "join Bob", "join Carl", "say Alice /c ban Bob Weg!"), "[Bob] kicked: [Clean-Server] Weg!\n");
		run("say Alice /c mute Carl 9 Warum?");
		has(run("say Carl hi"), "Grund: [Clean-Server] Warum?\n");
	}

	@Test
	void muteTimeThatIsNoNumberMutesForGood() {
		// A time that is not a number sets overrideMute, a mute with no end.
		run("join Alice op", "join Bob", "say Alice /c mute Bob x");
		assertTrue(flag("Bob", "overrideMute"));
		// Without a reason the mute notice falls back to its default text.
		has(run("tick 100", "say Bob hi"), "[Bob] [Clean-Server] Du wurdest gemuted! Grund: Du wurdest gemuted.");
	}

	/**
	 * This counts the occurrences of a line in the output. Pattern.quote makes "[" literal, and
	 * limit -1 keeps trailing empty pieces, so the piece count minus one is the count: "[C] \n[C]
	 * \n" splits into three pieces, which gives 2.
	 */
	private static int count(String out, String line) {
		return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
	}
}
