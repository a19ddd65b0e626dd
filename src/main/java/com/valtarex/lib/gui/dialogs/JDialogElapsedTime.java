package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ResourceManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Message dialog which displays the time that has elapsed since the dialog
 * was first displayed, together with a cancel button.
 */
public class JDialogElapsedTime extends JDialogCentered implements ActionListener
{
   public static final String DEFAULT_PANEL = decodeString(toXorChars(""));
   public static final String CNAME = decodeString(toXorChars(""));

   private static String  ENTER_KEY;
   private Frame          m_frameParent = null;
   private boolean        m_bCancel = false;
   private boolean        m_bParentDisabled = false;
   ElapsedTimeTimer       m_threadTimeElapsed = null;

   // maintain a list of listeners so we can notify them when the cancel button is pressed
   protected Vector       m_vListenerList = new Vector();

   /**
    * These data members are specifically for use with the setMessage() and 
    * showMessageForKey() methods below.  This allows a set of messages to be
    * created, with an "index" or key, so the developer can display a particular
    * message at any time.
    */
   protected JPanel             m_cardLayoutPanel = new JPanel();
   protected CardLayout         m_cardLayout = new CardLayout();  
   protected JPanel             m_defaultMessagePanel = new JPanel();
   GridBagLayout gridBagLayout2 = new GridBagLayout();

   static ResourceManager res = ResourceManager.getManager(decodeString(toXorChars("")));

   JPanel panelControls = new JPanel();
   JLabel jLabelStatus = new JLabel();
   JLabel jLabelElapsedTime = new JLabel();
   JButton jButtonCancel = new JButton();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   Component componentFill;
   private static final String[] strings;
   static
   {
      String[] unXored = new String[4];
      unXored[0] = decodeString(toXorChars(""));
      unXored[1] = decodeString(toXorChars(""));
      unXored[2] = decodeString(toXorChars(""));
      unXored[3] = decodeString(toXorChars(""));

      strings = unXored;
   }

