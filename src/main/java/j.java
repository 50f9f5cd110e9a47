/**
 * One player's data: a name and money.
 */
public final class j
{
 private String name;
 private int money;

 /**An empty slot*/
 public j()
 {
  this("", 0);
 }

 public j(String name, int money)
 {
  this.name = name;
  this.money = money;
 }

 /**The player's name*/
 public final String e()
 {
  return name;
 }

 /**The player's money*/
 public final int i()
 {
  return money;
 }
}
