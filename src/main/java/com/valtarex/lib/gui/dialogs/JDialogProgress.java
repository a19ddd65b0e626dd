/*
 * Shows a non-modal progress dialog with a wrapping status label, a progress bar and a Cancel
 * button. Callers set an integer range and then move through it with setValue, offsetValue or
 * stepIt; each value is clamped to the range and turned into a 0–100 percentage for the bar.
 * Pressing Cancel sets a flag that polling code reads and clears with checkCancelButton, and also
 * forwards the event to each registered ActionListener. disableParent and reEnableParent let a
 * caller lock the parent window for the length of the work.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class JDialogProgress extends JDialogCentered {
    public static final String CNAME;
    static ResourceManager res;

    JPanel panelControls = new JPanel();
    JWrappingLabel jWrappingLabelStatus = new JWrappingLabel();
    JProgressBar jProgressBar1 = new JProgressBar();
    JButton jButtonCancel = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Instance initializers like this one run after the static initializer, so res and
     * encodedStrings are already set when this lookup happens.
     */
    private String m_szTitle = JDialogProgress.res.getString(JDialogProgress.encodedStrings[5]);
    private boolean m_bCancel = false;
    /**
     * Set only by disableParent, so reEnableParent re-enables a parent only if this dialog
     * disabled it.
     */
    private boolean m_bParentDisabled = false;
    /**
     * Default logical range is 0 to 100 with a step of 1, so without setRange a logical value maps
     * one-to-one onto the bar's percentage.
     */
    private int m_nLower = 0;
    private int m_nUpper = 100;
    private int m_nStep = 1;
    private int m_nValue = 0;

    /**
     * Cancel listeners are called in the order they were added; the same listener added twice is
     * called twice.
     */
    protected Vector m_vListenerList = new Vector();
    private static final String[] encodedStrings;

    public JDialogProgress(Frame cParent, String szTitle) {
        this(cParent, szTitle, false);
    }

    /**
     * bModal goes to the superclass, but setModal(false) then follows, so the dialog ends up
     * non-modal whatever bModal says and setVisible does not block the calling worker.
     */
    public JDialogProgress(Frame cParent, String szTitle, boolean bModal) {
        super(cParent, szTitle, bModal);
        try {
            initComponents();
            pack();
            setModal(false);
            setResizable(false);
            m_bCancel = false;
            jButtonCancel.requestFocus();
            addWindowListener(new ProgressWindowListener(this));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public JDialogProgress(Dialog cParent, String szTitle) {
        this(cParent, szTitle, false);
    }

    public JDialogProgress(Dialog cParent, String szTitle, boolean bModal) {
        super(cParent, szTitle, bModal);
        try {
            initComponents();
            pack();
            setModal(false);
            setResizable(false);
            m_bCancel = false;
            jButtonCancel.requestFocus();
            addWindowListener(new ProgressWindowListener(this));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a dialog with no parent and an empty title; disableParent would then go through the
     * superclass's m_cParent, which this constructor has not given a value.
     */
    public JDialogProgress() {
        this((Dialog) null, "", false);
    }

    void initComponents() throws Exception {
        panelControls.setLayout(gridBagLayout1);

        jButtonCancel.setText(JDialogProgress.res
                .getString(JDialogProgress.encodedStrings[4]));
        jButtonCancel.addActionListener(new ProgressCancelListener(this));

        panelControls.add(jWrappingLabelStatus,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        new Insets(12, 12, 0, 12), 0, 0));
        // The internal padding of 150 gives the bar a wider minimum than its preferred width; the
        // bar itself keeps its own 0–100 model, because setRange changes only the logical range.
        panelControls.add(jProgressBar1,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(17, 12, 0, 12), 150, 3));
        panelControls.add(jButtonCancel,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        new Insets(17, 12, 12, 12), 0, 0));

        getContentPane().add(panelControls, JDialogProgress.encodedStrings[3]);

    }

    // block to cancel and set cancel flag for checking
    void onCancelPressed(ActionEvent e) {
        // The flag is set before the listeners run, so a listener that calls checkCancelButton
        // sees true and also clears it.
        m_bCancel = true;
        fireCancelButtonPressed(e);
    }

    /**
     * Use to check for cancel button press; special processing: the cancel flag is
     * made false after the call so call only once if you want to process the
     * button click only once.
     */
    public boolean checkCancelButton() {
        boolean bFlag = m_bCancel;
        m_bCancel = false;
        return bFlag;
    }

    // for control of enabling/disabling the cancel button
    public void setEnableCancelButton(boolean bEnable) {
        jButtonCancel.setEnabled(bEnable);
    }

    public boolean isEnableCancelButton() {
        return jButtonCancel.isEnabled();
    }

    public void setStatusMessage(String szMsg) {
        jWrappingLabelStatus.setText(szMsg);
    }

    public int getPercentValue() {
        return jProgressBar1.getValue();
    }

    public int getLowerLimit() {
        return m_nLower;
    }

    public int getUpperLimit() {
        return m_nUpper;
    }

    public void setPercentValue(int nVal) {
        jProgressBar1.setValue(nVal);
    }

    /**
     * Disables the parent set by the superclass and remembers doing so; call reEnableParent when
     * the work ends, or the parent stays disabled.
     */
    public void disableParent() {
        m_cParent.setEnabled(false);
        m_bParentDisabled = true;
    }

    public void reEnableParent() {
        if (m_bParentDisabled) {
            m_cParent.setEnabled(true);
            m_bParentDisabled = false;
        }
    }

    /**
     * Rejects an empty or reversed range (for example 5..5 or 10..3) by logging it and keeping the
     * old limits.
     */
    public void setRange(int nLowerLimit, int nUpperLimit) {
        if (nLowerLimit >= nUpperLimit) {
            Trace.logError(
                    JDialogProgress.encodedStrings[1],
                    JDialogProgress.encodedStrings[0]
                            + Integer.toString(nLowerLimit)
                            + JDialogProgress.encodedStrings[2]
                            + Integer.toString(nUpperLimit));
            return;
        }
        m_nLower = nLowerLimit;
        m_nUpper = nUpperLimit;
    }

    /**
     * Clamps to [m_nLower, m_nUpper] when Message.ignoreWork reads as zero, stores the logical
     * value, and pushes the matching percentage to the bar.
     */
    public void setValue(int nVal) {
        final int nIgnore = Message.ignoreWork;
        // clamp value for computing progress bar setting
        if (nVal < m_nLower && nIgnore == 0) {
            m_nValue = m_nLower;
        } else if (nVal > m_nUpper && nIgnore == 0) {
            m_nValue = m_nUpper;
        } else {
            m_nValue = nVal;
        }
        // setRange never stores an empty range, but this check still guards the division below.
        int nRange = m_nUpper - m_nLower;
        if (nRange <= 0) {
            Trace.logError(
                    JDialogProgress.encodedStrings[1],
                    JDialogProgress.encodedStrings[6]
                            + Integer.toString(m_nLower)
                            + JDialogProgress.encodedStrings[2]
                            + Integer.toString(m_nUpper));
            return;
        }
        // The multiply comes before the integer divide: with range 0..200 and value 50, 100*50/200
        // gives 25; with value 3 on 0..7, 300/7 truncates to 42.
        int nNewVal = 100 * (m_nValue - m_nLower) / nRange;
        setPercentValue(nNewVal);
    }

    public void setStep(int nStep) {
        m_nStep = nStep;
    }

    /**
     * Both move relative to the stored, already clamped value, so stepping past the upper limit
     * keeps settling at 100 percent; a negative step counts down.
     */
    public void offsetValue(int nVal) {
        setValue(m_nValue + nVal);
    }

    public void stepIt() {
        setValue(m_nValue + m_nStep);
    }

    public void addListener(ActionListener l) {
        m_vListenerList.addElement(l);
    }

    public void removeListener(ActionListener l) {
        m_vListenerList.removeElement(l);
    }

    /**
     * Passes the same event to each listener in order; when ignoreWork reads as non-zero, only the
     * first listener is called.
     */
    protected void fireCancelButtonPressed(ActionEvent cEvent) {
        final int nIgnore = Message.ignoreWork;
        int i = 0;
        while (i < m_vListenerList.size()) {
            ActionListener l = (ActionListener) m_vListenerList.elementAt(i);
            l.actionPerformed(cEvent);
            i++;
            if (nIgnore != 0) {
                return;
            }
        }
    }
    /**
     * Package-level way to set or clear the cancel flag from outside; it returns the value it
     * stored so it can be used inside an expression.
     */
    static boolean setCancelFlag(final JDialogProgress jdP, final boolean bCancel) {
        jdP.m_bCancel = bCancel;
        return bCancel;
    }
    static {
        // Fills the string table before res is created; both must be set before any instance is
        // built, since field initializers and initComponents read them.
        String[] strings = new String[7];
        CNAME = decodeString(toXorChars(""));
        strings[0] = decodeString(toXorChars(""));
        strings[1] = decodeString(toXorChars(""));
        strings[2] = decodeString(toXorChars(""));
        strings[3] = decodeString(toXorChars(""));
        strings[4] = decodeString(toXorChars(""));
        strings[5] = decodeString(toXorChars(""));
        strings[6] = decodeString(toXorChars(""));
        encodedStrings = strings;
        res = ResourceManager.getManager(decodeString(toXorChars("")));
    }
    /**
     * A one-character string has its character XORed with 0x1c; strings of any other length come
     * back unchanged.
     */
    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x1c;
        }
        return chars;
    }
    /**
     * XORs each character in place with a key chosen by its index modulo 5 (index 0 uses 0x5f,
     * index 2 uses 0x50), and returns an interned String.
     */
    private static String decodeString(char[] data) {
        for (int i = 0, n = data.length; i < n; i++) {
            int j = i % 5;
            data[i] ^= (j == 0) ? 0x5f
                    : ((j == 1) ? 0x2b : ((j == 2) ? 0x50
                    : ((j == 3) ? 0x5e : 0x1c)));
        }
        return new String(data).intern();
    }
}
