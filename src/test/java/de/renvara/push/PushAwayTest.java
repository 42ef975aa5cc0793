package de.renvara.push;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class PushAwayTest {

	private static String run(String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(out));
		Bukkit.main(null);
		return out.toString("UTF-8");
	}

	private static int count(String out, String part) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts; part is
		// read as a regex.
		return out.split(part, -1).length - 1;
	}

	@Test
	public void startPrintsBothLines() throws Exception {
		assertEquals("§a[PushAway]§b Plugin has activated!\n§c[PushAway]§b Plugin has deactivated!\n", run(""));
	}

	@Test
	public void pushawayTogglesForPermittedPlayersOnly() throws Exception {
		assertTrue(run("join op 0 64 0 op\njoin guest 1 64 0\ncmd op pushaway\ncmd op pushaway\ncmd guest pushaway\ncmd console pushaway")
				.contains("\nop message §e[PushAway]§a Push is activated\nop message /pushaway\nop message §e[PushAway]§a Push is deactivated\nop message /pushaway\n"
						+ "guest message §e[PushAway]§c You dont have enough permission!\nguest message /pushaway\nYou must be a player\n/pushaway\n"));
	}

	@Test
	public void sneakShowsBlocksAndPushesNearPlayersEveryNineTicks() throws Exception {
		String sneak = "join op 0 64 0 op\njoin near 2 64 0\njoin corner 3 64 3\njoin far 5 64 0\ncmd op pushaway\nsneak near\nsneak op\ntick ";
		String once = run(sneak + "1");
		assertEquals(4 * 51, count(once, "effect STEP_SOUND 1 "));
		assertEquals(4, count(once, "1 -3 63 3\n"));
		assertTrue(once.contains("\nnear velocity 1.0 0.5 -0.0\n"));
		assertFalse(once.matches("(?s).*(corner|far|op) velocity.*"));
		assertEquals(51, count(run(sneak + "9"), "far effect"));
		// Ten ticks reach runs at ticks 0 and 9, giving 102; after push is toggled off and op
		// unsneaks, 30 more ticks add nothing.
		assertEquals(102, count(run(sneak + "10\ncmd op pushaway\nsneak op\ntick 30"), "far effect"));
	}
}
