/**
 * The game data.
 */
public final class d
{
 /** The main menu's entries*/
 private String[] menuEntries = {"得分榜", "游戏帮助", "关于", "音乐", "退出"};

 /**Constructor for the game data*/
 public d()
 {
 }

 /**The main menu's entries*/
 public final String[] a()
 {
  return menuEntries;
 }

 /**Index in MusicPlayer of the menu's song (Menuinterface)*/
 public final int b()
 {
  return 9;
 }
}
