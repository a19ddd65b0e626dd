package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.debug.Trace;

public class TableCellIconName implements Comparable
{
	private String name;
	private String icon;
	private static final String[] lookups = {
			unscrambleString(toCharsXor("")),
			unscrambleString(toCharsXor("")) };
	public static int renderCount;

	/**
	 * Create a new TableCellIconName
	 */
	public TableCellIconName()
	{
		super();
		name = "";
		icon = "";
	}

	/**
	 * Create a new TableCellIconName
	 * <P>
	 * @param name
	 *            java.lang.String
	 * @param icon
	 *            java.lang.String icon resource path
	 */
	public TableCellIconName(String name, String icon)
	{
		super();
		this.name = name;
		this.icon = icon;
	}

	/**
	 * Returns the name
	 * <P>
	 * @return java.lang.String
	 */
	public java.lang.String getName()
	{
		return name;
	}

	/**
	 * Returns the icon
	 * <P>
	 * @return java.lang.String icon resource path
	 */
	public java.lang.String getIcon()
	{
		return icon;
	}

	/**
	 * Set the name
	 * <P>
	 * @param name
	 *            java.lang.String
	 */
	public void setName(java.lang.String name)
	{
		this.name = name;
	}

	/**
	 * Set the icon
	 * <P>
	 * @param icon
	 *            String icon resource path
	 */
	public void setIcon(java.lang.String icon)
	{
		this.icon = icon;
	}

	/**
	 * Returns the name followed by the icon
	 * <P>
	 * @return name and icon
	 */
	@Override
	public java.lang.String toString()
	{
		return getName() + getIcon();
	}

	/**
	 * Allows the TableCellIconName values to be sorted.
	 * 
	 * @param p1
	 *            Object
	 * @return the comparison of the string forms, or 0 if p1 is not a TableCellIconName
	 */
	@Override
	public int compareTo(Object p1)
	{
		if (!(p1 instanceof TableCellIconName))
		{
			Trace.logError(lookups[0], lookups[1]);
			return 0;
		}
		if (p1 == this)
			return 0;

		return toString().compareTo(p1.toString());
	}

	private static char[] toCharsXor(String string)
	{
		char[] arr = string.toCharArray();
		if (arr.length == 1)
			arr[0] ^= 0x2c;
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
					key = 29;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 44;
					break;
			}
			arr[i] ^= key;
		}
		return new String(arr).intern();
	}
}
