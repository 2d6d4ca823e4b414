/*
 * Draws the first listSize values of an int array as bars scaled so the largest value reaches the
 * panel's full height, and adds a black horizontal line at the given average. Until updateData
 * supplies a nonzero count, it paints only the background.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class BarChart extends JPanel
{	int listSize;
	int [] list;
	double average;
	int bufferSize = 10;
	Color color;
	
    public BarChart()
    {	listSize = 0;
    	color = Color.red;
    }

	public void clearData()
	{	listSize = 0;
		repaint();
	}
	
    public void updateData(int length, int[] data, double average)
    {	listSize = length;
    	list = data;
    	this.average = average;
    	repaint();
    }
    
    public void setColor(Color c)
    {	color = c;
    	repaint();
    }
    
    public Color getColor()
    {	return color;
    }
    
    
	public void paintComponent(Graphics g)
	{	super.paintComponent(g);
		if (listSize == 0)
			return;
		g.setColor(color);
		int panelWidth = getWidth();
		int panelHeight = getHeight();
		// Each bar gets an equal share of the width minus a 10-pixel gap. With a 500-pixel panel
		// and 5 values, bars are 500/5 - 10 = 90 wide and start at 5 + i*100.
		int barWidth = panelWidth/listSize - bufferSize;
		int max = 0;
		for (int i = 0; i < listSize; i++)
			if (list[i] > max)
				max = list[i];
		for (int i = 0; i < listSize; i++)
		{	int x = bufferSize/2 + i*(barWidth+bufferSize);
			// Bars rise from the bottom edge. With height 400, max 8 and value 2, y = 50*6 = 300,
			// giving a 100-pixel bar.
			int y = (int) (panelHeight*1.0/max*(max-list[i]));
			int h = panelHeight - y;
			g.fillRect(x,y,barWidth,h);
		}
		g.setColor(Color.black);	
		int y = (int) (panelHeight*1.0/max*(max-average));
		g.drawLine(0,y,panelWidth,y);
		g.drawString("Average",100,y-5);
	}

}
