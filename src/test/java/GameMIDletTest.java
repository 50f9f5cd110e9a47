/*
 * Drives the game end to end under a headless MicroEmulator: start() launches GameMIDlet with the
 * manifest's properties and waits for the game screen o, then the job tests press keys through the
 * emulator's display and read back what is shown. All tests share one running midlet and the
 * static state of o and MusicPlayer, so name-ascending order matters, and job7 ends the midlet
 * after every other job has run. The cursor is found by painting the screen into an Image and
 * locating the highlight bar's colour. back() fires the form's first command as its soft key
 * would.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.*;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The game's jobs through GameMIDlet as MicroEmulator starts it; the exit job runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMIDletTest {
	/**
	 * Rows as n handles them: rows 0 to 2 open forms, row 3 toggles music, and the last row, ROWS
	 * - 1, exits.
	 */
	private static final int SCORES = 0, HELP = 1, ABOUT = 2, MUSIC = 3;
	/**
	 * Five with the entries d holds, so the exit row is 4.
	 */
	private static final int ROWS = new d().a().length;
	private static GameMIDlet midlet;
	private static o screen;

	@BeforeClass
	public static void start() throws Exception {
		// The system class loader makes the midlet's classes the same ones the test sees, which
		// the casts and the reads of o's statics need.
		Headless.main(new String[] { "--appclassloader", "system", "GameMIDlet",
				"--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF" });
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		// The screen becomes current a moment after startup, so poll for it.
		waitUntil(() -> current() instanceof o);
		screen = (o) current();
	}

	@Test
	public void job1StartShowsMenuAndTicks() {
		// 4 is the main menu state; nothing has moved the cursor yet, so the bar sits on row 0.
		assertEquals(4, o.ao);
		assertEquals(0, cursorRow());
		boolean ticking = false;
		// The ticker is found by scanning every live thread's stack for o.run, since o keeps no
		// reference to the thread that runs it.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				ticking |= frame.getClassName().equals("o") && frame.getMethodName().equals("run");
		assertTrue(ticking);
	}

	@Test
	public void job2ScoresShowStoredPlayersAndEmptySlots() throws Exception {
		// The first two records get ids 1 and 2; the expected text shows a third, missing id as an
		// empty name with money 0, the empty slot l.a returns.
		addPlayer("role", "郑和", 150000);
		addPlayer("role", "王景弘", 42);
		assertEquals("玩家名称：郑和\n金钱：150000\n\n玩家名称：王景弘\n金钱：42\n\n玩家名称：\n金钱：0",
				text(open(SCORES)));
		back();
	}

	@Test
	public void job3HelpShowsHelpText() throws Exception {
		assertTrue(text(open(HELP)).startsWith("游戏背景：\n公元1405年"));
		back();
	}

	@Test
	public void job4AboutShowsManifestVersion() throws Exception {
		assertEquals("游戏名称：\n航海霸业\n\n游戏开发商：\n示例游戏工作室\n\n版本:\n1.0.0\n\n版权：\nc2008ExampleSoft",
				text(open(ABOUT)));
		back();
	}

	@Test
	public void job5BackFromEachFormReturnsToWorkingMenu() throws Exception {
		// o.b_2 must clear after back, or o would still ignore keys; the 8 and 2 presses prove the
		// menu answers again.
		for (int row = SCORES; row <= ABOUT; row++) {
			open(row);
			assertTrue(o.b_2);
			back();
			assertFalse(o.b_2);
			assertEquals(4, o.ao);
			key(Canvas.KEY_NUM8);
			assertEquals(row + 1, cursorRow());
			key(Canvas.KEY_NUM2);
			assertEquals(row, cursorRow());
		}
		// The cursor goes round at both ends
		moveTo(0);
		// From row 0, key 2 gives (0 + 5 - 1) % 5 = 4, and key 8 from row 4 gives (4 + 1) % 5 = 0.
		key(Canvas.KEY_NUM2);
		assertEquals(ROWS - 1, cursorRow());
		key(Canvas.KEY_NUM8);
		assertEquals(0, cursorRow());
	}

	@Test
	public void job6MusicEntryTurnsTheMenuSongOffAndOn() throws Exception {
		// n's constructor asked for song d.b(), which is 9, and MusicPlayer.b holds the last
		// request.
		assertEquals(9, MusicPlayer.b);
		assertEquals(Player.STARTED, MusicPlayerTest.player().getState());
		choose(MUSIC);
		assertEquals("音乐：关", menuRow(MUSIC));
		// Off stops the player; turning music on plays MusicPlayer.b again, so it starts once
		// more.
		assertNotEquals(Player.STARTED, MusicPlayerTest.player().getState());
		choose(MUSIC);
		assertEquals("音乐：开", menuRow(MUSIC));
		assertEquals(Player.STARTED, MusicPlayerTest.player().getState());
	}

	@Test
	public void job7ExitEndsMidletAndMusic() throws Exception {
		moveTo(ROWS - 1);
		display().keyPressed(Canvas.KEY_NUM5);
		// Exit runs destroyApp, after which the emulator no longer reports this midlet as current.
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotEquals(Player.STARTED, MusicPlayerTest.player().getState());
	}

	@Test
	public void storeReaderGivesEmptySlotWhereStoreOrRecordIsMissing() throws Exception {
		// No store named nostore is created, so opening it without creation fails and l.a returns
		// the empty slot.
		assertEquals("", l.a("nostore", 1).e());
		addPlayer("onerecord", "a", 1);
		// The first record added to a new store gets id 1.
		assertEquals(1, l.a("onerecord", 1).i());
		assertEquals("", l.a("onerecord", 2).e());
		assertEquals(0, l.a("onerecord", 2).i());
	}

	/**
	 * Writes a record in the layout l.a reads: a UTF name, then an int.
	 */
	private static void addPlayer(String storeName, String name, int money) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(name);
		out.writeInt(money);
		RecordStore store = RecordStore.openRecordStore(storeName, true);
		store.addRecord(bytes.toByteArray(), 0, bytes.size());
		store.closeRecordStore();
	}

	/** The menu row behind the bar, read off a painting of the game screen */
	private static int cursorRow() {
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		screen.paint(image.getGraphics());
		int rowHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
		int[] pixel = new int[1];
		for (int y = 0; y < image.getHeight(); y++) {
			image.getRGB(pixel, 0, 1, 0, y, 1, 1);
			// 0x0060A0 is the bar colour n sets with setColor(0, 96, 160); the first matching
			// pixel in column 0 is the bar's top, and the menu's top subtracted then divided by
			// the row height gives the row, e.g. a 300-pixel screen with 15-pixel rows puts the
			// menu top at (300 - 75) / 2 = 112, so a bar at y 142 is row 2.
			if ((pixel[0] & 0xFFFFFF) == 0x0060A0)
				return (y - (image.getHeight() - ROWS * rowHeight) / 2) / rowHeight;
		}
		// No bar is drawn when o.ao is not 4.
		return -1;
	}

	/** A menu row as last drawn */
	private static String menuRow(int row) throws Exception {
		// A fresh painting makes b's lines hold the menu rows just drawn.
		cursorRow();
		return ((String[]) MusicPlayerTest.field(b.class, "lines"))[row];
	}

	private static void moveTo(int row) throws Exception {
		// Down at most ROWS times, as the cursor wraps; the assertion catches a row never reached.
		for (int i = 0; i < ROWS && cursorRow() != row; i++)
			key(Canvas.KEY_NUM8);
		assertEquals(row, cursorRow());
	}

	/** Chooses a menu row with the 5 key */
	private static void choose(int row) throws Exception {
		moveTo(row);
		key(Canvas.KEY_NUM5);
	}

	/** Chooses a menu row; gives the form it shows */
	private static Displayable open(int row) throws Exception {
		choose(row);
		// The form becomes current a moment after the key, so wait for the screen to change.
		waitUntil(() -> !(current() instanceof o));
		return current();
	}

	/** Presses the shown form's back command, as its soft key does */
	private static void back() throws Exception {
		Displayable form = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command back = (Command) ((Vector) commands.invoke(form)).elementAt(0);
		assertEquals("返回", back.getLabel());
		display().commandAction(back, form);
		waitUntil(() -> current() == screen);
	}

	/** Presses a key through the emulator and waits until its event is handled */
	private static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		// callSerially runs after the events already queued, so the latch opens only once the key
		// has been handled.
		CountDownLatch handled = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(handled::countDown);
		assertTrue(handled.await(5, TimeUnit.SECONDS));
	}

	private static String text(Displayable form) {
		return ((StringItem) ((Form) form).get(0)).getText();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	private static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Display.setCurrent takes effect a moment later */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 polls at 50 ms, about 5 seconds; the final assertion turns a timeout into a
		// failure.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}
}
