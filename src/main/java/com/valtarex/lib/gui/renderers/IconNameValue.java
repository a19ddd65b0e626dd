/*
 * Adds an icon resource path to a NameValue, passing name and value to the parent constructor; the
 * path is only stored and returned here, never loaded.
 */
package com.valtarex.lib.gui.renderers;

/**
 * A name value item with an icon.
 */
public class IconNameValue extends NameValue
{
	private String icon;

	/**
	 * Creates an IconNameValue.
	 * <P>
	 * @param name
	 *            Name
	 * @param icon
	 *            icon resource path
	 * @param value
	 *            Value
	 */
	public IconNameValue(String name, String icon, Object value)
	{
		super(name, value);
		this.icon = icon;
	}

	/**
	 * Get the icon
	 * <P>
	 * @return the icon resource path
	 */
	public String getIcon()
	{
		return icon;
	}
}
