package com.valtarex.lib.gui.propsheet;

import javax.swing.ImageIcon;

/**
 * A page of the property sheet dialog; implementers are JPanels.
 */
public interface InterfacePropertySheetPanel
{
	/** The tab's title. */
	public String getTitle();

	/** The tab's icon, or null. */
	public ImageIcon getIcon();

	/** The tab's tooltip; a non-empty one enables the help button. */
	public String getTooltip();

	/** Called once when the dialog initializes its pages. */
	public boolean onInit();

	/** Called when the page becomes the selected tab. */
	public void onSetActive();

	/** Whether the page holds valid data. */
	public boolean isPageValid();

	/** Called when OK is pressed. */
	public boolean onOk();

	/** Called when APPLY is pressed. */
	public boolean onApply();

	/** Called when HELP is pressed. */
	public void onHelp();

	/** Called when the dialog is about to close. */
	public void onDestroy();
}
