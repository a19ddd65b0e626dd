/*
 * A Runnable that, when run, looks up the template's wizard through the static getWizard, sets its
 * buttons with setWizardButtons and then makes Next the default button.
 */
package com.valtarex.lib.gui.wizards;

/**
 * Sets the wizard's buttons for an interior page: Back, Next and Cancel,
 * with Next the default button.
 */
class PanelActivator implements Runnable
{
    final JPanelWizardTemplate panel;

    PanelActivator(JPanelWizardTemplate template)
    {
        panel = template;
    }

    public void run()
    {
        JPanelWizardTemplate.getWizard(panel).setWizardButtons(11);
        JPanelWizardTemplate.getWizard(panel).setDefaultButton(WizardButtonsUpdater.SHOW_NEXT);
    }
}
