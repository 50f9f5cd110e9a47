/*
 * Tests b's layout on a headless emulator with no midlet. b.a(text, width) splits text into lines
 * and sets b.lineCount; the drawing form of b.a draws into a box and returns the start row it
 * used.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/** b's wrapping and paging, drawn on an Image under the emulator. */
public class bTest {
	private static Font font;
	private static int rowHeight;

	@BeforeClass
	public static void start() {
		Headless.main(new String[0]);
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		rowHeight = font.getHeight();
	}

	@Test
	public void starsBreakLinesAndLongTextSplitsWithinTheWidth() {
		// A star ends a line, and two stars in a row give a line of one space.
		String[] lines = b.a("ab*cd**ef", 200);
		assertEquals(4, b.lineCount);
		assertArrayEquals(new String[] { "ab", "cd", " ", "ef" }, Arrays.copyOf(lines, 4));
		String text = "中国的瓷器、丝绸、香料、宝石等东方奢侈品逐渐成为西方上流社会的生活必须品";
		// 80 pixels forces splits; each piece must fit the width and all pieces must join back to
		// the text.
		lines = b.a(text, 80);
		assertTrue(b.lineCount > 1);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < b.lineCount; i++) {
			assertTrue(lines[i], font.stringWidth(lines[i]) <= 80);
			joined.append(lines[i]);
		}
		assertEquals(text, joined.toString());
	}

	@Test
	public void startRowIsClampedToTheLastFullPage() {
		Graphics g = Image.createImage(100, 100).getGraphics();
		String ten = "0*1*2*3*4*5*6*7*8*9";
		// A box 4 rows high over ten lines: start 8 becomes 10 - 4 = 6, a four-line text gives 0,
		// a negative start gives 0, and 2 is kept.
		assertEquals(6, b.a(g, ten, 0, 0, 100, 4 * rowHeight, 8, 0));
		assertEquals(0, b.a(g, "0*1*2*3", 0, 0, 100, 4 * rowHeight, 1, 0));
		assertEquals(0, b.a(g, ten, 0, 0, 100, 4 * rowHeight, -3, 0));
		assertEquals(2, b.a(g, ten, 0, 0, 100, 4 * rowHeight, 2, 0));
	}

	@Test
	public void emptyTextDrawsNothingAfterAnotherText() {
		// Drawing other text first shows that its lines and count do not carry into the empty
		// call.
		b.a(Image.createImage(100, 100).getGraphics(), "abc", 0, 0, 100, 100, 0, 0);
		Image image = Image.createImage(100, 100);
		b.a(image.getGraphics(), "", 0, 0, 100, 100, 0, 0);
		assertEquals(0, b.lineCount);
		int[] pixels = new int[100 * 100];
		image.getRGB(pixels, 0, 100, 0, 0, 100, 100);
		// A new mutable Image starts white, so any drawn pixel would show.
		for (int pixel : pixels)
			assertEquals(0xFFFFFF, pixel & 0xFFFFFF);
	}
}
