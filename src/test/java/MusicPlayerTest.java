/*
 * Checks MusicPlayer through its statics: a is the music-on flag, b the last requested song, and
 * the player field, read by reflection, the current Player. After each test the flag is set back
 * on and a() stops playback, so no song carries into the next test.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.media.Player;
import org.junit.After;
import org.junit.Test;

/** MusicPlayer's rules, on the placeholder songs (a rest of 125 ms each). */
public class MusicPlayerTest {
	private MusicPlayer music = new MusicPlayer();

	@After
	public void stop() {
		MusicPlayer.a = true;
		MusicPlayer.a();
	}

	@Test
	public void jinglesPlayOnceAndOtherSongsLoop() throws Exception {
		// Songs 0 to 14; the five jingles close their player within the 500 ms wait, the rest loop
		// and stay started.
		for (int song = 0; song < 15; song++) {
			music.a(song);
			Player player = player();
			assertEquals(Player.STARTED, player.getState());
			Thread.sleep(500);
			boolean jingle = song == 2 || song == 6 || song == 7 || song == 10 || song == 14;
			assertEquals("song " + song, jingle ? Player.CLOSED : Player.STARTED, player.getState());
		}
	}

	@Test
	public void requestsThatStartNothingNewAreStillRecorded() throws Exception {
		music.a(0);
		Player playing = player();
		// Out of range
		music.a(15);
		assertEquals(15, MusicPlayer.b);
		music.a(-1);
		assertEquals(-1, MusicPlayer.b);
		assertSame(playing, player());
		// Music off: what plays goes on, nothing new starts
		MusicPlayer.a = false;
		music.a(1);
		assertEquals(1, MusicPlayer.b);
		assertSame(playing, player());
		assertEquals(Player.STARTED, playing.getState());
	}

	@Test
	public void askingAgainRestartsThePlayerAndAnotherSongClosesIt() throws Exception {
		music.a(3);
		Player playing = player();
		// Asking for the same song keeps the same Player and leaves it started.
		music.a(3);
		assertSame(playing, player());
		assertEquals(Player.STARTED, playing.getState());
		// Another song closes the old player, stopped or not
		playing.stop();
		music.a(4);
		assertNotSame(playing, player());
		assertEquals(Player.CLOSED, playing.getState());
	}

	static Player player() throws Exception {
		return (Player) field(MusicPlayer.class, "player");
	}

	static Object field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}
