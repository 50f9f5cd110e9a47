import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The engine: plays the menu's song, draws the main menu and acts on its keys.
 */
public final class n
{
 private GameMIDlet midlet;
 private String[] entries; //Main menu entries
 private int cursor = 0;   //Chosen menu row
 private static final int MUSIC = 3; //Row of the music entry
 private MusicPlayer music = new MusicPlayer();

 /**Constructor for the engine*/
 public n(GameMIDlet midlet, String[] entries, int song)
 {
  this.midlet = midlet;
  this.entries = entries;
  music.a(song);
 }

 /**Draws the main menu while o.ao is 4: white rows on a dark background, a bar behind the chosen
    one*/
 public void paint(Graphics g, int width, int height)
 {
  g.setColor(0, 0, 64);
  g.fillRect(0, 0, width, height);
  if (o.ao == 4)
  {
   StringBuffer text = new StringBuffer();
   for (int i = 0; i < entries.length; i++)
   {
    text.append(i == 0 ? "" : "*").append(entries[i]);
    if (i == MUSIC)
    {
     text.append(MusicPlayer.a ? "：开" : "：关");
    }
   }
   int rowHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
   int top = (height - entries.length * rowHeight) / 2;
   g.setColor(0, 96, 160);
   g.fillRect(0, top + cursor * rowHeight, width, rowHeight);
   b.a(g, text.toString(), width / 4, top, width / 2, entries.length * rowHeight, 0, 1);
  }
 }

 /**Up or 2 and down or 8 move the cursor round the menu, fire or 5 chooses*/
 public void keyPressed(int keyCode, int action)
 {
  if (o.ao != 4)
  {
   return;
  }
  if (keyCode == Canvas.KEY_NUM2 || action == Canvas.UP)
  {
   cursor = (cursor + entries.length - 1) % entries.length;
  }
  else if (keyCode == Canvas.KEY_NUM8 || action == Canvas.DOWN)
  {
   cursor = (cursor + 1) % entries.length;
  }
  else if (keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE)
  {
   choose();
  }
 }

 private void choose()
 {
  switch (cursor)
  {
   case 0:
    o.b_2 = true;
    midlet.a();
    break;
   case 1:
    o.b_2 = true;
    midlet.b();
    break;
   case 2:
    o.b_2 = true;
    midlet.c();
    break;
   case MUSIC:
    // Off stops the music; on plays the last requested song again
    MusicPlayer.a = !MusicPlayer.a;
    if (MusicPlayer.a)
    {
     music.a(MusicPlayer.b);
    }
    else
    {
     MusicPlayer.a();
    }
    break;
   default:
    MusicPlayer.a();
    midlet.destroyApp(true);
  }
 }
}
