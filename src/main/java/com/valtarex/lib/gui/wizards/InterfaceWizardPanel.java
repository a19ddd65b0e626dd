package com.valtarex.lib.gui.wizards;

/**
 * A page of the wizard dialog; implementers are JPanels.
 */
public interface InterfaceWizardPanel
{
    /** The title the wizard shows for this page. */
    public String getTitle();

    /** The unique page ID. */
    public int getID();

    /** Initialization routine. */
    public void onInit();

    /** Called just before the page is shown. */
    public void onSetActive();

    /** Called by Next; returns the ID of the page to show. */
    public int onNext();

    /** Called by Back; returns the ID of the page to show. */
    public int onBack();

    /** Called by Finish; true allows the wizard to close. */
    public boolean onFinish();

    /** Called when the wizard is closing. */
    public void onDestroy();
}
