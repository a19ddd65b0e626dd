package com.valtarex.lib.gui.propsheet;

/**
 * Constants shared by the property sheet classes.
 */
public class PropertySheetDefs
{
	/** No page selected. */
	public static final int INVALID_INDEX = -1;
}
