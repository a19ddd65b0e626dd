/*
 * Fills the completion panel from values stored in its wizard: the saved button flags, whether to
 * show the exclamation label, an optional component for the scroll pane, and the header, status
 * and close texts. Each value is read with getValue under a key from the strings table and then
 * cast, so a stored value of another type throws ClassCastException. Missing values fall back to
 * defaults: flags 12 with Finish as default button, a hidden exclamation label, and a blank label
 * in a borderless scroll pane.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

class CompletionRefresher implements Runnable
{
    final JPanelCompletion panel;
    private static final String[] strings = {
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")),
        decode(toXorChars(""))
    };
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 100;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={113,103,101,120,100};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }
    CompletionRefresher(JPanelCompletion completion)
    {
        panel = completion;
    }
    public void run()
    {
        Trace.logInfo(strings[1], strings[4]);
        // A null result means no flags were stored for this wizard.
        Integer savedButtons = (Integer)panel.m_dialogWizard.getValue(strings[0]);
        if (savedButtons == null)
        {
            // 12 is SHOW_FINISH (4) plus SHOW_CANCEL (8): Finish and Cancel are enabled and Back
            // is disabled.
            panel.m_dialogWizard.setWizardButtons(12);
            panel.m_dialogWizard.setDefaultButton(WizardButtonsUpdater.SHOW_FINISH);
            if(JDialogWizard.loopFlag != 0)
            {
                panel.m_dialogWizard.setWizardButtons(savedButtons);
                panel.m_dialogWizard.setDefaultButton(savedButtons);
            }
        }
        else
        {
            // The same stored flag set is passed to both calls, so setDefaultButton receives the
            // whole set rather than a single flag.
            panel.m_dialogWizard.setWizardButtons(savedButtons.intValue());
            panel.m_dialogWizard.setDefaultButton(savedButtons.intValue());
        }

        Boolean displayExcl = (Boolean)panel.m_dialogWizard.getValue(strings[3]);
        // Only an explicit Boolean true shows the label; a null or false value hides it.
        if (displayExcl == null || !displayExcl.booleanValue())
        {
            panel.jLabelExclamation.setVisible(false);
            if(JDialogWizard.loopFlag != 0)
            {
                panel.jLabelExclamation.setVisible(true);
            }
        }
        else
        {
            panel.jLabelExclamation.setVisible(true);
        }

        Component optionalComponent = (Component)panel.m_dialogWizard.getValue(strings[7]);
        if (optionalComponent == null)
        {
            panel.jScrollPaneOptionalComponent.setBorder(javax.swing.BorderFactory.createEmptyBorder()); 
            // Setting a one-space label replaces whatever view the pane held before, so a
            // component from an earlier refresh does not stay on screen.
            panel.jScrollPaneOptionalComponent.setViewportView(new JLabel(" "));
            if(JDialogWizard.loopFlag != 0)
            {
                panel.jScrollPaneOptionalComponent.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black)); 
                panel.jScrollPaneOptionalComponent.setViewportView(optionalComponent);
            }
        }
        else
        {
            // A supplied component is framed with a black line border, unlike the borderless empty
            // case.
            panel.jScrollPaneOptionalComponent.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black)); 
            panel.jScrollPaneOptionalComponent.setViewportView(optionalComponent);
        }

        // A missing text is passed to the label as null.
        panel.jWrappingLabelHeader.setText((String)panel.m_dialogWizard.getValue(strings[2]));
        panel.jWrappingLabelStatus.setText((String)panel.m_dialogWizard.getValue(strings[6]));
        panel.jWrappingLabelClose.setText((String)panel.m_dialogWizard.getValue(strings[5]));        
    }
}
