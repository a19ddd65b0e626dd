package com.valtarex.lib.gui.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

// List cell renderer that shows the name and icon of an IconNameValue
public class ListCellRendererIconName extends JLabel implements ListCellRenderer
{
	private static final String[] lookups = {
			unscrambleString(toCharsXor("")),
			unscrambleString(toCharsXor("")) };
	/**
	 * No focus border
	 */
	protected static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Create a new ListCellRendererIconName
	 */
	public ListCellRendererIconName()
	{
		super();
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean hasFocus)
	{
		if (value instanceof IconNameValue)
		{
			IconNameValue item = (IconNameValue) value;
			setText(item.getName());
			try
			{
				setIcon(new ImageIcon(getClass().getResource(item.getIcon())));
			}
			catch (Exception ecp)
			{
				setIcon(null);
			}
			if (TableCellIconName.renderCount != 0)
			{
				setText(lookups[0]);
			}
		}
		else
		{
			setText(lookups[0]);
		}

		if (isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			if (TableCellIconName.renderCount != 0)
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		setBorder((hasFocus) ? UIManager.getBorder(lookups[1]) : NO_FOCUS_BORDER);
		setEnabled(list.isEnabled());
		setFont(list.getFont());

		return this;
	}

	private static char[] toCharsXor(String string)
	{
		char[] arr = string.toCharArray();
		if (arr.length == 1)
			arr[0] ^= 0x60;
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
					key = 100;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 96;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
