/*
 * Builds a login dialog that edits a caller-supplied UsernamePassword in place. Each constructor
 * stores the credentials, then initComponents fills the fields from them and lays out the panels,
 * and any failure there becomes an ExceptionConstructorFailed. OK copies the field contents back
 * into the same credentials object and records that OK was pressed; Cancel only disposes, so the
 * caller's object is left as it was. The caller reads the outcome through wasOkPressed.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.UsernamePassword;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class JDialogLogin extends JDialogCentered
{
   public static final String CNAME = decodeString(toXorChars(""));

   ImageIcon       iiLogin = null;
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   JPanel jPanel1 = new JPanel();
   JPanel jPanelButtons = new JPanel();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   JButton jButtonCancel = new JButton();
   JButton jButtonOK = new JButton();
   JLabel  jLabelLoginIcon =  new JLabel();
   JLabel jLabelUsername = new JLabel();
   JLabel jLabelPassword = new JLabel();
   JTextField jTextFieldUsername = new JTextField();
   JPasswordField jPasswordField = new JPasswordField();
   GridBagLayout gridBagLayout3 = new GridBagLayout();
   /**
    * Shared with the caller: handleOk writes into this object rather than a copy, and
    * initComponents reads it, so it must be non-null before initComponents runs.
    */
   private UsernamePassword m_upCredentials = null;
   /**
    * Set only by handleOk and never cleared, so it stays true for the life of this instance.
    */
   private boolean         m_bOkPressed = false;

   static ResourceManager res = ResourceManager.getManager(decodeString(toXorChars("")));

   /**
    * Filled once by the static block below; indexes 1-4 and 7 are resource keys for res, 6 is a
    * resource path, and 0 and 5 are content-pane constraints.
    */
   private static final String[] strings;
   static
   {
      String[] unXored = new String[8];
      unXored[0] = decodeString(toXorChars(""));
      unXored[1] = decodeString(toXorChars(""));
      unXored[2] = decodeString(toXorChars(""));
      unXored[3] = decodeString(toXorChars(""));
      unXored[4] = decodeString(toXorChars(""));
      unXored[5] = decodeString(toXorChars(""));
      unXored[6] = decodeString(toXorChars(""));
      unXored[7] = decodeString(toXorChars(""));

      strings = unXored;
   }

   /**
    * Create a login dialog which edits the given credentials
    */
   public JDialogLogin(Frame parent, String title, UsernamePassword up) throws ExceptionConstructorFailed
   {
      super(parent, title, true);
      // Assigned before initComponents because that method reads the username and password from
      // it; a null argument fails there and is rethrown as ExceptionConstructorFailed.
      m_upCredentials = up;
      try
      {
         this.initComponents();
         this.pack();
         Thread.sleep(100);
         jTextFieldUsername.requestFocus();
      }
      catch(Exception e)
      {
         e.printStackTrace();
         throw(new ExceptionConstructorFailed());
      }
   }

   /**
    * Create a login dialog which edits the given credentials
    */
   public JDialogLogin(Dialog parent, String title, UsernamePassword up) throws ExceptionConstructorFailed
   {
      super(parent, title, true);
      m_upCredentials = up;
      try
      {
         this.initComponents();
         this.pack();
         // wait briefly, otherwise the following requestFocus may have no effect
         Thread.sleep(100);
         jTextFieldUsername.requestFocus();
      }
      catch(Exception e)
      {
         e.printStackTrace();
         throw(new ExceptionConstructorFailed());
      }
   }

   /**
    * Initialize this Message dialog
    */
    void initComponents() throws Exception
    {
       int skipFlag = Message.skipFlag;
      // getResource resolves the path relative to this class's package unless it starts with a
      // slash.
      iiLogin = new ImageIcon(JDialogLogin.class.getResource(strings[6]));
      jPanelButtons.setLayout(gridBagLayout2);
      jButtonCancel.setText(res.getString(strings[3]));
      jButtonCancel.addActionListener(new LoginCancelListener(this));
      jButtonOK.setText(res.getString(strings[1]));
      jButtonOK.addActionListener(new LoginOkListener(this));
      jLabelLoginIcon.setIcon(iiLogin);
      jPanel1.setLayout(gridBagLayout3);
      jTextFieldUsername.setPreferredSize(new Dimension(150, 21));
      jTextFieldUsername.setText(m_upCredentials.getUsername());
      jPasswordField.setPreferredSize(new Dimension(150, 21));
      jPasswordField.setText(m_upCredentials.getPassword());
      this.setResizable(false);
      jLabelUsername.setText(res.getString(strings[2]));
      jLabelPassword.setText(res.getString(strings[4]));
      this.getContentPane().add(jPanel1, strings[5]);
      this.getContentPane().add(jPanelButtons, strings[0]);
      jPanelButtons.add(jButtonCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 11, 12), 0, 0));
      // OK sits in column 0 with horizontal weight 0.5 and an EAST anchor, so the spare width
      // falls to its left and both buttons are pushed to the right edge.
      jPanelButtons.add(jButtonOK, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
                  ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 12, 11, 12), 0, 0));
      // Column 0 holds the icon, column 1 the labels and column 2 the text fields, with the
      // username on row 0 and the password on row 1.
      jPanel1.add(jLabelLoginIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
      jPanel1.add(jLabelUsername, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
      jPanel1.add(jLabelPassword, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 17, 0), 0, 0));
      jPanel1.add(jTextFieldUsername, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12), 0, 0));
      jPanel1.add(jPasswordField, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.5
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 17, 11), 0, 0));
      // Makes Enter activate OK while focus is anywhere in the dialog.
      this.getRootPane().setDefaultButton(jButtonOK);

      if ((skipFlag != 0))
      {
         DEFAULT_WIDTH++;
      }
   }

   /**
    * Create a login dialog without a parent and with empty credentials.
    */
   private JDialogLogin() throws ExceptionConstructorFailed
   {
      // The cast picks the Frame constructor, because a bare null would fit both the Frame and the
      // Dialog overloads.
      this((Frame)null, res.getString(strings[7]), new UsernamePassword("", ""));
   }

   /**
    * Update credentials passed in when this dialog was created if OK was pressed.
    */
   void handleOk(ActionEvent e)
   {
      // getPassword returns a char array, so it is wrapped in a String to match
      // setUsernamePassword.
      m_upCredentials.setUsernamePassword(jTextFieldUsername.getText(), new String(jPasswordField.getPassword()));
      // Set before dispose so the flag is already in place for any code that checks wasOkPressed
      // once the dialog closes.
      m_bOkPressed = true;
      this.dispose();
   }

   /**
    * Close this dialog without updating the credentials.
    */
   void handleCancel(ActionEvent e)
   {
      this.dispose();
   }

   /**
    * Allow outside objects to know if the user hit the OK button
    */
   public boolean wasOkPressed()
   {
      return(this.m_bOkPressed);
   }
   
   public void setVisible(boolean bVisible)
   {
      if(bVisible)
      {
         // Sets the default button again on every show, so Enter triggers OK each time the dialog
         // appears.
         this.getRootPane().setDefaultButton(jButtonOK);
      }
      super.setVisible(bVisible);
   }

	/**
	 * A string of exactly one character has that character XORed with 0x76; every other length
	 * comes back as its plain characters.
	 */
	private static char[] toXorChars(String xorString)
	{
		char[] toXorCharsArray = xorString.toCharArray();
		// a one-character string gets its character xored
		if (toXorCharsArray.length == 1)
		{
			toXorCharsArray[0] ^= 0x76; // exor 'v'
		}
		return toXorCharsArray;
	}

	private static String decodeString(final char[] decodeCharArray)
	{
	  char XorChar;
	  // Each character is XORed with a key that repeats every five positions: 'F', 'G', '.', '`',
	  // 'v'. For example, index 7 gives 7 % 5 = 2 and uses '.'. An empty array passes through the
	  // loop unchanged.
	  for (int i = 0, j = decodeCharArray.length; i < j; i++)
	  {
		  switch(i%5)
		  {
			  case 0:
				  XorChar = 'F';
				  break;
			  case 1:
				  XorChar = 'G';
				  break;
			  case 2:
				  XorChar = '.';
				  break;
			  case 3:
				  XorChar = '`';
				  break;
			  default:
				  XorChar = 'v';
		  }
	    decodeCharArray[i] ^= XorChar;
	  }
	  // force the string into the string pool in case it's needed
	  return new String(decodeCharArray).intern();
	}
}
