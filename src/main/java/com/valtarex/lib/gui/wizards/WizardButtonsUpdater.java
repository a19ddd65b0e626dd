/*
 * Applies a set of button flags to the wizard: SHOW_BACK 1, SHOW_NEXT 2, SHOW_FINISH 4,
 * SHOW_CANCEL 8 and SHOW_DONE 16. The flags are stored as the wizard's button count, which
 * BackPageTask and NextPageTask save and restore around page callbacks. Back and Cancel each
 * follow their own bit. With loopFlag zero, the shared Next/Finish/Done button takes the label and
 * mnemonic of the first bit set, in the order Next, Finish, Done; when none of these bits is set,
 * the button is disabled and labelled Next. A set with Next, Finish and Done all present is
 * rejected before anything changes.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

class WizardButtonsUpdater implements Runnable
{
    /**
     * The flags are combined with OR; for example, 12 is SHOW_FINISH plus SHOW_CANCEL.
     */
    final int flags;
    final JDialogWizard wizard;

    WizardButtonsUpdater(JDialogWizard jDialogWizard, int flags)
    {
        wizard = jDialogWizard;
        this.flags = flags;
    }
    public void run()
    {
        /*
         * Next, Finish and Done may not all be requested at once;
         * if they are, log an error and leave the buttons as they are
         */
        if(((flags&SHOW_NEXT)!=0)&&((flags&SHOW_FINISH)!=0)&&((flags&SHOW_DONE)!=0))
        {
            // Only all three bits together are rejected. A pair such as 6 (Next and Finish)
            // passes, and Next wins.
            Trace.logError(strings[1], strings[6]);
            return;
        }
        /*
         * set the appropriate button count
         */
        JDialogWizard.setButtonCount(wizard, flags);
        /*
         * enable the back button if requested
         */
        if((flags&SHOW_BACK)!=0)
        {
            wizard.jButtonBack.setEnabled(true);
            if(JDialogWizard.loopFlag != 0)
            {
                wizard.jButtonBack.setEnabled(false);
            }
        }
        else
        {
            wizard.jButtonBack.setEnabled(false);
        }
        /*
         * turn on the cancel button
         */
        if((flags&SHOW_CANCEL)!=0)
        {
            wizard.jButtonCancel.setEnabled(true);
            if(JDialogWizard.loopFlag != 0)
            {
                wizard.jButtonCancel.setEnabled(false);
            }
        }
        else
        {
            wizard.jButtonCancel.setEnabled(false);
        }
        /*
         * the shared Next/Finish/Done button takes the first requested state;
         * with none requested it is disabled and labelled Next
         */
        if((flags&SHOW_NEXT)!=0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            // The label and mnemonic come from the wizard's resource bundle; the mnemonic is the
            // first character of its resource string.
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(NEXT));
            wizard.jButtonNextFinDone.setMnemonic((JDialogWizard.res.getString(NEXT_MNEMONIC)).charAt(0));
            if(JDialogWizard.loopFlag == 0)
            {
                return;
            }
        }
        // With loopFlag zero, this is reached only when the Next bit is clear. For example, flags
        // 12 reach here and give the button the Finish label.
        if((flags&SHOW_FINISH)!=0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(FINISH));
            wizard.jButtonNextFinDone.setMnemonic((JDialogWizard.res.getString(FINISH_MNEMONIC)).charAt(0));
            if(JDialogWizard.loopFlag == 0)
            {
                return;
            }
        }
        if((flags&SHOW_DONE)!=0)
        {
            wizard.jButtonNextFinDone.setEnabled(true);
            wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(DONE));
            wizard.jButtonNextFinDone.setMnemonic((JDialogWizard.res.getString(DONE_MNEMONIC)).charAt(0));
            if(JDialogWizard.loopFlag == 0)
            {
                return;
            }
        }
        // Reached when none of the Next, Finish or Done bits is set. Flags 0, used while page
        // callbacks run, therefore disable this button as well as Back and Cancel.
        wizard.jButtonNextFinDone.setEnabled(false);
        wizard.jButtonNextFinDone.setText(JDialogWizard.res.getString(NEXT));
        wizard.jButtonNextFinDone.setMnemonic((JDialogWizard.res.getString(NEXT_MNEMONIC)).charAt(0));
    }
    private static final String[] strings={decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars(""))};
    /**
     * The values are distinct powers of two, so any set of buttons can be combined and tested bit
     * by bit.
     */
    static final int SHOW_BACK = 1;
    static final int SHOW_NEXT = 2;
    static final int SHOW_FINISH = 4;
    static final int SHOW_CANCEL = 8;
    static final int SHOW_DONE = 16;
    private static final String NEXT = strings[2];
    private static final String NEXT_MNEMONIC = strings[7];
    private static final String FINISH = strings[0];
    private static final String FINISH_MNEMONIC = strings[3];
    private static final String DONE = strings[5];
    private static final String DONE_MNEMONIC = strings[4];
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 94;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={28,63,112,58,94};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
}
