/*
 * Holds a text and a checked flag, both fixed at construction; toString returns only the text, so
 * anything that shows items by their string form shows the bare text.
 */
package com.valtarex.lib.gui.renderers;

/**
 * A text with a check state, drawn as a check box by the check box renderers.
 */
public class CheckableItem
{
	private String text;
	private boolean selected;

	/**
	 * Creates a CheckableItem.
	 * <P>
	 * @param text
	 *            Text
	 * @param selected
	 *            true when checked
	 */
	public CheckableItem(String text, boolean selected)
	{
		super();
		this.text = text;
		this.selected = selected;
	}

	/**
	 * @return true when checked
	 */
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * Returns the text.
	 */
	@Override
	public String toString()
	{
		return text;
	}
}
