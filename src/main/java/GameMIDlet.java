import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * GameMIDlet is the main class for the game.  Instances of this class will initialise and launch
 * the game.  It is responsible the upper level functionality of the game, whilst the lower level
 * functionality is the responsibility of many other classes.
 *
 */
public class GameMIDlet extends MIDlet implements CommandListener
{

 private boolean started = false;

 /**
  * One static back command is shared by all three forms, so commandAction can test it by identity
  * on each of them.
  */
 private static Command backCommand; //All purpose back command

 private static Form helpForm; //Help form
 private static Form aboutForm; //About form
 private static Form scoreForm; //Score form
 private static d gameData;

 private static o gameScreen;
 n mainEngine;
 private j role1 = new j();//主要玩家数据
 private j role2 = new j();//主要玩家数据
 private j role3 = new j();//主要玩家数据

 private String helpText =
         "游戏背景：\n" +
         "公元1405年，大明皇帝派郑和率领船队先后七下西洋，与西方各国互结友好，为日后东西方贸易来往的频繁创造了条件。中国的瓷器、丝绸、香料、宝石等东方奢侈品逐渐成为西方上流社会的生活必须品，航海贸易开始空前蔓延，各大商船来往于各国之间，进行着海上贸易与发现新大陆。同时海盗也开始肆虐，屡屡袭击商船与海港，使得航海贸易受到严重影响。在中国，一群对大海有着无限向往的年轻航海家，与凶残的海盗们斗智斗勇，冒着危险穿行于各港口之间。他们用自己的智慧、生命和勇气,去换取那无可比拟的巨大财富与荣耀,演绎着航海时代的新传说。\n\n\n" +
         "游戏规则：\n" +
         "主界面设置衙门、酒馆、船坞、商会、市场、商店、城门、港口等元素。衙门，控制城防建设与税收；酒馆，打探消息与招募水手；船坞，维修和出售商船；商会，控制市场交易权；市场，进行商品的买卖活动；商店，进行装备买卖；城门，特殊任务触发；港口，决定是否出海。\n" +
         "每个港口场所都会激发小游戏（花费500金币），主角通过游戏获得奖励（主角威信、获得市场交易权等属性）。只有主角的属性在得到一定的值时，才能接受相应的任务。\n" +
         "航海中各种商船的最低水手数：小型商船3名，中型商船5名，大型商船7名。商船的持久度小于零时，自动销毁。\n" +
         "可进入市场查看仓库现有商品。航行配置中，船舱配置的是货物单，而非仓库货物，通过配置好的货物单，再到仓库去提货。\n" +
         "航海证，交易证，水手，船只是出海的4个必要条件，缺一不可！出海许可证和交易许可证的有效期为一年。出海许可证和交易许可证是商船出海的两个必要条件，缺一不可。\n" +
         "每个月按等级不同扣除不同的生活费，商人1百金币/月，富商2百金币/月，巨贾大亨3百金币/月，金王4百金币/月。\n" +
         "开通后的港口，每年按港口不同收取不同的维护费（没开通的不收费）。维护费：长崎2万金币/年，旧港4万金币/年，锡兰5万金币/年，天方10万金币/年，竹步15万金币/年，开罗20万金币/年，罗马40万金币/年。\n" +
         "金币在(0,15万)之间为商人,[15万,1百万)之间为富商,[1百万,1千万)之间为巨贾大亨,[1千万,1亿)之间为金王，金币小于零时，游戏结束。金币大于1亿时，通关。\n\n\n" +
         "操作说明：\n" +
         "游戏操作类似于菜单选项条，采用浮标选择游戏选项与触发小游戏为游戏方式。因此以“四方向键”（2、4、6、8键亦可），控制浮标的移动、小游戏中涉及的方向控制等操作，“确定键”（或5号键），确定等确认性操作。可谓是复杂命令简单操作。\n" +
         "游戏中选择游戏选项后，切换对话界面。在确定行为后（玩小游戏），切换小游戏界面。玩家进行小游戏角色控制，完成游戏后，切换成主界面。\n" +
         "市场交易界面，按“#”号可以自动整理仓库。\n" +
         "各港口航行配置界面，按“#”号可以取消选中。如：选择船舱中的稻米后，按“#”，可取消船舱中的稻米。船、水手操作类似。";

