/*
 * A JDialog that centres itself on its parent each time it changes from hidden to shown, using the
 * screen when there is no visible parent. It keeps that position on screen and widens its
 * preferred size so the title and the title-bar icons fit. Every constructor binds Escape to
 * actionPerformed, which calls the overridable doEscape hook before hiding and disposing the
 * dialog. The title width is cached in m_nTitleWidth, and setTitle clears the cache.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JDialogCentered extends JDialog
   implements ActionListener {
   /**
    * Window to centre on; it is null for the no-argument constructor, which then centres on the
    * screen.
    */
   protected Container m_cParent = null;
   /**
    * -1 means the title width still has to be computed.
    */
   private int m_nTitleWidth = -1;
   public static int DEFAULT_WIDTH, defaultWidth, bypassFlag, counter, dialogCounter;

   public JDialogCentered(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      m_cParent = frame;
      registerEscapeKey();
   }

   public JDialogCentered(Dialog dialog, String title, boolean modal) {
      super(dialog, title, modal);
      m_cParent = dialog;
      registerEscapeKey();
   }

   public JDialogCentered(Frame frame, boolean modal) {
      super(frame, "", modal);
      m_cParent = frame;
      registerEscapeKey();
   }

   public JDialogCentered() {
      super((JDialog) null, "", false);
      m_cParent = null;
      registerEscapeKey();
   }

   public void setVisible(boolean bVisible) {
      // Only the hidden-to-shown change repositions the dialog, so calling setVisible(true) again
      // does not move a dialog the user has dragged.
      if (bVisible && !isVisible()) {
         Rectangle rSurrounding = null;

         Dimension dimScreen
            = Toolkit.getDefaultToolkit().getScreenSize();

         if ((m_cParent != null) && m_cParent.isVisible())
            rSurrounding = m_cParent.getBounds();
         else
            rSurrounding
               = new Rectangle(0, 0,
               (int) (dimScreen.getWidth()), (int) (dimScreen.getHeight()));

         Rectangle rBounds = getBounds();

         // For example, a parent at (100,100) of size 800x600 and a 400x300 dialog give (300,250).
         int nX = rSurrounding.x +
            ((rSurrounding.width - rBounds.width) / 2);
         int nY = rSurrounding.y +
            ((rSurrounding.height - rBounds.height) / 2);

         // bound the dialog to the screen so the user will always be able to see
         // the dialog
         if (nX < 0) {
            nX = 0;
         }
         else if (nX + rBounds.width >= dimScreen.getWidth()) {
            nX = ((int) dimScreen.getWidth()) - rBounds.width;
         }
         if (nY < 0) {
            nY = 0;
         }
         else if (nY + rBounds.height >= dimScreen.getHeight()) {
            nY = ((int) dimScreen.getHeight()) - rBounds.height;
         }

         setLocation(nX, nY);
      }

      super.setVisible(bVisible);
   }

   public Dimension getPreferredSize() {
      Dimension dPreferred = super.getPreferredSize();

      // Only the width is enlarged, and only when the title needs more room; the height is left as
      // computed.
      int nTitleWidth = computeTitleWidth();

      if (nTitleWidth > dPreferred.width)
         dPreferred.width = nTitleWidth;

      return dPreferred;
   }

   public void setTitle(String sTitle) {
      // Clears the cached width so it is recomputed for the new title, and repacks a visible
      // dialog so the change shows at once.
      m_nTitleWidth = -1;

      super.setTitle(sTitle);

      if (isVisible()) {
         pack();
      }
   }

   /**
    * Adds the title text width, measured in a font from UIManager, to the widths of four UIManager
    * icons, then divides by 0.8 and caps the result at the screen width. For example, 200 pixels
    * of text plus four 16-pixel icons give 264, and 264 / 0.8 gives 330.
    */
   private int computeTitleWidth() {
      if (m_nTitleWidth >= 0)
         return m_nTitleWidth;

      String sTitle = getTitle();
      if (sTitle == null)
         sTitle = "";

      Font font = UIManager.getFont(encodedStrings[2]);

      m_nTitleWidth = SwingUtilities.computeStringWidth(
         getFontMetrics(font), sTitle);

      m_nTitleWidth += UIManager.getIcon(encodedStrings[1])
         .getIconWidth()
         + UIManager.getIcon(encodedStrings[3])
         .getIconWidth() + UIManager.getIcon(encodedStrings[0])
         .getIconWidth() +
         UIManager.getIcon(encodedStrings[4])
            .getIconWidth();

      m_nTitleWidth = (int) (m_nTitleWidth / 0.8);

      if (m_nTitleWidth > SCREEN_WIDTH)
         m_nTitleWidth = SCREEN_WIDTH;

      return m_nTitleWidth;
   }

   /**
    * Read once when the class loads, so later screen changes are not seen here.
    */
   private final static int SCREEN_WIDTH
      = (int) (Toolkit.getDefaultToolkit().
         getScreenSize().getWidth());
   /**
    * Action command used both when registering Escape and when checking for it in actionPerformed.
    */
   protected static String ESCAPE_KEY =
      decodeString(toXorChars(""));

   private void registerEscapeKey() {
      // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus is inside the dialog.
      getRootPane().registerKeyboardAction(this,
         ESCAPE_KEY,
         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   public void actionPerformed(ActionEvent aeEvent) {
      // Hides and disposes the dialog only if doEscape returns false.
      if (aeEvent.getActionCommand().equals(ESCAPE_KEY) && !doEscape()) {
         setVisible(false);
         dispose();
      }
   }

   // hook called when the escape key is entered, return true if you don't want
   // the default
   // code to be used to close the dialog
   public boolean doEscape() {
      return false;
   }

   /**
    * UIManager keys: index 2 names the title font, and indices 0, 1, 3 and 4 name the icons whose
    * widths are added to the title width.
    */
   private final static String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
   };

   /**
    * Only a one-character input is changed: its single character is XORed.
    */
   private static char[] toXorChars(String sIn) {
      char acArray[] = sIn.toCharArray();
      if (sIn.length() != 1)
         return acArray;
      acArray[0] ^= 0x24;
      return acArray;
   }

   /**
    * XORs each character in place with a key chosen by its position modulo five, then interns the
    * result.
    */
   private static String decodeString(char acArray[]) {
      for (int nI = 0; nI < acArray.length; ++nI) {
         int nKey;
         switch (nI % 5) {
            case 0:
               nKey = 26;
               break;
            case 1:
               nKey = 99;
               break;
            case 2:
               nKey = 60;
               break;
            case 3:
               nKey = 21;
               break;
            default:
               nKey = 36;
               break;
         }
         acArray[nI] = (char) (acArray[nI] ^ nKey);
      }
      return new String(acArray).intern();
   }
}
