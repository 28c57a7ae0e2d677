/*
 * Checks that enabling the plug-in writes both help pages to Commands.json and that /c help and
 * /chat help 2 open them as menus.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

	@Test
	void startWritesBothHelpPagesAndHelpOpensThem() throws Exception {
		String commands = new String(Files.readAllBytes(Paths.get("plugins/ChatClear/Commands.json")), "UTF-8");
		// The JSON holds "/" escaped as "\/", so the expected text matches that form.
		assertTrue(commands.contains("\"0\":[\"\\/c help [page]\""), commands);
		assertTrue(commands.contains("\"1\":[\"\\/c clear [@override]\""), commands);
		String out = run("join Alice op", "say Alice /c help");
		assertTrue(out.contains("[Alice] opens \"ChatClear-help 1/2\" (18): 0 PAPER \"/c help [page]\", 1 PAPER \"/c settings\""), out);
		assertTrue(run("say Alice /chat help 2").contains("opens \"ChatClear-help 2/2\" (18): 0 PAPER \"/c clear [@override]\""));
	}
}
