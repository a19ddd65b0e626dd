/*
 * A minimal wizard page implementing InterfaceWizardPanel: a single button in a GridBagLayout,
 * plus the ID and title given to the constructor. The constructor stores the wizard, ID and title,
 * builds the components and then calls onInit. A failure while building is logged and rethrown as
 * ExceptionConstructorFailed, without the original exception. Next always asks for page 3, Back
 * asks the wizard for its previous page ID, and Finish always agrees. Activation hands its work to
 * PanelActivator on the Swing event thread.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelWizardTemplate extends JPanel implements InterfaceWizardPanel
{
    JButton jButton1 = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JDialogWizard m_dialogWizard = null;
    /**
     * This stays INVALID_PAGE_ID only until the constructor stores the given ID.
     */
    private int m_nID = JDialogWizard.INVALID_PAGE_ID;
    private String m_szTitle = "";
    private static final String[] strings = {decode(toXorChars("")),
            decode(toXorChars("")), decode(toXorChars(""))};

    public JPanelWizardTemplate(JDialogWizard dialogWizard, int nID, String szTitle)
    throws ExceptionConstructorFailed
    {

        m_dialogWizard = dialogWizard;
        m_nID = nID;
        m_szTitle = szTitle;

        try
        {
            initComponents();
        }
        catch (Exception exception)
        {
            Trace.logError(strings[2], strings[1]);
            throw new ExceptionConstructorFailed();
        }
        // onInit runs after initComponents, so an override can use the built components. It never
        // runs when building fails, because the constructor has already thrown.
        onInit();
    }
    // Component initialization
    void initComponents() throws Exception
    {
        jButton1.setText(strings[0]);
        this.setLayout(gridBagLayout1);
        // The button sits in cell (0,0) with weight .5 both ways. It is anchored top-left, is not
        // stretched, and gets 15 extra pixels of height through ipady.
        this.add(jButton1, new GridBagConstraints(0, 0, 1, 1, .5, .5
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 15));
    }
    public String getTitle()
    {
        return m_szTitle;
    }
    public int getID()
    {
        return m_nID;
    }
    public void onInit()
    {
    }
    public void onSetActive()
    {

        // invokeLater queues the activator to run on the event thread after the current event has
        // been handled.
        SwingUtilities.invokeLater(new PanelActivator(this));
    }
    public int onNext()
    {
        // The value is fixed at 3 whatever this page's ID is. NextPageTask would treat
        // INVALID_PAGE_ID or this page's own ID as a refusal to move.
        return 3;
    }
    public int onBack()
    {
        return m_dialogWizard.getPreviousPageID();
    }
    public boolean onFinish()
    {
        // Returning true makes NextPageTask close the wizard.
        return true;
    }
    public void onDestroy()
    {
    }
    /**
     * Static accessor that lets same-package code reach the private wizard field.
     */
    static JDialogWizard getWizard(JPanelWizardTemplate panel)
    {
        return panel.m_dialogWizard;
    }
    private static char[] toXorChars(String s) {
        char ret[] = s.toCharArray();
        char key = 6;
        if (ret.length == 1)
            ret[0] ^= key;
        return ret;
    }
    private static String decode(char chars[]) {
        final char[]mringokey={126,91,49,82,6};
        for (int l = chars.length, ix = 0; ix < l; ix++)
            chars[ix] ^= ((ix % mringokey.length) < 5)?mringokey[ix
                    % mringokey.length]:0x8311;
        return (new String(chars)).intern();
    }

}
