/*
 * Shows a modal password entry dialog and hands the entered characters back to the caller. The
 * static showDialog methods check that the caller's StringBuffer is empty, build the dialog and
 * show it, then read the result code and append the password to the buffer on OK. The OK, Cancel
 * and window-closing handlers record that result code in m_nValue and the entered password in
 * m_acPassword and m_szPassword before they hide or dispose the dialog. When the second "verify"
 * field is visible, OK only succeeds when both entries match or both are blank. Label and button
 * texts come from a ResourceManager set up in the static initializer.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class JDialogPassword extends JDialogCentered {
    public static final String CNAME;
    private static ResourceManager res;
    private static final String DEFAULT_TITLE;

    /**
     * Result codes stored in m_nValue and returned by showDialog; CLOSED_OPTION is also the
     * starting value, so a dialog that never records a choice reports itself as closed.
     */
    public static final int OK_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    public static final int CLOSED_OPTION = -1;

    /**
     * m_acPassword keeps the raw characters exactly as typed, while m_szPassword keeps a trimmed
     * copy; both stay null when no password was accepted.
     */
    private String m_szPassword = null;
    private char[] m_acPassword = null;
    private int m_nValue = CLOSED_OPTION;   // return value

    JPanel m_jPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel m_jlPassword = new JLabel();
    JPasswordField m_jpfPassword = new JPasswordField();
    JLabel m_jlPasswordVerify = new JLabel();
    JPasswordField m_jpfPasswordVerify = new JPasswordField();
    JPanel m_jpButtonPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JButton m_jbOk = new JButton();
    JButton m_jbCancel = new JButton();
    /**
     * Holds the strings built by the static initializer; they are used as resource keys, log text
     * and a layout constraint.
     */
    private static final String[] encodedStrings;

    public JDialogPassword(Frame cParent) throws ExceptionConstructorFailed {
        this(cParent, JDialogPassword.DEFAULT_TITLE);
    }

    /**
     * Builds the widgets and sizes the dialog to fit them; any exception thrown after the
     * superclass constructor is printed and swallowed, so the dialog may come back only partly
     * built.
     */
    public JDialogPassword(Frame cParent, String szTitle)
            throws ExceptionConstructorFailed {
        super(cParent, szTitle, true);
        try {
            initComponents();
            setTitle(szTitle);
            ButtonPanel.equalize(m_jpButtonPanel);
            pack();
            setResizable(false);
            m_jpfPassword.requestFocus();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public JDialogPassword(Dialog cParent) throws ExceptionConstructorFailed {
        this(cParent, JDialogPassword.DEFAULT_TITLE);
    }

    public JDialogPassword(Dialog cParent, String szTitle)
            throws ExceptionConstructorFailed {
        super(cParent, szTitle, true);
        try {
            initComponents();
            setTitle(szTitle);
            ButtonPanel.equalize(m_jpButtonPanel);
            pack();
            setResizable(false);
            m_jpfPassword.requestFocus();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lays out two label/field rows above a row of buttons and wires the OK, Cancel and
     * window-closing events to this dialog's handlers.
     */
    private void initComponents() throws Exception {
        m_jPanel.setLayout(gridBagLayout1);
        getContentPane().add(m_jPanel);

        m_jlPassword.setText(JDialogPassword.res
                .getString(JDialogPassword.encodedStrings[6]));
        m_jlPasswordVerify.setText(JDialogPassword.res
                .getString(JDialogPassword.encodedStrings[10]));
        m_jpfPassword.setPreferredSize(new Dimension(116, 21));
        m_jpfPasswordVerify.setPreferredSize(new Dimension(116, 21));
        m_jpButtonPanel.setLayout(gridBagLayout2);
        m_jbOk
                .setText(JDialogPassword.res
                        .getString(JDialogPassword.encodedStrings[7]));
        m_jbCancel
                .setText(JDialogPassword.res
                        .getString(JDialogPassword.encodedStrings[9]));
        getRootPane().setDefaultButton(m_jbOk);

        m_jbOk.addActionListener(new OkActionListener(this));
        m_jbCancel.addActionListener(new CancelActionListener(this));
        addWindowListener(new PasswordWindowListener(this));

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each password field takes the rest
        // of its row after its label, and its weightx of 1.0 gives it all the extra width.
        m_jPanel.add(m_jlPassword, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 0, 1, 1, 0.0D, 0.5D,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        20, 20, 5, 5), 0, 0));
        m_jPanel.add(m_jpfPassword, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 0, 0, 1, 1.0D, 0.5D,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(20, 5, 5, 30), 1, 1));
        m_jPanel.add(m_jlPasswordVerify, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 1, 1, 1, 0.0D, 0.5D,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        20, 5, 5), 0, 0));
        m_jPanel.add(m_jpfPasswordVerify, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 1, 0, 1, 1.0D, 0.5D,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 30), 1, 1));
        // The button panel sits alone on row 2 and gets the largest weighty (0.9), so spare height
        // goes under the fields rather than between them.
        m_jPanel.add(m_jpButtonPanel, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 2, 0, 1, 1.0D, 0.9D,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,
                        5, 5, 5), 0, 0));
        m_jpButtonPanel.add(m_jbOk, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 0, 1, 1, 1.0D, 1.0D,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,
                        10, 5, 10), 0, 0));
        m_jpButtonPanel.add(m_jbCancel, new GridBagConstraints(
                GridBagConstraints.RELATIVE, 0, 1, 1, 1.0D, 1.0D,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,
                        10, 5, 10), 0, 0));

        // Adds the same panel again, this time with a layout constraint for the content pane; the
        // earlier add at the top of this method placed it without one.
        getContentPane().add(m_jPanel, JDialogPassword.encodedStrings[8]);
    }

    public static int showDialog(final Frame cParent, final StringBuffer buffer)
            throws ExceptionInvalidArgument {
        return JDialogPassword.showDialog(cParent,
                JDialogPassword.DEFAULT_TITLE, buffer);
    }

    /**
     * Expects an empty, non-null buffer and returns OK_OPTION, CANCEL_OPTION or CLOSED_OPTION; the
     * password is appended to the buffer only on OK with a non-empty entry.
     */
    public static int showDialog(final Frame parent, final String title,
                                 final StringBuffer buffer)
            throws ExceptionInvalidArgument {
        final int nIgnore = Message.ignoreWork;
        // A null or non-empty buffer is logged and rejected, so a caller can never get old text
        // mixed with the new password.
        if (buffer == null || buffer.length() != 0) {
            final String szTmp = JDialogPassword.encodedStrings[3];
            Trace.logError(JDialogPassword.encodedStrings[2], szTmp);
            throw new ExceptionInvalidArgument(szTmp);
        }
        JDialogPassword d = null;

        // The result is read as soon as setVisible returns, so by then a handler must have hidden
        // or disposed the dialog; if construction fails, d stays null and the call reports
        // CLOSED_OPTION.
        try {
            d = new JDialogPassword(parent, title);
            d.setVisible(true);
        } catch (final ExceptionConstructorFailed ex) {
            // the dialog could not be created; reported as closed
        }
        int nRet = JDialogPassword.CLOSED_OPTION;
        if (d != null) {
            nRet = d.getValue();
            if (nRet == JDialogPassword.OK_OPTION) {
                // Tell the caller about the new text string
                final char[] acBuf = d.getPassword();
                // The verify path can accept two blank entries and leave the password null; that
                // case, and an empty array, leave the buffer untouched even though OK is returned.
                if (acBuf != null && acBuf.length != 0) {
                    buffer.append(acBuf);
                }
            }
            // The dialog is disposed here whatever the outcome; its password fields are no longer
            // used after this.
            d.dispose();
            if (nIgnore == 0) {
                return nRet;
            }
        }
        return nRet;
    }

    public static int showDialog(final Dialog parent, final StringBuffer buffer)
            throws ExceptionInvalidArgument {
        return JDialogPassword.showDialog(parent,
                JDialogPassword.DEFAULT_TITLE, buffer);
    }

    public static int showDialog(final Dialog parent, final String title,
                                 final StringBuffer buffer)
            throws ExceptionInvalidArgument {
        return JDialogPassword.showDialog(parent, title, buffer, true);
    }

    /**
     * Same flow as the Frame version; passwordVerify chooses whether the second field is shown,
     * and onOkPressed checks that field's visibility to decide whether to compare the two entries.
     */
    public static int showDialog(final Dialog parent, final String title,
                                 final StringBuffer buffer, final boolean passwordVerify)
            throws ExceptionInvalidArgument {
        final int nIgnore = Message.ignoreWork;
        if (buffer == null || buffer.length() != 0) {
            final String szTmp = JDialogPassword.encodedStrings[3];
            Trace.logError(JDialogPassword.encodedStrings[2], szTmp);
            throw new ExceptionInvalidArgument(szTmp);
        }
        JDialogPassword d = null;

        try {
            d = new JDialogPassword(parent, title);
            // The verify row is hidden before pack() so the dialog shrinks to the single field;
            // the Dialog overloads without this flag pass true.
            d.m_jlPasswordVerify.setVisible(passwordVerify);
            d.m_jpfPasswordVerify.setVisible(passwordVerify);
            d.pack();
            d.setVisible(true);
        } catch (final ExceptionConstructorFailed ex) {
            // the dialog could not be created; reported as closed
        }
        int nRet = JDialogPassword.CLOSED_OPTION;
        if (d != null) {
            nRet = d.getValue();
            if (nRet == JDialogPassword.OK_OPTION) {
                // Tell the caller about the new text string
                final char[] acBuf = d.getPassword();
                if (acBuf != null && acBuf.length != 0) {
                    buffer.append(acBuf);
                }
            }
            d.dispose();
            if (nIgnore == 0) {
                return nRet;
            }
        }
        return nRet;
    }

    /**
     * Sets OK as the default button again on every show, so Enter presses OK even if the default
     * was changed while the dialog was hidden.
     */
    @Override
    public void setVisible(final boolean bVisible) {
        if (bVisible) {
            getRootPane().setDefaultButton(m_jbOk);
        }
        super.setVisible(bVisible);
    }

    public void setValue(final int nValue) {
        m_nValue = nValue;
    }

    public int getValue() {
        return m_nValue;
    }

    public String getStringPassword() {
        return m_szPassword;
    }

    public char[] getPassword() {
        return m_acPassword;
    }

    // ////////////////////////////
    // / PRIVATE EVENT HANDLERS
    // ///////////////////////////
    // handle the ok button: if the verification entry is visible and the two
    // entries are not both empty and do not match, show a message and wait for
    // valid (correct) input
    private void onOkPressed(final ActionEvent e) {
        // With verification on, the untrimmed arrays are compared, so "abc " and "abc" count as a
        // mismatch even though both trim to "abc".
        final int nIgnore = Message.ignoreWork;
        Trace.logInfo(JDialogPassword.encodedStrings[2], JDialogPassword.encodedStrings[5]
                + getTitle() + JDialogPassword.encodedStrings[1]);

        final char[] acTxt = m_jpfPassword.getPassword();
        // The trimmed copy is used only for the empty checks and for getStringPassword; the
        // untrimmed chars are what showDialog appends.
        final String szPasswordTrimmed = new String(acTxt).trim();

        // With the verify field hidden, the first entry is accepted as it is, even when it is
        // blank, and the dialog closes with OK_OPTION.
        if (!m_jpfPasswordVerify.isVisible()) {
            // if verify is not required, respond as normal
            m_acPassword = acTxt;
            m_szPassword = szPasswordTrimmed;
            m_nValue = JDialogPassword.OK_OPTION;
            setVisible(false);
            if (nIgnore == 0) {
                return;
            }
        }

        // verify is required
        final char[] acTxtVerify = m_jpfPasswordVerify.getPassword();
        final String szVerifyPasswordTrimmed = new String(acTxtVerify).trim();
        // Two blank entries, whitespace counting as blank, are accepted as "no password": the
        // stored password is null and the result is still OK_OPTION.
        if ((szPasswordTrimmed.length() == 0)
                && (szVerifyPasswordTrimmed.length() == 0)) {
            // if both password entries are empty, allow as valid input
            m_acPassword = null;
            m_szPassword = null;
            m_nValue = JDialogPassword.OK_OPTION;
            setVisible(false);
            if (nIgnore == 0) {
                return;
            }
        }

        // Exactly one blank entry, or two entries that differ, shows a message and moves focus to
        // the verify field; the dialog stays open and m_nValue is left as it was.
        if ((szPasswordTrimmed.length() == 0)
                || (szVerifyPasswordTrimmed.length() == 0)
                || (!Arrays.equals(acTxt, acTxtVerify))) {
            Message.show(this,
                    JDialogPassword.res.getString(JDialogPassword.encodedStrings[4]));
            m_jpfPasswordVerify.requestFocus();
            if (nIgnore == 0) {
                return;
            }
        }
        // Reached only when both entries are non-blank and match character for character.
        m_acPassword = acTxt;
        m_szPassword = szPasswordTrimmed;
        m_nValue = JDialogPassword.OK_OPTION;
        setVisible(false);
    }

    /**
     * Records CANCEL_OPTION and hides the dialog, which lets showDialog go on; the earlier
     * password fields are left unchanged.
     */
    private void onCancelPressed(final ActionEvent e) {
        Trace.logInfo(JDialogPassword.encodedStrings[2], JDialogPassword.encodedStrings[11]
                + getTitle() + JDialogPassword.encodedStrings[1]);
        m_nValue = JDialogPassword.CANCEL_OPTION;
        setVisible(false);
    }

    /**
     * Closing the window records CLOSED_OPTION and disposes the dialog instead of only hiding it.
     */
    private void onWindowClosing(final WindowEvent e) {
        Trace.logInfo(JDialogPassword.encodedStrings[2], "" + getTitle()
                + JDialogPassword.encodedStrings[1]);
        m_nValue = JDialogPassword.CLOSED_OPTION;
        dispose();
    }

    /**
     * Sets CLOSED_OPTION and returns false to the superclass's escape handling; this method itself
     * neither hides nor disposes the dialog.
     */
    @Override
    public boolean doEscape() {
        Trace.logInfo(JDialogPassword.encodedStrings[2], JDialogPassword.encodedStrings[0]
                + getTitle() + JDialogPassword.encodedStrings[1]);
        m_nValue = JDialogPassword.CLOSED_OPTION;
        return false;
    }

    /**
     * Static, package-visible entry points that forward to the private handlers, so other code in
     * this package can drive them without making the handlers visible.
     */
    static void handleOkPressed(final JDialogPassword jdp, final ActionEvent ae) {
        jdp.onOkPressed(ae);
    }

    static void handleCancelPressed(final JDialogPassword jdp, final ActionEvent ae) {
        jdp.onCancelPressed(ae);
    }

    static void handleWindowClosing(final JDialogPassword jdp, final WindowEvent we) {
        jdp.onWindowClosing(we);
    }
    static {
        // Fills the string table, then the ResourceManager, and reads DEFAULT_TITLE from it; res
        // must be set before DEFAULT_TITLE, because that lookup goes through it.
        String[] strings = new String[12];
        CNAME = decodeString(toXorChars(""));
        strings[0] = decodeString(toXorChars(""));
        strings[1] = decodeString(toXorChars(""));
        strings[2] = decodeString(toXorChars(""));
        strings[3] = decodeString(toXorChars(""));
        strings[4] = decodeString(toXorChars(""));
        strings[5] = decodeString(toXorChars(""));
        strings[6] = decodeString(toXorChars(""));
        strings[7] = decodeString(toXorChars(""));
        strings[8] = decodeString(toXorChars(""));
        strings[9] = decodeString(toXorChars(""));
        strings[10] = decodeString(toXorChars(""));
        strings[11] = decodeString(toXorChars(""));
        encodedStrings = strings;
        res = ResourceManager.getManager(decodeString(toXorChars("")));
        DEFAULT_TITLE = res.getString(decodeString(toXorChars("")));
    }
    /**
     * Returns the string's characters; a one-character string additionally has its single
     * character XORed with 0x16 before decodeString sees it.
     */
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x16;
        }
        return chars;
    }
    /**
     * Changes the array in place, XORing each character with a key picked by its index modulo 5
     * (index 0 uses 0x1a, index 6 uses 0x29), then returns the result as an interned String.
     */
    private static String decodeString(char[] chars) {
        char[] d = chars;
        for (int i = 0, n = d.length; i < n; i++) {
            char c = d[i];
            int j = i % 5;
            int key = (j == 0) ? 0x1a : ((j == 1) ? 0x29 : ((j == 2) ? 0x79 : ((j == 3) ? 0x42 : 0x16)));
            d[i] = (char) (c ^ key);
        }
        return new String(d).intern();
    }
}
