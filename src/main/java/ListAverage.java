/*
 * Builds a window where the user types integers separated by whitespace and presses Compute to
 * parse them. Compute rejects the whole input if any token is unparsable, zero or negative. Valid
 * input fills the list and average fields on the left and passes the same array, count and mean to
 * the BarChart in the centre. The chart color can be set by typing a name from colorMap or by
 * picking one in a color chooser. Clear empties the text fields and the chart.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ListAverage implements ActionListener 
{	private int width = 850;
	private int height = 600;
	int listSize;
	int [] theList;
	double average;
	JFrame theFrame;
	JTextField theInputField;
	JTextField colorField;
	JTextArea listArea;
	JTextField averageField;
	BarChart listChart;
	/**
	 * Keys are lowercase, and both color listeners lowercase the typed text before lookup, so
	 * "Red" and "RED" both match.
	 */
	HashMap<String, Color> colorMap = new HashMap<String,Color> ();
	
	public static void main(String[] args)
	{ new ListAverage();
	}
	
	private void addColors()
	{	colorMap.put("red", Color.red);
		colorMap.put("orange", Color.orange);
		colorMap.put("blue", Color.blue);
		colorMap.put("yellow", Color.yellow);
		colorMap.put("green", Color.green);
		colorMap.put("black",Color.black);
		colorMap.put("pink", Color.pink);
		colorMap.put("gray",Color.gray);
	}
	
	/**
	 * Joins the color names with ", " and cuts the final two characters to drop the trailing
	 * separator. HashMap gives no fixed order, so the names may not appear in the order they were
	 * added.
	 */
	public String getColorList()
	{	StringBuffer colorList = new StringBuffer();
		Set<String> colors = colorMap.keySet();
		for (String colorName : colors )
			colorList.append(colorName +", ");
		return colorList.substring(0,colorList.length()-2);
	}
	
	
	// Constructor
	public ListAverage() 
	{	addColors();
	
		// Create the frame
		theFrame = new JFrame();
		theFrame.setTitle("ListAverage");
		// Closing the window ends the whole program, not just this frame.
		theFrame.addWindowListener(new WindowAdapter() 
		{ 	public void windowClosing(WindowEvent e) 
		 		{ System.exit(0); } } );
		
		// Create Menu bar
		JMenuBar jmb = new JMenuBar();
		theFrame.setJMenuBar(jmb);
		
		// Create File menu with Exit item
		JMenu fileMenu = new JMenu("File");
		jmb.add(fileMenu);
		JMenuItem exitItem = new JMenuItem("Exit");
		exitItem.addActionListener(new ActionListener()
		 	{ public void actionPerformed(ActionEvent e) {System.exit(0); }} );
		fileMenu.add(exitItem);
		
		// Create Edit menu with Color item
		JMenu editMenu = new JMenu("Edit");
		jmb.add(editMenu);
		JMenuItem colorItem = new JMenuItem("Color");
		// showDialog returns null when the user cancels, and the chart then keeps its current
		// color.
		colorItem.addActionListener(new ActionListener()
			{ public void actionPerformed(ActionEvent e) 
				{ 	Color newColor = JColorChooser.showDialog(theFrame,
                            "Choose Chart Color",listChart.getColor());
                	if (newColor != null)                     
                    	listChart.setColor(newColor);
                } });
		editMenu.add(colorItem);
		
		// Create Help menu with Instructions and About items
		JMenu helpMenu = new JMenu("Help");
		jmb.add(helpMenu);
		JMenuItem instructionsItem = new JMenuItem("Instructions");
		instructionsItem.addActionListener(new ActionListener()
			{ public void actionPerformed(ActionEvent e) 
				{ JOptionPane.showMessageDialog(theFrame,
					 "Input a list of integers separated by spaces.\n"+
					 "Hit 'Compute' to see the list of numbers and " +
					 "the average.\n" +
					 "Hit 'Clear' to clear the input and output.\n" +
					 "Enter a color and hit 'Change Color' to change color of the bar chart.\n"+
					 "There is more, but you can figure it out.",
					 "List Average Instructions",JOptionPane.INFORMATION_MESSAGE); } } );
		helpMenu.add(instructionsItem);
		JMenuItem aboutItem = new JMenuItem("About");
		aboutItem.addActionListener(new ActionListener()
			{ public void actionPerformed(ActionEvent e) 
				{ JOptionPane.showMessageDialog(theFrame,
					 "Written by me.",
					 "List Average 1.0",JOptionPane.INFORMATION_MESSAGE); } } );
		helpMenu.add(aboutItem);
		
		// Create top part
		theInputField = new JTextField(35);
		JButton computeAverageButton = new JButton("Compute");
		computeAverageButton.addActionListener(this);
		JButton clearButton = new JButton("Clear");
		// This listener uses listArea, averageField, colorField and listChart, which are assigned
		// further down. It works because these fields are read only when the button is clicked,
		// after the constructor has finished.
		clearButton.addActionListener(new ActionListener()
		{ public void actionPerformed(ActionEvent e)
		  { theInputField.setText("");
		  	listArea.setText("");
		  	averageField.setText("");
		  	colorField.setText("");
		  	listChart.clearData();
		  }} );

		colorField = new JTextField(5);
		// Pressing Enter in the color field runs the same lookup as the Change Color button below.
		colorField.addActionListener(new ActionListener()
			{ public void actionPerformed(ActionEvent e) 
				{ 	String colorName = colorField.getText().toLowerCase();
					Color theColor = colorMap.get(colorName);
					if (theColor == null)
						JOptionPane.showMessageDialog(theFrame,
					 "Please enter one of the following colors:\n"+getColorList(),
					 "Invalid Color!",JOptionPane.ERROR_MESSAGE);
					else
						listChart.setColor(theColor);
				} } );
		
		JButton colorButton = new JButton("Change Color");
		colorButton.addActionListener(new ActionListener()
			{ public void actionPerformed(ActionEvent e) 
				{ 	String colorName = colorField.getText().toLowerCase();
					Color theColor = colorMap.get(colorName);
					if (theColor == null)
						JOptionPane.showMessageDialog(theFrame,
					 "Please enter one of the following colors:\n"+getColorList(),
					 "Invalid Color!",JOptionPane.ERROR_MESSAGE);
					else
						listChart.setColor(theColor);
				} } );
		
		JPanel inputPanel = new JPanel();
		inputPanel.add(Box.createHorizontalStrut(5));
		inputPanel.add(theInputField);
		inputPanel.add(computeAverageButton);
		inputPanel.add(clearButton);
		inputPanel.add(Box.createHorizontalStrut(20));
		inputPanel.add(colorField);
		inputPanel.add(colorButton);
		inputPanel.add(Box.createHorizontalStrut(5));
		
		// Create left output area
		listArea = new JTextArea(30, 10);
				// The list area is read-only, so its text changes only through Compute and Clear.
				listArea.setBorder(new TitledBorder("The list"));
		listArea.setEditable(false);
		averageField = new JTextField(5);
		averageField.setEditable(false);
		averageField.setBorder(new TitledBorder("The average"));
		Box outputBox = Box.createVerticalBox();
		outputBox.add(listArea);
		outputBox.add(averageField);
		
		// Create right part with the picture
		listChart = new BarChart();
		JPanel chartPanel = new JPanel();
		chartPanel.setLayout(new BorderLayout());
		chartPanel.setBorder(new TitledBorder("The Chart"));
		chartPanel.add(listChart,"Center");
				
		// Lay out the frame
		theFrame.setLayout(new BorderLayout());
		theFrame.add(inputPanel,"North");
		theFrame.add(outputBox,"West");
		theFrame.add(chartPanel,"Center");
		
		theFrame.pack()	;
		// Setting the size after pack replaces the packed size with 850 by 600.
		theFrame.setSize(new Dimension(width,height));
		theFrame.setVisible(true);
	}

	// Handles compute button
	public void actionPerformed(ActionEvent e)
	{	String numbers = theInputField.getText();
		StringTokenizer st = new StringTokenizer(numbers);
		// The default delimiters are space, tab, newline, carriage return and form feed, so "4
		// 6\t8" gives 3 tokens.
		int listSize = st.countTokens();
		// The method keeps going after this dialog. With zero tokens the loop is skipped, the
		// listSize > 0 guard leaves the text fields as they were, and updateData passes a count of
		// 0, so the chart paints nothing.
		if (listSize == 0)
			JOptionPane.showMessageDialog(theFrame,
					 "Please input Some integers and try again.",
					 "No input!",JOptionPane.ERROR_MESSAGE);
		// A new array is made on every Compute. The chart holds whatever array it was last given
		// until updateData or clearData runs again.
		theList = new int [listSize];
		average = 0;
		try
		{	for (int i = 0; i < listSize; i++)
			{	theList[i] = Integer.parseInt(st.nextToken());
				// Zero and negatives throw the same exception as unparsable text, so all take one
				// path that empties every output.
				if (theList[i] <= 0)
					throw new NumberFormatException("Not positive");
				average += theList[i];
			}
			// For "4 6 8" the sum is 18 and the average is 6.0. The average is a double, so "1 2"
			// gives 1.5 rather than 1.
			average /= listSize;
			
			if (listSize > 0)
			{	listArea.setText("");
				for (int i = 0; i < listSize; i++)
					listArea.append(theList[i] + "\n");
				// Shows up to six fraction digits and drops trailing zeros. 6.0 shows as "6", and
				// 7/3 shows as "2.333333".
				DecimalFormat df = new DecimalFormat("########.######");
				averageField.setText(df.format(average));
			}
	
			// Count and average go to the chart together, and the chart repaints with the new
			// data.
			listChart.updateData(listSize,theList,average);
		}
		catch (NumberFormatException ex)
		{	JOptionPane.showMessageDialog(theFrame,
					 "Please input only positive integers and try again.",
					 "Invalid input",JOptionPane.ERROR_MESSAGE);
			// For "3 x 5", 3 has already been parsed and summed when "x" fails. These resets hide
			// that partial result instead of showing part of the list.
			listSize = 0;
			listArea.setText("");
			averageField.setText("");
			listChart.clearData();
		}
	}

}