   /**
    * Constructor
    */
   public JDialogElapsedTime(Frame frame, String sTitle, String sMsg)
   {
      super(frame, sTitle, false);
      try
      {
         this.initComponents();
         this.setMessage(sMsg);
         jLabelElapsedTime.setText(res.getString(strings[0]));
         this.pack();
         m_frameParent = frame;
         this.setTitle(sTitle);
         m_bCancel = false;
         jButtonCancel.requestFocus();
         registerEnterKey();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Another constructor
    */
   public JDialogElapsedTime(Frame frame, String sTitle)
   {
      this(frame, sTitle, "");
   }

   /**
    * Initialize this Message dialog
    */
    void initComponents() throws Exception
    {
       int skipFlag = Message.skipFlag;
      m_cardLayoutPanel.setLayout(m_cardLayout);
      m_defaultMessagePanel.setLayout(gridBagLayout2);
      componentFill = Box.createHorizontalStrut(8);
      jLabelStatus.setText(res.getString(strings[2]));
      jLabelElapsedTime.setText(res.getString(strings[0]));
      panelControls.setLayout(gridBagLayout1);
      jButtonCancel.setText(res.getString(strings[1]));
      jButtonCancel.addActionListener(new CancelButtonListener(this));
      this.setResizable(false);
      panelControls.add(m_cardLayoutPanel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 0, 11), 0, 0));
      m_defaultMessagePanel.add(jLabelStatus, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_cardLayoutPanel.add(m_defaultMessagePanel, DEFAULT_PANEL);
      panelControls.add(jLabelElapsedTime, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
      ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(12, 12, 0, 11), 0, 0));
      panelControls.add(jButtonCancel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 12, 11, 11), 0, 0));
      panelControls.add(componentFill, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 250, 25));
      this.getContentPane().add(panelControls, strings[3]);
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      this.addWindowListener(new CloseWindowListener(this));

      if ((DEFAULT_WIDTH != 0))
      {
         skipFlag++;
         Message.skipFlag = skipFlag;
      }
   }
   
   /**
    * Add another panel, similar to the default panel (see m_defaultMessagePanel), 
    * which can be displayed at any time via showMessageForKey().
    */
   public void addMessage(String sIndex, String sMsg)
   {
      GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      panel.add(new JLabel(sMsg), constraints);
      m_cardLayoutPanel.add(panel, sIndex);
   }

   /**
    * Update the label which is viewed by the user and show the default panel
    */
   public void setMessage(String sMsg)
   {
      jLabelStatus.setText(sMsg);
      m_cardLayout.show(m_cardLayoutPanel, DEFAULT_PANEL);
   }

   /**
    * Show the message panel which was added under the given key.
    */
   public void showMessageForKey(String sIndex)
   {
      m_cardLayout.show(m_cardLayoutPanel, sIndex);
   }

   /** 
    * This callback function is called when the enter /escape key is pressed
    * on the open message dialog.  Both keys are handled like the escape key.
    */
   public void actionPerformed(java.awt.event.ActionEvent e)
   {
      String sAction = e.getActionCommand();
      if(sAction.equals(ENTER_KEY)) doEscape();
      if(sAction.equals(ESCAPE_KEY)) doEscape();
   }

   /**
    * Starts the elapsed time thread when the dialog is shown and stops it
    * when the dialog is hidden.
    */
   public void setVisible(boolean bVisible)
   {
      if(bVisible)
      {
         if( m_threadTimeElapsed != null )
         {
            super.setVisible(bVisible);
            return;  
         } else {
            m_threadTimeElapsed = new ElapsedTimeTimer(this);
            m_threadTimeElapsed.start();
         }
         if((Message.skipFlag == 0)) 
         {
            super.setVisible(bVisible);
            return;
         }
      }
      // check if we should stop the timer thread
      if ( m_threadTimeElapsed != null )
      {
         m_threadTimeElapsed.stopThread();
         m_threadTimeElapsed = null;
      }
      super.setVisible(bVisible);
   }

   /**
    * Cancel is special.  When hit, this sets the cancel flag and notifies the listeners.
    */
   void handleCancel(ActionEvent e)
   {
      m_bCancel = true;
      this.fireCancelButtonPressed(e);
   }

   /**
    * This method only gets called when the escape key is pressed on this dialog
    */
   public boolean doEscape()
   {
      m_bCancel = true;
      this.fireCancelButtonPressed(null);   // send null -- we're not invoking this from a button push
      return false; 
   }

   /**
    * Registers the enter key on the root pane; it is handled in actionPerformed().
    */
   private void registerEnterKey()
   {
      {
         this.getRootPane().registerKeyboardAction(this, ENTER_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      }
   }

   /**
    * Used to determine whether cancel button was pressed.  This causes internal cancel flag to be reset!
    */
   public boolean checkCancelButton()
   {
      boolean bTemp = m_bCancel;
      m_bCancel = false;
      return(bTemp);
   }

   /**
    * Enable/disable the cancel button
    */
   public void setEnableCancelButton(boolean b)
   {
      jButtonCancel.setEnabled(b);
   }

   /**
    * Used to set the text of the cancel button at runtime
    */
   public void setCancelButtonText(String s)
   {
      jButtonCancel.setText(s);
   }

   /**
    * Determine if cancel button is enabled or disabled
    */
   public boolean isEnableCancelButton()
   {
      return(jButtonCancel.isEnabled());
   }

   /**
    * Disable the frame which is the parent of this dialog.
    */
   public void disableParent()
   {
      m_frameParent.setEnabled(false);
      m_bParentDisabled = true;
   }
   
   /**
    * Used to reenable a disabled parent frame.
    */
   public void reEnableParent()
   {
      if(m_bParentDisabled)
      {
         m_frameParent.setEnabled(true);
         m_bParentDisabled = false;
      }
   }
   
   /**
    * Add a listener which is notified when the dialog is cancelled
    * (the cancel button or the escape key is pressed).
    */
   public void addListener(ActionListener l)
   {
      m_vListenerList.addElement(l);
   }
   
   /**
    * Remove a previously added listener.
    */
   public void removeListener(ActionListener l)
   {
      m_vListenerList.removeElement(l);
   }

   /**
    * Fired when the cancel button is pressed.
    */
   protected void fireCancelButtonPressed(java.awt.event.ActionEvent e)
   {
      int skipFlag = Message.skipFlag;
      int i = 0;
      for(i = 0; i < m_vListenerList.size(); i++)
      {
         ((ActionListener)m_vListenerList.elementAt(i)).actionPerformed(e);
         if((skipFlag != 0)) break;
      }
   }

   static boolean setCancelFlag(final JDialogElapsedTime jDialogElapsedTime, final boolean bCancel)
   {
      jDialogElapsedTime.m_bCancel = bCancel;
      return bCancel;
   }

       static
        {
        	ENTER_KEY = decodeString(toXorChars(""));
		}
	private static char[] toXorChars(String xorString)
	{
		char[] toXorCharsArray = xorString.toCharArray();
		// a one-character string gets its character xored
		if (toXorCharsArray.length == 1)
		{
			toXorCharsArray[0] ^= 0x71; // exor 'q'
		}
		return toXorCharsArray;
	}

	private static String decodeString(final char[] decodeCharArray)
	{
	  char XorChar;
	  for (int i = 0, j = decodeCharArray.length; i < j; i++)
	  {
		  switch(i%5)
		  {
			  case 0:
				  XorChar = 'H';
				  break;
			  case 1:
				  XorChar = 'Q';
				  break;
			  case 2:
				  XorChar = 't';
				  break;
			  case 3:
				  XorChar = '#';
				  break;
			  default:
				  XorChar = 'q';
		  }
	    decodeCharArray[i] ^= XorChar;
	  }
	  // force the string into the string pool in case it's needed
	  return new String(decodeCharArray).intern();
	}
}
