import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class BarChartTest
{
	@Test
	void barsScaleToLargestValueAndAverageLineIsBlack()
	{	BarChart chart = new BarChart();
		chart.setSize(200, 300);
		chart.setColor(Color.blue);
		chart.updateData(2, new int[] {10, 4}, 7);
		BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.createGraphics();
		chart.paintComponent(g);
		g.dispose();

		int blue = Color.blue.getRGB();
		// Bars are 90 wide with 10 between: the first spans x 5 to 94, the second x 105 to 194.
		assertEquals(blue, image.getRGB(50, 0));
		assertEquals(blue, image.getRGB(50, 299));
		// 4 beside 10 is four tenths of 300: the bar starts at y 180.
		assertEquals(blue, image.getRGB(150, 180));
		assertNotEquals(blue, image.getRGB(150, 179));
		// The average 7 lies three tenths down, at y 90, across the whole width.
		assertEquals(Color.black.getRGB(), image.getRGB(2, 90));
		assertEquals(Color.black.getRGB(), image.getRGB(50, 90));
	}
}
