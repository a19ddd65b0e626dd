package com.valtarex.lib.gui.renderers;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

// Default table cell renderer with a focus border for selectable rows
public class TableCellRendererValtarex extends DefaultTableCellRenderer
{
	private static final String lookup = unscrambleString(toCharsXor(""));

	/**
	 * Create a new TableCellRendererValtarex
	 */
	public TableCellRendererValtarex()
	{
		super();
	}

	// Get the Table Cell Renderer Component
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (table != null)
			setBorder((hasFocus && table.getRowSelectionAllowed()) ? UIManager.getBorder(lookup) : noFocusBorder);

		return this;
	}

	@Override
	public void validate()
	{
	}

	@Override
	public void revalidate()
	{
	}

	@Override
	public void repaint(long tm, int x, int y, int width, int height)
	{
	}

	@Override
	public void repaint(Rectangle r)
	{
	}

	private static char[] toCharsXor(String string)
	{
		char[] arr = string.toCharArray();
		if (arr.length == 1)
			arr[0] ^= 256 >> 8;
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
					key = 46;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 1;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