 /**Constructor for GameMIDlet*/
 public GameMIDlet() 
 {
  // The screen exists before startApp runs, so the ticker thread started there always has a
  // non-null target.
  gameScreen = new o(this);

  backCommand = new Command("返回", Command.BACK , 1); //Create BACK Command

  helpForm = new Form("游戏帮助");
  helpForm.append(helpText);
  helpForm.addCommand(backCommand);   //Add the BACK Command
  helpForm.setCommandListener(this);  //Register the Command Listener
 }

 /**MIDlet destroy application method*/
 public void destroyApp(boolean unconditional) 
 {
  // The display is cleared only if startApp has already set the game screen as current.
  if (started)
  {
   Display.getDisplay(this).setCurrent(null);
  }
  notifyDestroyed();//Tell the application management software that the MIDlet has terminated
 }

 /**MIDlet pause application method*/
 public void pauseApp() {}

 /**MIDlet start application method*/
 public void startApp() 
 {
  //Allow to create the game screen only once
  if (!started) 
  {
   // Any exception from building d or n is swallowed, so gameData or mainEngine can stay null
   // while the screen and ticker thread still start.
   try 
   {
    gameData= new d();
    mainEngine = new n(this, gameData.a(), gameData.b());
   }
   catch (Exception ex) {};
   Display.getDisplay(this).setCurrent(gameScreen);
   // The game screen also runs as the ticker thread's Runnable; the started flag keeps a resume
   // after pause from starting a second thread.
   Thread tickerThread = new Thread(gameScreen);
   tickerThread.start();
   started = true;
  }
 }

 /**Method showing a form with the all time scores*/
 public final void a() 
 {
  // A new form is built on every call, so scoreForm always refers to the latest instance, which is
  // the one commandAction compares against.
  scoreForm = new Form("得分榜");
  role1 = null;
  role2 = null;
  role3 = null;

  // The three score slots are read again from l on every call, so the form reflects stored data
  // rather than the fields set at construction.
  role1 = l.a("role",1);
  role2 = l.a("role",2);
  role3 = l.a("role",3);
  scoreForm.append("玩家名称：" + role1.e()+"\n金钱："+role1.i()+"\n\n"+
                   "玩家名称：" + role2.e()+"\n金钱："+role2.i()+"\n\n"+
                   "玩家名称：" + role3.e()+"\n金钱："+role3.i()
                  );
  scoreForm.addCommand(backCommand);
  scoreForm.setCommandListener(this);
  Display.getDisplay(this).setCurrent(scoreForm);
 }

 /**Method showing a form with the help text*/
 public final void b() 
 {
  Display.getDisplay(this).setCurrent(helpForm);
 }

 /**Method showing a form with about text*/
 public final void c() 
 {
  aboutForm = new Form("关于");
  // getAppProperty returns null when the attribute is absent, and the concatenation then shows the
  // text "null".
  String version = getAppProperty("MIDlet-Version");
  aboutForm.append(
         "游戏名称：\n"+
         "航海霸业\n\n" +
         "游戏开发商：\n" +
         "示例游戏工作室\n\n" +
         "版本:\n" +
         version +
         "\n\n" +
         "版权：\n" +
         "c2008ExampleSoft");
  aboutForm.addCommand(backCommand);
  aboutForm.setCommandListener(this);
  Display.getDisplay(this).setCurrent(aboutForm);
 }

 /**Command listener - called when a form command is selected.
    This method is responsible for calling the part of code that handles the option selected by the user.
    @param command the command selected by the user
    @param displayable the form from which the command was called*/
 public void commandAction(Command command, Displayable displayable) 
 {
  // Every back path does the same thing: it clears o.b_2, sets o.ao to 4, and then returns to the
  // game screen.
  if (displayable == helpForm)
  {
   if (command == backCommand)
   {
    o.b_2 = false;
    o.ao = 4;
    Display.getDisplay(this).setCurrent(gameScreen);
   }
  }
   else if (displayable == aboutForm)
  {
   if (command == backCommand)
   {
    o.b_2 = false;
    o.ao = 4;
    Display.getDisplay(this).setCurrent(gameScreen);
   }
  }
  else if (displayable == scoreForm)
  {
   if (command == backCommand)
   {
    o.b_2 = false;
    o.ao = 4;
    Display.getDisplay(this).setCurrent(gameScreen);
   }
  }
 }
}
