package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer that shows the name and icon of a TableCellIconName
public class DefaultTableCellRendererIconName extends DefaultTableCellRenderer
{
	private static final String[] lookups = { unscrambleString(toCharsXor("")), unscrambleString(toCharsXor("")), unscrambleString(toCharsXor("")) };

	/**
	 * Create a new DefaultTableCellRendererIconName
	 */
	public DefaultTableCellRendererIconName()
	{
		super();
	}

	// Get the Table Cell Renderer Component
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setText("");
		setIcon(null);
		if (value == null)
			return this;
		if (value instanceof TableCellIconName)
			try
			{
				TableCellIconName cellName = (TableCellIconName) value;
				setText(cellName.getName());
				setIcon(new ImageIcon(getClass().getResource(cellName.getIcon())));
			}
			catch (Exception ecp)
			{
				Trace.logInfo(lookups[1], lookups[2]);
				setIcon(null);
			}
		setBorder((hasFocus && table.getRowSelectionAllowed()) ? UIManager.getBorder(lookups[0]) : noFocusBorder);

		return this;
	}

	private static char[] toCharsXor(String string)
	{
		char[] arr = string.toCharArray();
		if (arr.length == 1)
			arr[0] ^= 0x72;
		return arr;
	}

	// Decodes an encoded string constant with a repeating five-value key
	private static String unscrambleString(char[] arr)
	{
		int i = 0;
		for (int n = arr.length; i < n; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 99;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 114;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
