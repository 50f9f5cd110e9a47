/*
 * Wraps text into rows that fit a pixel width and draws one page of them for scrolling text boxes.
 * The wrapping method fills the shared static lines array and sets lineCount. The drawing method
 * calls it on every draw, then uses pageRows and lineCount to clamp the scroll offset, so each
 * call overwrites the previous results.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class b 
{
   private static String[] lines = new String[1000];
   static int pageRows = 0;
   static int lineCount = 0;
   /**
    * Returns the clamped start row so the caller can keep its scroll position in range; color 0 is
    * black, 1 is white, and any other value keeps the current color.
    */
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
		// When the text is shorter than a page, e.g. lineCount 2 and pageRows 4, the row above
		// becomes -2 and is reset here.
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
		int lineEnd = 0;
		int lineStart = 0;
		int k = 0;//当前要放入lines中的行号
		int tmplen = 0;
		String chars[]=new String[source.length()];
		for (int i = 0; i < source.length(); i++)
		{
		chars[i] = "";
		}
		for(int i = 0; i < source.length();i++)
		{
		chars[i] = chars[i] + source.charAt(i);
		}
		for (int i = 0;i< chars.length;i++)
		{
			// A lone "*" is skipped, ending the row before it; "**" adds one blank " " row.
			if(chars[i].equals("*"))
			{
				if(i+1 < chars.length)
				{
					if(chars[i+1].equals("*"))
				{
					lines[k] = " ";
					k++;
				}
				}
			}
			else
			{
				if(i ==  chars.length - 1)
				{
					lines[k++] = source.substring(i, i + 1);
				}
				else
				{
					lineStart = lineEnd = i;
					boolean canAdd = true;
					int index = 0;
					// Width is checked before each char is added, so a row can pass linelen-13 by
					// one char.
					while (tmplen <= linelen-13 && canAdd) 
					{
						tmplen += font.stringWidth(chars[lineStart + index]);
						if (lineStart + index < chars.length-1) {
							if (chars[lineStart + index].equals("*")) {
								canAdd = false;
								// The row stops before the star, and i = lineEnd lets the outer
								// loop handle the star.
								lineEnd = lineStart + index - 1;
							} else {
								lineEnd = lineStart + index;
							}
						} else {
							canAdd = false;
							lineEnd = chars.length - 1;
							
							// A trailing star is left out of the last row.
							if (chars[lineEnd].equals("*")) {
								tmplen = linelen-13;
								lineEnd = chars.length - 2;
							
							}
						}
						index++;
					}
					lines[k++] = source.substring(lineStart, lineEnd
							+ 1);
					tmplen = 0;
					i = lineEnd;
				}
			} 

		}

     // Entries of lines past k keep text from earlier calls, so readers must stop at lineCount.
     lineCount = k;

  return lines;
     }
   
}
