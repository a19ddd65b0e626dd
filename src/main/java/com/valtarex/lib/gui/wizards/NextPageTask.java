/*
 * Runs the wizard's Next, Finish or Done action. It finds the page whose ID matches the current
 * page. If the Next/Finish/Done button's text matches either of two resource strings, it asks the
 * page's onFinish and closes the wizard when that returns true; with loopFlag zero, it then
 * returns without calling onNext. Otherwise it calls onNext. When the result is a real page other
 * than the current one, it pushes the current ID onto the previous-pages history, which
 * BackPageTask pops, and shows the new page. Around each page callback the buttons are disabled
 * with flags 0 and a wait cursor is shown, then both are restored.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;

class NextPageTask implements Runnable
{
    final JDialogWizard wizard;
    private static final String[] strings = {
        decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars(""))
    };
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 110;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={56,70,81,100,110};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
    NextPageTask(JDialogWizard jDialogWizard)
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
        for(int i = 0; i < components.length; i++)
        {
            InterfaceWizardPanel wizardPanel = (InterfaceWizardPanel)components[i];
            if(JDialogWizard.getCurrentPageId(wizard) == wizardPanel.getID())
            {
                /*
                 * now, wizardPanel represents the current panel.  Now, call the onNext for the
                 * page
                 */
                 /*
                  * check to see if we're at the completion page
                  */
                 String nextButtonName = wizard.jButtonNextFinDone.getText();
                 // The choice between finishing and moving on depends on the button label that
                 // WizardButtonsUpdater sets from the same resource bundle. The comparison ignores
                 // case, so changing those label resources changes which action runs.
                 if (nextButtonName.equalsIgnoreCase(JDialogWizard.res.getString(strings[9])) || nextButtonName.equalsIgnoreCase(JDialogWizard.res.getString(strings[13])))
                 {
                    // The flags are saved and zeroed so that no button can be used while onFinish
                    // runs.
                    int oldButtonCount = JDialogWizard.getButtonCount(wizard);
                    wizard.setWizardButtons(0);
                    wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                    Trace.logInfo(strings[6], strings[3]);
                    boolean fFinished = wizardPanel.onFinish();
                    Trace.logInfo(strings[6], strings[14] + fFinished);
                    wizard.setWizardButtons(oldButtonCount);
                    wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                    if(fFinished)
                    {
                        // When onFinish returns false, the wizard stays open on the same page with
                        // its buttons restored.
                        wizard.closeWizard(false);
                    }
                    if(JDialogWizard.loopFlag == 0)
                    {
                        Trace.logInfo(strings[8], strings[11]);
                        return;
                    }
                 }
                 Trace.logInfo(strings[8], strings[4] + JDialogWizard.getButtonCount(wizard)+"");
                 // The flags are read again here rather than reusing the Finish branch's copy,
                 // because this path usually runs without that branch.
                 int oldButtonCount = JDialogWizard.getButtonCount(wizard);
                 wizard.setWizardButtons(0);
                 wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                 Trace.logInfo(strings[8], strings[7]);
                 int nextPageID = wizardPanel.onNext();
                 Trace.logInfo(strings[8], strings[2]+nextPageID);
                 Trace.logInfo(strings[8], strings[5]+oldButtonCount+"");
                 wizard.setWizardButtons(oldButtonCount);
                 wizard.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
                // An invalid ID, or the current page's own ID, is a refusal to move; nothing is
                // pushed and a page is shown here only when loopFlag is nonzero.
                if ((nextPageID == JDialogWizard.INVALID_PAGE_ID) || (nextPageID == JDialogWizard.getCurrentPageId(wizard)))
                {
                    Trace.logInfo(strings[8], strings[0]+nextPageID+strings[10]);
                    if(JDialogWizard.loopFlag != 0)
                    {
                        JDialogWizard.getPreviousPages(wizard).addElement(new Integer(JDialogWizard.getCurrentPageId(wizard))); // push the current page ID onto the stack
                        Trace.logInfo(strings[8], strings[1]+nextPageID);
                        wizard.showPage(nextPageID);
                    }
                }
                else
                {
                    // The push comes before showPage, so the history holds the page being left.
                    // For example, on page 1 with onNext returning 2, 1 is pushed and page 2 is
                    // shown; Back from page 2 then pops the 1.
                    JDialogWizard.getPreviousPages(wizard).addElement(new Integer(JDialogWizard.getCurrentPageId(wizard))); // push the current page ID onto the stack
                    Trace.logInfo(strings[8], strings[1]+nextPageID);
                    wizard.showPage(nextPageID);
                }
                Trace.logInfo(strings[8], strings[11]);
                return;
            }
            if(JDialogWizard.loopFlag != 0)
            {
                break;
            }
        }
        // Reached when no child's ID matched the current page, or when loopFlag ended the search
        // early.
        Trace.logError(strings[8], strings[12]+JDialogWizard.getCurrentPageId(wizard));
        
    }
}
