/*
 * Option pane whose dialogs are made non-resizable: the createDialog override and showInputDialog
 * both turn resizing off. The static overloads mirror JOptionPane's and fill in default titles:
 * message and input titles come from the resource manager, and the confirm title comes from
 * UIManager. The message and confirm overloads all end in the inherited showOptionDialog, while
 * the input overloads build their own pane. showFailureMessage queues a MessageDialogRunner on the
 * event thread and returns at once.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JOptionPaneFixedSize extends JOptionPane
{

/*****************************************************************************
  CLASS NAME
*****************************************************************************/
public static final String CNAME;
/*****************************************************************************
  RESOURCE MANAGER
*****************************************************************************/
static ResourceManager res = null;

private static final String[] STRINGS;

static {
	String[] strings = new String[5];
	CNAME = decode(toChars(""));
	strings[0] = decode(toChars(""));
	strings[1] = decode(toChars(""));
	strings[2] = decode(toChars(""));
	strings[3] = decode(toChars(""));
	strings[4] = decode(toChars(""));
	STRINGS = strings;
	res = ResourceManager.getManager(decode(toChars("")));
}

public JOptionPaneFixedSize(){
    super();
}

@Override
public JDialog createDialog(Component parentComponent, String title) {
	JDialog dialog = super.createDialog(parentComponent, title);
	dialog.setResizable(false);
	return dialog;
}

public static void showMessageDialog(Component parentComponent, Object message){
    // The default title comes from the resource manager, and the message type is informational.
    showMessageDialog(parentComponent, message, res.getString(STRINGS[2]), INFORMATION_MESSAGE);
}

public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType){
    showMessageDialog(parentComponent, message, title, messageType, null);
}

public static void showMessageDialog(Component parentComponent, Object message, String title, int messageType,
                                     Icon icon){
	// DEFAULT_OPTION with null options and initial value gives the look and feel's standard button
	// set.
	showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION, messageType, icon, null, null);
}

public static String showInputDialog(Object message){
	return showInputDialog(null, message);
}

public static String showInputDialog(Component parentComponent, Object message){
	return showInputDialog(parentComponent, message, res.getString(STRINGS[4]), QUESTION_MESSAGE);
}

public static String showInputDialog(Component parentComponent, Object message, String title, int messageType){
	// With no selection values the pane collects typed text, so the result is cast to String.
	return (String)showInputDialog(parentComponent, message, title, messageType, null, null, null);
}

/**
 * Builds an OK/Cancel input pane, shows its modal dialog and blocks until it closes, then disposes
 * it before reading the input. UNINITIALIZED_VALUE, meaning nothing was committed, is turned into
 * null.
 */
public static Object showInputDialog(Component parentComponent, Object message, String title, int messageType, Icon icon, Object[] selectionValues, Object initialSelectionValue){
	JOptionPane pane = new JOptionPane(message, messageType, OK_CANCEL_OPTION, icon, null, null);
	pane.setWantsInput(true);
	pane.setSelectionValues(selectionValues);
	pane.setInitialSelectionValue(initialSelectionValue);
	JDialog dialog = pane.createDialog(parentComponent, title);
	dialog.setResizable(false);
	pane.selectInitialValue();
	dialog.show();
	dialog.dispose();
	Object value = pane.getInputValue();
	if(value == UNINITIALIZED_VALUE)
		return null;
	return value;
}


public static int showConfirmDialog(Component parentComponent, Object message){
	// This title is looked up through UIManager, not the class's resource manager, and the default
	// option type includes Cancel.
	return showConfirmDialog(parentComponent, message, UIManager.getString(STRINGS[3]), YES_NO_CANCEL_OPTION);
}

public static int showConfirmDialog(Component parentComponent, Object message, String title, int optionType){
	return showConfirmDialog(parentComponent, message, title, optionType, QUESTION_MESSAGE);
}

public static int showConfirmDialog(Component parentComponent, Object message, String title, int optionType, int messageType){
	return showConfirmDialog(parentComponent, message, title, optionType, messageType, null);
}

public static int showConfirmDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon){
	return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, null, null);
}

public static void showFailureMessage(String msg) {
    // Does not wait for the dialog; the caller continues as soon as the runner is queued.
    SwingUtilities.invokeLater(new MessageDialogRunner(msg));
}

/**
 * Prints one string, sleeps for ten seconds and then queues the failure message, logging any
 * exception to standard error.
 */
public static void main(String args[]) {
    try {
        System.out.println(STRINGS[0]);
        Thread.sleep(10000L);
        showFailureMessage(STRINGS[1]);
    }
    catch (Exception ex) {
        ex.printStackTrace(System.err);
    }
}

/**
 * A one-character string is XORed with a fixed constant before decode; longer strings are
 * unchanged.
 */
private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
        cs[0] ^= 0x42;
    }
    return cs;
}

// XOR-decodes the stored string data with a five-value repeating key
private static String decode(char[] cs) {
    for (int i = 0; i < cs.length; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 65;
                break;
            case 1:
                key = 124;
                break;
            case 2:
                key = 105;
                break;
            case 3:
                key = 59;
                break;
            default:
                key = 66;
                break;
        }
        cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
}

}
