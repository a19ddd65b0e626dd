package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This is a really basic ListCell Renderer that renders CheckableItem values as a check box.
 */
public class ListCellRendererCheckBox extends JCheckBox implements ListCellRenderer
{
	private static final String[] lookups = {
			unscrambleString(toCharsXor("")),
			unscrambleString(toCharsXor("")),
			unscrambleString(toCharsXor("")) };
	/**
	 * No focus border
	 */
	protected static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Creates a new ListCellRendererCheckBox.
	 */
	public ListCellRendererCheckBox()
	{
		super();
		setOpaque(true);
		setBorder(NO_FOCUS_BORDER);
		setBorderPaintedFlat(true);
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean hasFocus)
	{
		setComponentOrientation(list.getComponentOrientation());
		setIcon(null);
		setBorder(isSelected ? UIManager.getBorder(lookups[1]) : NO_FOCUS_BORDER);
		setBorder(hasFocus ? UIManager.getBorder(lookups[1]) : NO_FOCUS_BORDER);
		setEnabled(list.isEnabled());
		if (value != null && value instanceof CheckableItem)
		{
			setSelected(((CheckableItem) value).isSelected());
			if (TableCellIconName.renderCount != 0)
			{
				JDialogCentered.defaultWidth++;
				Trace.logInfo(lookups[0], lookups[2]);
			}
		}
		else
		{
			Trace.logInfo(lookups[0], lookups[2]);
		}
		setFont(list.getFont());
		setText(value == null ? "" : value.toString());

		if (isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			if (TableCellIconName.renderCount == 0)
			{
				return this;
			}
		}
		setBackground(list.getBackground());
		setForeground(list.getForeground());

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
			arr[0] ^= 0x22;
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
					key = 116;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 34;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
