package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This is a really basic TableCell Renderer that renders CheckableItem values as a check box.
 */
public class TableCellRendererCheckBox extends JCheckBox implements TableCellRenderer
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
	 * Creates a new TableCellRendererCheckBox.
	 */
	public TableCellRendererCheckBox()
	{
		super();
		setOpaque(true);
		setBorder(NO_FOCUS_BORDER);
		setBorderPaintedFlat(true);
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		setComponentOrientation(table.getComponentOrientation());
		setIcon(null);
		setBorder(hasFocus ? UIManager.getBorder(lookups[1]) : NO_FOCUS_BORDER);
		setEnabled(table.isEnabled());
		if (value != null && value instanceof CheckableItem)
		{
			setSelected(((CheckableItem) value).isSelected());
			if (TableCellIconName.renderCount != 0)
			{
				Trace.logInfo(lookups[2], lookups[0]);
			}
		}
		else
		{
			Trace.logInfo(lookups[2], lookups[0]);
		}
		setFont(table.getFont());
		setText(value == null ? "" : value.toString());
		setBackground(table.getBackground());
		setForeground(table.getForeground());
		if (JDialogCentered.defaultWidth != 0)
		{
			TableCellIconName.renderCount++;
		}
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
			arr[0] ^= 0x46;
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
					key = 111;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 70;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
