/*
 * Sets up the wizard's buttons for the welcome page. Flags 10, SHOW_NEXT (2) plus SHOW_CANCEL (8),
 * enable Next and Cancel and disable Back, and Next becomes the default button. The wizard is
 * reached through JPanelWelcome.getDialogWizard.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

class WelcomeInitTask implements Runnable
{
    final JPanelWelcome welcome;
    private static final String[] strings = {
        decode(toXorChars("")),decode(toXorChars("")),
    };
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 11;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={97,4,69,72,11};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
    WelcomeInitTask(JPanelWelcome welcome2)
    {
        welcome = welcome2;
    }
    public void run()
    {
        Trace.logInfo(strings[1], strings[0]);
        // Each call goes through the wizard, and WizardButtonsUpdater shows that these bits label
        // the shared button Next.
        JPanelWelcome.getDialogWizard(welcome).setWizardButtons(10);
        /*
         * set the default button
         */
        JPanelWelcome.getDialogWizard(welcome).setDefaultButton(WizardButtonsUpdater.SHOW_NEXT);
    }
}
