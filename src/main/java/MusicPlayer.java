import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one MIDI track at a time from SONGS through a single static player that all instances
 * share.
 */
final class MusicPlayer {

	// Flag indicating if the music playback is enabled or not
	public static boolean a = true;

	// The player that takes care of music playback
	private static Player player;

	// Index of the current playing song
	private int playingSong = -1;

	// Volume control of the current player
	private VolumeControl volumeControl;

	// Array of songs available
	private static String[] SONGS = {
			"/sound/Eastafrica.mid", // 东非
			"/sound/Eastasia.mid", // 东亚
			"/sound/Endinterface.mid", // 结束界面
			"/sound/Europeanregion.mid", // 欧洲
			"/sound/Gameinterface1.mid", // 游戏界面
			"/sound/Gameinterface2.mid", // 游戏界面
			"/sound/Hurricane.mid", // 飓风
			"/sound/Logo.mid", // logo音乐
			"/sound/Maininterface.mid", // 主界面
			"/sound/Menuinterface.mid", // 菜单界面
			"/sound/Piratesappear.mid", // 海盗出现
			"/sound/Southeastasia.mid", // 东南亚音乐
			"/sound/Talkinterface.mid", // 对话界面音乐
			"/sound/Tradinginterface.mid", // 交易界面
			"/sound/Treasurefound.mid", // 发现宝藏音乐
	};

	// Index of the song last requested
	public static int b = -1;

	/**
	 * Method that plays the music passed as an argument, looping all tracks
	 * except the short jingles
	 * 
	 * @param resourcePath
	 *            the resource music file
	 * @param type
	 *            the type of music file
	 * @param index
	 *            the song's index in SONGS
	 */
	private void play(String resourcePath, String type, int index) {
		try {
			// When music is disabled this returns without stopping whatever is already playing.
			if (!a)
				return;

			// If the song is already loaded, restart it from the beginning
			if (index == playingSong && player.getState() != Player.CLOSED) {
				player.stop();
				player.prefetch();
				player.start();
			} else {
				// Release the previous player before creating a new one
				a();

				try {
					// Create a new player from the MIDI file
					player = Manager.createPlayer(getClass()
							.getResourceAsStream(resourcePath), type);

					// Prefetch the MIDI file before playing
					player.realize();
					player.prefetch();
					volumeControl = (VolumeControl) player
							.getControl("VolumeControl");
					// VolumeControl levels run from 0 to 100, so 50 is half volume.
					volumeControl.setLevel(50);

					// Jingles play once, every other track loops continuously
					if (index != 2 && index != 6 && index != 7 && index != 10 && index != 14) {
						player.setLoopCount(-1);
					}
				} catch (Exception ex) {
				}
				// start runs outside the inner try, so setup failures still reach it; playingSong
				// is updated only if start does not throw.
				player.start();
				playingSong = index;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Method that stops a music player
	 */
	public static void a() {
		try {
			// Close the player in any state but closed, so a finished or stopped one is released too
			if (player != null && player.getState() != Player.CLOSED) {
				player.close();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Method that sets the music type and starts its playback
	 * 
	 * @param index
	 *            Index of the current track
	 */
	public final void a(int index) {
		try {
			// The requested index is recorded even when it is out of range or music is off.
			MusicPlayer.b = index;
			// Set the index of the current track
			switch (index) {
			case 0: {
				play(SONGS[0], "audio/midi", 0);
				break;
			}
			case 1: {
				play(SONGS[1], "audio/midi", 1);
				break;
			}
			case 2: {
				play(SONGS[2], "audio/midi", 2);
				break;
			}
			case 3: {
				play(SONGS[3], "audio/midi", 3);
				break;
			}
			case 4: {
				play(SONGS[4], "audio/midi", 4);
				break;
			}
			case 5: {
				play(SONGS[5], "audio/midi", 5);
				break;
			}
			case 6: {
				play(SONGS[6], "audio/midi", 6);
				break;
			}
			case 7: {
				play(SONGS[7], "audio/midi", 7);
				break;
			}
			case 8: {
				play(SONGS[8], "audio/midi", 8);
				break;
			}
			case 9: {
				play(SONGS[9], "audio/midi", 9);
				break;
			}
			case 10: {
				play(SONGS[10], "audio/midi", 10);
				break;
			}
			case 11: {
				play(SONGS[11], "audio/midi", 11);
				break;
			}
			case 12: {
				play(SONGS[12], "audio/midi", 12);
				break;
			}
			case 13: {
				play(SONGS[13], "audio/midi", 13);
				break;
			}
			case 14: {
				play(SONGS[14], "audio/midi", 14);
				break;
			}
			// Indices outside 0 to 14 play nothing.
			default: {
				break;
			}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
