import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen.  It is also the ticker thread's Runnable: it repaints about every 100 ms and
 * hands painting and keys over to the engine, midlet.mainEngine.
 */
public final class o extends Canvas implements Runnable
{
 /** The screen's state: 4 is the main menu*/
 static int ao = 4;
 /** True while one of GameMIDlet's forms covers the game screen*/
 static boolean b_2 = false;

 private GameMIDlet midlet;

 /**Constructor for the game screen*/
 public o(GameMIDlet midlet)
 {
  this.midlet = midlet;
 }

 /**Ticker: repaints while not covered, until the thread is interrupted*/
 public void run()
 {
  while (!Thread.currentThread().isInterrupted())
  {
   if (!b_2)
   {
    repaint();
   }
   try
   {
    Thread.sleep(100);
   }
   catch (InterruptedException ex)
   {
    return;
   }
  }
 }

 protected void paint(Graphics g)
 {
  if (midlet.mainEngine != null)
  {
   midlet.mainEngine.paint(g, getWidth(), getHeight());
  }
 }

 protected void keyPressed(int keyCode)
 {
  // Keys are ignored while a form covers the screen
  if (!b_2 && midlet.mainEngine != null)
  {
   midlet.mainEngine.keyPressed(keyCode, getGameAction(keyCode));
  }
 }
}
