/*
 * Sets the wizard dialog's title and switches its top panel's CardLayout to the card registered
 * under pageId, logging a trace message before and after each step. The top panel's layout must be
 * a CardLayout or the cast throws. A pageId with no matching card leaves the current card showing,
 * because CardLayout.show then does nothing.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.CardLayout;

class TitleAndPageSetter implements Runnable
{
    final String title;
    /**
     * This is the card name used by CardLayout, a String, not one of the int page IDs the
     * navigation tasks compare.
     */
    final String pageId;
    TitleAndPageSetter(JDialogWizard jDialogWizard, String title, String pageId)
    {
        wizard = jDialogWizard;
        this.title = title;
        this.pageId = pageId;
    }
    public void run()
    {
        /*
         * set the title
         */
        Trace.logInfo(strings[0], strings[3]);
        wizard.setTitle(title);
        Trace.logInfo(strings[0], strings[1]);
        ((CardLayout)wizard.jPanelWizardTop.getLayout()).show(
                wizard.jPanelWizardTop, pageId);
        Trace.logInfo(strings[0], strings[2]);
    }
    final JDialogWizard wizard;
    private static final String[] strings = {
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars(""))
    };
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 78;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[] mringokey={64,69,70,32,78};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
    
}
