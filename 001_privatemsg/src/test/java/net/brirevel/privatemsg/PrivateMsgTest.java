/*
 * Drives the private-message plug-in end to end: start loads it once for the class, join puts
 * Alice, Bob and Carol online anew before each test, and run dispatches command lines and returns
 * what the senders were sent. Each sender prints its messages to System.out, which start points at
 * the shared OUT buffer, and assertions compare exact strings, colour codes included.
 */
package net.brirevel.privatemsg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.md_5.bungee.BungeeCord;

/** Loads the built jar through the stand-in proxy as its start does; reads what each sender received. */
public class PrivateMsgTest {

	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static BungeeCord proxy;

	@BeforeClass
	public static void start() throws Exception {
		// Autoflush and UTF-8 let run decode each println from OUT right after dispatch, with the
		// § codes intact.
		System.setOut(new PrintStream(OUT, true, "UTF-8"));
		proxy = BungeeCord.start(new File("target"));
	}

	@Before
	public void join() {
		// Alice holds no permission, Bob may use ignore and socialspy, and Carol only socialspy.
		proxy.setPlayers("Alice", "Bob=brirevel.msg.ignore,brirevel.msg.socialspy", "Carol=brirevel.msg.socialspy");
	}

	/** Dispatches the lines; returns what was received, a line each "[Name] text". */
	private static String run(String... lines) throws Exception {
		// A line that fails to dispatch only logs a warning, which java.util.logging sends to the
		// error stream, so that line adds nothing to the result.
		OUT.reset();
		for (String line : lines)
			proxy.dispatch(line);
		return OUT.toString("UTF-8");
	}

	/** The MSG line as the recipient, then the sender, receives it. */
	private static String msg(String from, String to, String text) {
		String line = " §7[§eMSG§7] §8[§d" + from + "§8] §e-» §8[§d" + to + "§8] §7" + text + "\n";
		return "[" + to + "]" + line + "[" + from + "]" + line;
	}

	@Test
	public void msgTellWhisperDeliverWithColourCodes() throws Exception {
		for (String command : new String[] { "msg", "tell", "whisper" })
			assertEquals(msg("Alice", "Bob", "§ahi there"), run("Alice " + command + " Bob &ahi there"));
	}

	@Test
	public void msgErrorPaths() throws Exception {
		assertEquals("[Alice] §c/msg <player> <message>\n", run("Alice msg Bob"));
		assertEquals("[CONSOLE] §cOnly Player\n", run("CONSOLE msg Bob hi"));
		assertEquals("[Alice] §cThe Player Dave §cis not online!\n", run("Alice msg Dave hi"));
		assertEquals("[Bob] §cYou can not Chat with yourself!\n", run("Bob msg Bob hi"));
		// With Carol's spy on, the refused message below still yields Alice's line alone, so no
		// spy copy is sent for it.
		run("Bob ignore", "Carol socialspy");
		assertEquals("[Alice] §cThe Player Bob §cblocked Private Messages.\n", run("Alice msg Bob hi"));
	}

	@Test
	public void ignoreToggles() throws Exception {
		assertEquals("[Bob] §cPrivate Messages are now blocked.\n[Bob] §aPrivate Messages are now no longer blocked.\n",
				run("Bob ignore", "Bob ignore"));
		assertEquals(msg("Carol", "Bob", "hi"), run("Carol msg Bob hi"));
		// The console is refused even though it holds every permission; Alice sees the bare key
		// no_permission because getTranslation returns its key.
		assertEquals("[CONSOLE] §cOnly Player\n[Alice] no_permission\n", run("CONSOLE ignore", "Alice ignore"));
		assertEquals(msg("Bob", "Alice", "hi"), run("Bob msg Alice hi"));
	}

	@Test
	public void socialspyTogglesCopies() throws Exception {
		assertEquals("[Carol] §aSocial-Spy are now activated.\n", run("Carol socialspy"));
		assertEquals(msg("Alice", "Bob", "hi") + "[Carol] §7[§eMSG§7] §4SPY §8| §8[§dAlice§8] §e-» §8[§dBob§8] §7hi\n",
				run("Alice msg Bob hi"));
		assertEquals("[Carol] §cSocial-Spy are now deactivated.\n", run("Carol socialspy"));
		assertEquals(msg("Alice", "Bob", "hi"), run("Alice msg Bob hi"));
		assertEquals("[CONSOLE] §cOnly Player\n[Alice] no_permission\n", run("CONSOLE socialspy", "Alice socialspy"));
	}
}
