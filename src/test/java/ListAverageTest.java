/*
 * Tests the list-average window by driving its Swing components on the event thread and reading
 * the fields, text area and chart afterwards. Each test gets a fresh app, and its frame is
 * disposed when the test ends. Simple actions go through invokeAndWait, so the test waits until
 * they finish. Actions that open a modal dialog go through the dialog helper instead. It starts
 * the action without waiting, polls for the dialog, records its title and message, and closes it
 * so the action can finish.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListAverageTest
{	ListAverage app;

	/**
	 * Swing components are built on the event thread, so the app is created there too.
	 */
	@BeforeEach
	void open() throws Exception
	{	SwingUtilities.invokeAndWait(() -> app = new ListAverage());
	}

	@AfterEach
	void close() throws Exception
	{	SwingUtilities.invokeAndWait(() -> app.theFrame.dispose());
	}

	// Finds the button with this text anywhere in the container.
	static AbstractButton button(Container c, String text)
	{	for (Component child : c.getComponents())
		{	if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			// Panels are searched depth-first, and the first button with that text in component
			// order wins.
			if (child instanceof Container)
			{	AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		// Callers call doClick on the result directly, so a missing button ends the test with an
		// exception.
		return null;
	}

	/**
	 * Both indexes count from zero: menuItem(2, 1) is the second item of the third menu.
	 */
	AbstractButton menuItem(int menu, int item)
	{	return app.theFrame.getJMenuBar().getMenu(menu).getItem(item);
	}

	void run(Runnable action) throws Exception
	{	SwingUtilities.invokeAndWait(action);
	}

	/**
	 * Setting the text and clicking happen in one event-thread task, so the click reads the new
	 * text.
	 */
	void compute(String input) throws Exception
	{	run(() -> { app.theInputField.setText(input); button(app.theFrame, "Compute").doClick(); });
	}

	// Runs the action on the event thread, waits for the modal dialog it opens, closes it, waits
	// for the action to end and returns the dialog's title and its option pane's message.
	static String[] dialog(Runnable action) throws Exception
	{	CountDownLatch done = new CountDownLatch(1);
		// invokeAndWait would block here, because showing a modal dialog does not return until it
		// closes; the latch instead marks when the action itself returns.
		SwingUtilities.invokeLater(() -> { action.run(); done.countDown(); });
		String[] seen = new String[2];
		// Polls every 50 ms, up to 200 times (about 10 seconds), and stops once a dialog title has
		// been recorded.
		for (int tries = 0; tries < 200 && seen[0] == null; tries++)
		{	Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					SwingUtilities.invokeAndWait(() ->
					{	JDialog d = (JDialog) w;
						seen[0] = d.getTitle();
						// The message is read only if the content pane's first component is a
						// JOptionPane; otherwise seen[1] stays null.
						Component pane = d.getContentPane().getComponent(0);
						if (pane instanceof JOptionPane)
							seen[1] = String.valueOf(((JOptionPane) pane).getMessage());
						// Disposing the dialog ends its modal wait, so the action that opened it
						// can carry on.
						d.dispose();
					});
		}
		if (seen[0] == null)
			fail("no dialog opened");
		assertTrue(done.await(10, TimeUnit.SECONDS), "the action did not end after its dialog closed");
		return seen;
	}

	@Test
	void computeShowsListAverageAndChart() throws Exception
	{	compute("2 3 5");
		assertEquals("2\n3\n5\n", app.listArea.getText());
		// 10 / 3 is shown with six decimals, while 20 / 4 below is shown as plain "5".
		assertEquals("3.333333", app.averageField.getText());
		assertEquals(3, app.listChart.listSize);
		assertArrayEquals(new int[] {2, 3, 5}, app.listChart.list);
		assertEquals(10.0 / 3, app.listChart.average, 1e-9);

		compute("4 4 10 2");
		assertEquals("4\n4\n10\n2\n", app.listArea.getText());
		assertEquals("5", app.averageField.getText());
		assertEquals(4, app.listChart.listSize);
	}

	@Test
	void computeRefusesEmptyAndInvalidInput() throws Exception
	{	AbstractButton compute = button(app.theFrame, "Compute");
		assertEquals("No input!", dialog(compute::doClick)[0]);

		// Each bad input comes right after a valid compute, so the checks show that refusing it
		// also clears the earlier output.
		for (String input : new String[] {"2 x", "-3", "0 0"})
		{	compute("2 3 5");
			run(() -> app.theInputField.setText(input));
			assertEquals("Invalid input", dialog(compute::doClick)[0], input);
			assertEquals("", app.listArea.getText(), input);
			assertEquals("", app.averageField.getText(), input);
			assertEquals(0, app.listChart.listSize, input);
		}
	}

	@Test
	void clearEmptiesInputOutputAndChart() throws Exception
	{	compute("2 3 5");
		run(() -> { app.colorField.setText("blue"); button(app.theFrame, "Clear").doClick(); });
		assertEquals("", app.theInputField.getText());
		assertEquals("", app.listArea.getText());
		assertEquals("", app.averageField.getText());
		assertEquals("", app.colorField.getText());
		assertEquals(0, app.listChart.listSize);
	}

	@Test
	void colorByName() throws Exception
	{	AbstractButton colorButton = button(app.theFrame, "Change Color");
		run(() ->
		{	Container row = colorButton.getParent();
			// The button must fit inside its row, both in width and in height.
			assertTrue(colorButton.getX() + colorButton.getWidth() <= row.getWidth());
			assertTrue(colorButton.getY() + colorButton.getHeight() <= row.getHeight());
		});

		// postActionEvent fires the field's action as pressing Enter would; the capital "Blue"
		// still matches.
		run(() -> { app.colorField.setText("Blue"); app.colorField.postActionEvent(); });
		assertEquals(Color.blue, app.listChart.getColor());
		run(() -> { app.colorField.setText("green"); colorButton.doClick(); });
		assertEquals(Color.green, app.listChart.getColor());

		run(() -> app.colorField.setText("purple"));
		String[] seen = dialog(colorButton::doClick);
		assertEquals("Invalid Color!", seen[0]);
		// The error message must name every key in colorMap, and an unknown name leaves the
		// previous color unchanged.
		for (String name : app.colorMap.keySet())
			assertTrue(seen[1].contains(name), name);
		assertEquals(Color.green, app.listChart.getColor());
	}

	@Test
	void colorChooserKeepsColorWhenClosed() throws Exception
	{	run(() -> app.listChart.setColor(Color.pink));
		// Closing the chooser without picking a color must keep the pink set just before.
		assertEquals("Choose Chart Color", dialog(menuItem(1, 0)::doClick)[0]);
		assertEquals(Color.pink, app.listChart.getColor());
	}

	@Test
	void helpShowsInstructionsAndAbout() throws Exception
	{	String[] seen = dialog(menuItem(2, 0)::doClick);
		assertEquals("List Average Instructions", seen[0]);
		assertTrue(seen[1].contains("numbers and the average"), seen[1]);
		assertEquals("List Average 1.0", dialog(menuItem(2, 1)::doClick)[0]);
	}
}
