/*
 * Runs the wizard's Back action: it finds the child of the wizard's top panel whose ID equals the
 * current page ID, asks that page which page to go back to, and shows that page. While the page's
 * onBack runs, the button flags are set to zero and a wait cursor is shown. The saved flags are
 * restored afterwards. The last entry of the previous-pages history, which NextPageTask pushes, is
 * removed before the target page is shown, so the history stays in step with Back navigation.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;

class BackPageTask implements Runnable
{
    final JDialogWizard wizard;
    private static final String[] strings = {
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars(""))
    };
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 102;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={55,99,88,1,102};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
    BackPageTask(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }
    public void run()
    {
        wizard.jPanelWizardTop.grabFocus();
        /*
         * search through all the subpages and find the one which represents the current page
         */
        Component[] components = wizard.jPanelWizardTop.getComponents();
        // If no child's ID matches the current page, the loop ends and run returns without logging
        // or changing anything.
        for(int i = 0; i < components.length; i++)
        {
            // Every child of the top panel is cast, so a component there that is not an
            // InterfaceWizardPanel throws ClassCastException.
            InterfaceWizardPanel wizardPanel = (InterfaceWizardPanel)components[i];
            if(JDialogWizard.getCurrentPageId(wizard) == wizardPanel.getID())
            {
                // The flags are saved so they can be put back after onBack. Zero disables Back,
                // Cancel and the Next/Finish/Done button, so clicks made while the page works
                // cannot start another navigation.
                int oldButtonCount = JDialogWizard.getButtonCount(wizard);
                wizard.setWizardButtons(0);
                wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                Trace.logInfo(strings[6], strings[5]);
                // The page decides the target; JPanelWizardTemplate, for example, returns the
                // wizard's previous page ID.
                int nextPageID = wizardPanel.onBack();
                Trace.logInfo(strings[6], strings[3]+nextPageID);
                wizard.setWizardButtons(oldButtonCount);
                // An invalid ID, or the ID of the page already shown, means the page refused to
                // move; the history is popped and a page shown here only when loopFlag is nonzero.
                if ((nextPageID == JDialogWizard.INVALID_PAGE_ID) || (nextPageID == JDialogWizard.getCurrentPageId(wizard)))
                {
                    Trace.logInfo(strings[6], strings[4]+nextPageID+strings[0]);
                    if(JDialogWizard.loopFlag != 0)
                    {
                        if(JDialogWizard.getPreviousPages(wizard).size() > 0)
                        {
                            JDialogWizard.getPreviousPages(wizard).removeElementAt(JDialogWizard.getPreviousPages(wizard).size()-1); // remove the previous page entry
                        }
                        Trace.logInfo(strings[6], strings[2]+nextPageID);
                        wizard.showPage(nextPageID);
                    }
                }
                else 
                {
                    // The size check keeps an empty history from calling removeElementAt(-1). For
                    // example, history [1, 2] becomes [1] while page 2 is shown.
                    if(JDialogWizard.getPreviousPages(wizard).size() > 0)
                    {
                        JDialogWizard.getPreviousPages(wizard).removeElementAt(JDialogWizard.getPreviousPages(wizard).size()-1); // remove the previous page entry
                    }
                    Trace.logInfo(strings[6], strings[2]+nextPageID);
                    wizard.showPage(nextPageID);
                }
                Trace.logInfo(strings[6], strings[1]+oldButtonCount+"");
                // The cursor is reset only after showPage, so the wait cursor stays on during the
                // page switch.
                wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                return;
            }
            if(JDialogWizard.loopFlag != 0)
            {
                break;
            }
        }        
    }
}
