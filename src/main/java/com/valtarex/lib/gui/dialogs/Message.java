/*
 * Static helpers that show message dialogs from any thread: on the event dispatch thread they run
 * the dialog directly, and from other threads they use invokeAndWait and log failures through
 * Trace. The reason variants wrap their text in runnable classes. The result-returning variant
 * reads the shared static m_nRvalue after the runnable finishes and returns -1 if the hand-off
 * fails. The invokeLater overloads queue the dialog and return without waiting.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Message
{

/*****************************************************************************
  CLASS NAME
*****************************************************************************/
public static final String CNAME;
/*****************************************************************************
  RESOURCE MANAGER
*****************************************************************************/
static ResourceManager res = null;


public static final int DEFAULT_COLUMN_COUNT = 35;
/**
 * Shared result slot returned by the result-returning showReasonMessage; the static initializer
 * resets it to -1.
 */
public static int m_nRvalue = -1;
public static int ignoreWork, skipFlag, flowState;

private static final String[] STRINGS;

static {
	String[] strings = new String[10];
	CNAME = decode(toChars(""));
	strings[0] = decode(toChars(""));
	strings[1] = decode(toChars(""));
	strings[2] = decode(toChars(""));
	strings[3] = decode(toChars(""));
	strings[4] = decode(toChars(""));
	strings[5] = decode(toChars(""));
	strings[6] = decode(toChars(""));
	strings[7] = decode(toChars(""));
	strings[8] = decode(toChars(""));
	strings[9] = decode(toChars(""));
	STRINGS = strings;
	res = ResourceManager.getManager(decode(toChars("")));
	m_nRvalue = -1;
}

public static void show(Component parentComponent, String message) {
    show(parentComponent, message, null);
}

public static void show(Component parentComponent, String message, Component comp) {
	// On the event thread the dialog blocks and focus then moves to comp. Any other thread waits
	// through invokeAndWait, and if that fails it logs three lines naming the message and error
	// and no dialog is guaranteed.
	if(SwingUtilities.isEventDispatchThread()) {
	    JOptionPaneFixedSize.showMessageDialog(parentComponent, message);
	    if(comp != null) {
	    		comp.requestFocus();
		    }
	}
	else {
		try {
		    SwingUtilities.invokeAndWait(new ShowMessageRunnable(parentComponent,message,comp));
		} catch (Exception e) {
			Trace.logError(CNAME, STRINGS[9]);
			Trace.logError(CNAME, STRINGS[8] + message);
			Trace.logError(CNAME, STRINGS[7] + e.getMessage());
		}
	}
}

public static void invokeLater(Component parentComponent, String message) {
    invokeLater(parentComponent, message, null);
}

/**
 * Returns at once; the dialog and the focus request happen later on the event thread.
 */
public static void invokeLater(Component parentComponent, String message, Component comp) {
    SwingUtilities.invokeLater(new ShowMessageRunnable(parentComponent, message, comp));
}

public static void show(Component parentComponent, String message, String reason, String solution) {
    String szElement = res.getString(STRINGS[3]); //a part of message between reason and solution
    // The reason text is built as reason, STRINGS[4], the resource element, STRINGS[2], then
    // solution, and it is shown through showReasonMessage.
    showReasonMessage(parentComponent, message, reason + STRINGS[4] + szElement + STRINGS[2] + solution);
}

public static void showReasonMessage(Component parentComponent, String message, String reason){
	Runnable runnable = new ReasonMessageRunnable(reason,parentComponent, message);
	if(SwingUtilities.isEventDispatchThread()) {
		runnable.run();
		return;
	}
	try {
		SwingUtilities.invokeAndWait(runnable);
	} catch (Exception e) {
		Trace.logError(CNAME, STRINGS[1], e);
	}
}

public static int showReasonMessage(Component parentComponent, String message, String reason, int optionType, int messageType, boolean bAddScroll){
	Runnable runnable = new ReasonMessageResultRunnable(optionType,bAddScroll,reason,messageType,parentComponent, message);
	if(SwingUtilities.isEventDispatchThread()) {
		runnable.run();
		// On the event thread the runnable has already completed, so m_nRvalue holds this call's
		// result.
		return m_nRvalue;
	}
	try {
		SwingUtilities.invokeAndWait(runnable);
	} catch (Exception e) {
		Trace.logError(STRINGS[0], STRINGS[1], e);
		// A failed hand-off returns -1, the same value the static initializer sets.
		return -1;
	}
	return m_nRvalue;
}

/**
 * Demo frame with two buttons wired to the reason and plain message actions.
 */
public static void main(String args[]) {
    try {
        JFrame frame = new JFrame();
        JButton button1 = new JButton(STRINGS[6]);
        ReasonMessageAction reasonAction = new ReasonMessageAction(frame);
        button1.addActionListener(reasonAction);
        JButton button2 = new JButton(STRINGS[5]);
        ShowMessageAction showAction = new ShowMessageAction(frame);
        button2.addActionListener(showAction);
        frame.getContentPane().setLayout(new GridLayout(1,0));
        frame.getContentPane().add(button1);
        frame.getContentPane().add(button2);
        frame.setVisible(true);
    }
    catch(Exception e) {
        e.printStackTrace();
    }

}

/**
 * A one-character string is XORed with a fixed constant before decode; longer strings are
 * unchanged.
 */
private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
        cs[0] ^= 0x35;
    }
    return cs;
}

// XOR-decodes the stored string data with a five-value repeating key
private static String decode(char[] cs) {
    for (int i = 0; i < cs.length; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 47;
                break;
            case 1:
                key = 38;
                break;
            case 2:
                key = 109;
                break;
            case 3:
                key = 109;
                break;
            default:
                key = 53;
                break;
        }
        cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
}

}
