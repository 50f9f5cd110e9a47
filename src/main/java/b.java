import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class b 
{
   /**
    * All wrapped text shares this 1000-line buffer, and lineCount says how many of its entries are
    * current.
    */
   private static String[] lines = new String[1000];
   static int pageRows = 0;
   static int lineCount = 0;
   public static int a(Graphics g, String p_text,int p_x,int p_y,int p_width,int p_height,int startRow,int p_fontColor)
   {
      Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int fontHeight = font.getHeight();
		pageRows = p_height / fontHeight;
		a(p_text, p_width);
		// Example: with lineCount 10, pageRows 4 and startRow 8, startRow becomes 6 and rows 6 to
		// 9 are drawn.
		if(pageRows + startRow > lineCount)
		{
			startRow = lineCount - pageRows;
		}
		if(startRow < 0)
		{
			startRow = 0;
		}
      if (p_fontColor == 0 )
      {
         g.setColor(0, 0, 0);
      }
      else if (p_fontColor == 1)
      {
         g.setColor(255,255,255);
      }
      g.setFont(font);
      for (int i = 0; i < pageRows; i++) 
      {
         if (i + startRow < lineCount)
            g.drawString(lines[i + startRow], p_x, p_y + i * fontHeight,Graphics.TOP | Graphics.LEFT);
      }
      if (startRow < 0)
      {
         startRow = 0;
      }
      return startRow;
   }

 //连词成行（宽度受限）,手机液晶屏要用到
 //单个"*"换行，连续两个"*"插入空行
   public static String[] a(String source, int linelen) {
		// Empty text draws nothing.
		if(source.length() == 0)
		{
			lineCount = 0;
			return lines;
		}
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int startPos = 0;
		int actpos = 0;
		int k = 0;//当前要放入lines中的行号
		int tmplen = 0;
		String arss[]=new String[source.length()];
		for (int i = 0; i < source.length(); i++)
		{
		arss[i] = "";
		}
		for(int i = 0; i < source.length();i++)
		{
		arss[i] = arss[i] + source.charAt(i);
		}
		for (int i = 0;i< arss.length;i++)
		{
			// A lone "*" only ends the current line; "**" also inserts one blank line.
			if(arss[i].equals("*"))
			{
				if(i+1 < arss.length)
				{
					if(arss[i+1].equals("*"))
				{
					lines[k] = " ";
					k++;
				}
				}
			}
			else
			{
				if(i ==  arss.length - 1)
				{
					lines[k++] = source.substring(i, i + 1);
				}
				else
				{
					actpos = startPos = i;
					boolean canAdd = true;
					int index = 0;
					// Widths accumulate up to linelen minus a 13-pixel margin; the check comes
					// before each add, so a line can overrun by one character.
					while (tmplen <= linelen-13 && canAdd) 
					{
						tmplen += font.stringWidth(arss[actpos + index]);
						if (actpos + index < arss.length-1) {
							if (arss[actpos + index].equals("*")) {
								canAdd = false;
								startPos = actpos + index - 1;
							} else {
								startPos = actpos + index;
							}
						} else {
							canAdd = false;
							startPos = arss.length - 1;
							
							if (arss[startPos].equals("*")) {
								tmplen = linelen-13;
								startPos = arss.length - 2;
							
							}
						}
						index++;
					}
					lines[k++] = source.substring(actpos, startPos
							+ 1);
					tmplen = 0;
					// The loop's i++ then resumes at the character after this line.
					i = startPos;
				}
			} 

		}

     lineCount = k;

  return lines;
     }
   
}
