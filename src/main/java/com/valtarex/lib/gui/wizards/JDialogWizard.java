/*
 * Builds a modal Swing wizard dialog. A CardLayout panel holds the page panels, each keyed by its
 * numeric ID, and sits above a divider and a Back, Next and Cancel button row. Pages are
 * registered through addWelcomePage, addInteriorPage and addCompletionPage. showPage finds the
 * panel with the requested ID, calls its onSetActive, and queues the title and card switch on the
 * event thread. Button presses and Escape hand their work to task objects on new threads, which
 * reach the dialog's private state through the static accessors at the bottom. Pages share data
 * through a key/value table, and closeWizard calls onDestroy on the page panels, records whether
 * the wizard was canceled and hides the dialog.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionAlreadyExists;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A Wizard class that provides a template for wizards.  It implements the
 * common parts of wizards including the title bar and buttons.  Each wizard screen
 * is a InterfaceWizardPanel that is implemented externally.
 */
public class JDialogWizard extends JDialogCentered
{
    /**
     * Assigned in the static initializer by the same routine that fills the string table.
     */
    public static final String CNAME;

    /**
     * Set only at the end of the static initializer; button labels, the mnemonic and the
     * constructor's failure message all come from it, so it must exist before any instance is
     * built.
     */
    static ResourceManager res;

    /**
     * Outer panel with three GridBag rows: the page cards in row 0, the divider in row 1 and the
     * buttons in row 2.
     */
    JPanel jpanelWizard = new JPanel();
    JPanel jPanelWizardButtons = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton jButtonBack = new JButton();
    /**
     * One button serves as Next, Finish and Done; setDefaultButton maps all three flags to it.
     */
    JButton jButtonNextFinDone = new JButton();
    JButton jButtonCancel = new JButton();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanelWizardTop = new JPanel();
    /**
     * Cards are keyed by Integer.toString of each page's ID, so showPage can switch by ID alone.
     */
    CardLayout cardLayout1 = new CardLayout();
    JPanel jPanelDivider = new JPanel();

    /**
     * Returned by getPreviousPageID when the history is empty, and held by m_nCurrentPage until a
     * page is shown.
     */
    public static final int INVALID_PAGE_ID = -1;

    // state
    private int m_nButtons = WizardButtonsUpdater.SHOW_NEXT;
    /**
     * Written by showPage before it searches for the panel, so it holds the requested ID even when
     * no panel matches.
     */
    private int m_nCurrentPage = INVALID_PAGE_ID;

    // persistent data across wizard pages
    private Hashtable m_hashtable = new Hashtable();

    // IDs of previously shown pages
    private Vector m_vPreviousPages = new Vector();

    // wizard result
    private boolean m_bCanceled = false;
    
    /**
     * Modal wizard with no parent frame.
     */
    public JDialogWizard() throws ExceptionConstructorFailed
    {
        this(null,true);
    }

    public JDialogWizard(Frame frame) throws ExceptionConstructorFailed
    {
        this(frame,true);
    }

    /**
     * Both public constructors end here, so every wizard is modal.
     */
    private JDialogWizard(Frame frame, boolean modal) throws ExceptionConstructorFailed
  {
        super(frame, "", modal);
        try
    {
            // The first pack gives the buttons their label-based sizes for equalize to compare,
            // and the second pack refits the dialog around the equalized buttons.
            initComponents();
            pack();
            setResizable(false);
      ButtonPanel.equalize( jPanelWizardButtons );
            pack();
    }
        catch (Exception e)
    {
      // Any failure during setup shows a message, logs, and replaces the original exception with
      // ExceptionConstructorFailed, so the cause is not passed on.
      Message.show(frame, res.getString(stringTable[4]));
            Trace.logError(stringTable[0], stringTable[5]);
        throw new ExceptionConstructorFailed();
    }
  }

    /**
     * Initialization for containers and GUI components
     */
    void initComponents() throws Exception
  {
    jpanelWizard.setLayout(gridBagLayout1);
        jPanelWizardButtons.setLayout(gridBagLayout3);
    // The mnemonic is the first character of a resource string, so that string must be non-empty
    // or charAt throws and the constructor fails.
    jButtonBack.setMnemonic( res.getString(stringTable[44]).charAt(0) );
        jButtonBack.setText( res.getString(stringTable[45]) );
        jButtonBack.addActionListener( new BackButtonListener( this ) );
    jButtonNextFinDone.setText( res.getString(stringTable[47]) );
    jButtonNextFinDone.addActionListener( new NextButtonListener( this ) );
    jButtonCancel.setText( res.getString(stringTable[46]) );
    jButtonCancel.addActionListener( new CancelButtonListener( this ) );

        jPanelWizardTop.setLayout(cardLayout1);

        jPanelDivider.setBorder(BorderFactory.createEtchedBorder());
    jPanelDivider.setMaximumSize(new Dimension(32767, 2));
    jPanelDivider.setMinimumSize(new Dimension(14, 2));
    jPanelDivider.setPreferredSize(new Dimension(14, 2));

        // Keys typed while the dialog has focus go to onKeyPressed, which handles Escape.
        addKeyListener(new WizardKeyListener(this));

    getContentPane().add(jpanelWizard);
      
    // Back is the only button with horizontal weight, so all spare width goes to its cell; the
    // EAST anchor keeps it next to Next, which pushes the group to the right.
    jPanelWizardButtons.add( jButtonBack,
      new GridBagConstraints( 0, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE
                        ,new Insets( 12, 12, 11, 0 ), 0, 0 ));
    jPanelWizardButtons.add( jButtonNextFinDone,
      new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE
            ,new Insets( 12, 0, 11, 0 ), 0, 0 ));
    // Cancel gets extra internal width and a wider left inset to set it apart from Back and Next;
    // equalize later evens the widths.
    jPanelWizardButtons.add( jButtonCancel,
      new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE
            ,new Insets( 12, 5, 11, 11 ), 7, 0 ));

    // The divider fills horizontally and stays 2 pixels tall because of its preferred and minimum
    // heights.
    jpanelWizard.add(jPanelDivider,
      new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
            ,new Insets( 0, 0, 0, 0 ), 0, 0 ));
    // The card panel is the only cell with weight in both directions, so it takes all spare space
    // when the dialog grows.
    jpanelWizard.add(jPanelWizardTop,
      new GridBagConstraints( 0, 0, 1, 1, 0.5, 0.5
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH
            ,new Insets( 0, 0, 0, 0 ), 0, 0 ));
    jpanelWizard.add(jPanelWizardButtons,
      new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH
            ,new Insets( 0, 0, 0, 0 ), 0, 0 ));
        }

    /**
     * Shared text entries used by index for log sources, log messages, resource keys and the demo
     * in main.
     */
    static private final String[] stringTable;

    /**
     * Every table entry is filled before stringTable is assigned, and res is looked up last.
     */
    static
  {
        String[] table = new String[48];
        CNAME = decodeString(toXorChars(""));
        table[0] = decodeString(toXorChars(""));
        table[1] = decodeString(toXorChars(""));
        table[2] = decodeString(toXorChars(""));
        table[3] = decodeString(toXorChars(""));
        table[4] = decodeString(toXorChars(""));
        table[5] = decodeString(toXorChars(""));
        table[6] = decodeString(toXorChars(""));
        table[7] = decodeString(toXorChars(""));
        table[8] = decodeString(toXorChars(""));
        table[9] = decodeString(toXorChars(""));
        table[10] = decodeString(toXorChars(""));
        table[11] = decodeString(toXorChars(""));
        table[12] = decodeString(toXorChars(""));
        table[13] = decodeString(toXorChars(""));
        table[14] = decodeString(toXorChars(""));
        table[15] = decodeString(toXorChars(""));
        table[16] = decodeString(toXorChars(""));
        table[17] = decodeString(toXorChars(""));
        table[18] = decodeString(toXorChars(""));
        table[19] = decodeString(toXorChars(""));
        table[20] = decodeString(toXorChars(""));
        table[21] = decodeString(toXorChars(""));
        table[22] = decodeString(toXorChars(""));
        table[23] = decodeString(toXorChars(""));
        table[24] = decodeString(toXorChars(""));
        table[25] = decodeString(toXorChars(""));
        table[26] = decodeString(toXorChars(""));
        table[27] = decodeString(toXorChars(""));
        table[28] = decodeString(toXorChars(""));
        table[29] = decodeString(toXorChars(""));
        table[30] = decodeString(toXorChars(""));
        table[31] = decodeString(toXorChars(""));
        table[32] = decodeString(toXorChars(""));
        table[33] = decodeString(toXorChars(""));
        table[34] = decodeString(toXorChars(""));
        table[35] = decodeString(toXorChars(""));
        table[36] = decodeString(toXorChars(""));
        table[37] = decodeString(toXorChars(""));
        table[38] = decodeString(toXorChars(""));
        table[39] = decodeString(toXorChars(""));
        table[40] = decodeString(toXorChars(""));
        table[41] = decodeString(toXorChars(""));
        table[42] = decodeString(toXorChars(""));
        table[43] = decodeString(toXorChars(""));
        table[44] = decodeString(toXorChars(""));
        table[45] = decodeString(toXorChars(""));
        table[46] = decodeString(toXorChars(""));
        table[47] = decodeString(toXorChars(""));
        stringTable = table;
        // Resolved once for the class; every instance shares this manager.
        res = ResourceManager.getManager(decodeString(toXorChars("")));
  }


    /**
     * Test app with some hardcoded interior pages
    */
  public static void main(String[] args)
  {

        // Demo that builds a parent frame, a welcome page, one interior page and a completion
        // page, then shows the wizard; a look-and-feel failure is only printed.
        try
    {
            UIManager.setLookAndFeel(
        UIManager.getSystemLookAndFeelClassName()
                );
    }
        catch (Exception e)
    {
      e.printStackTrace();
    }

        Trace.startLogging(null);

        // The welcome page is page 1 and names page 2 as its next page; the completion page is
        // page 3.
        int nWelcomePageID = 1;
        int nFirstPageID = 2;
        int nCompletionPageID = 3;

    try
    {
      // create a parent frame
            JFrame jframe1 = new JFrame(stringTable[12]);
            // The wizard is centered over this frame's bounds when shown.
            jframe1.setBounds(50,50,500,400);
      jframe1.setVisible(true);

            // create wizard and show it
      JDialogWizard jdialogWizard = new JDialogWizard(jframe1);

            // add welcome page
            ImageIcon iiDefault = new ImageIcon(JDialogWizard.class.getResource(stringTable[15]));
            // Adding the welcome page also shows it at once, so it is the page visible when the
            // dialog opens.
            jdialogWizard.addWelcomePage( nWelcomePageID,nFirstPageID,
        stringTable[34], stringTable[33], stringTable[28],iiDefault);

            // add an interior page that has options
            JPanelWizardTemplate jPanel2 = new JPanelWizardTemplate(jdialogWizard, nFirstPageID, stringTable[35]);
            // An interior page with no icon, wrapping a template panel that was built with ID 2.
            jdialogWizard.addInteriorPage(stringTable[36], stringTable[20], null, jPanel2);

            // sample values stored in the wizard
            jdialogWizard.putValue(stringTable[19],stringTable[26]);
            jdialogWizard.putValue(stringTable[10],stringTable[8]);
            // Sample values of several types in the shared table, which pages can read back
            // through getValue.
            jdialogWizard.putValue(stringTable[7], new Integer(25));
            jdialogWizard.putValue(stringTable[16],stringTable[21]);
            jdialogWizard.putValue(stringTable[13], new Boolean(true));

            // contents
            Object[] oItems = { stringTable[24], stringTable[30], stringTable[9], stringTable[29],
                                stringTable[25], stringTable[17], stringTable[27], stringTable[14],
                                stringTable[22], stringTable[11], stringTable[31] };

            // A whole component can be stored as a value, letting a page fetch and show this list.
            JList jList = new JList( oItems );
            jdialogWizard.putValue(stringTable[32],jList);

            // add completion page
            jdialogWizard.addCompletionPage( nCompletionPageID, stringTable[18], iiDefault);

            // show wizard
            jdialogWizard.pack();
        // Because the dialog is modal this call blocks until closeWizard hides it; main then
        // reaches System.exit.
        jdialogWizard.setVisible(true);
        }
        catch (Exception e)
    {
            // Any failure while building the demo is logged, and the program still exits below.
            Trace.logError(stringTable[23], stringTable[6]);
    }
        
        System.exit(0);
  }

    // interface for the wizard panels to use
    public Object putValue( Object key, Object value )
    {
        // Returns the value previously stored under the key, or null. Hashtable rejects null keys
        // and values with a NullPointerException.
        return m_hashtable.put( key, value );
    }
    public Object removeValue( Object key )
    {
        // Returns the removed value, or null if the key was absent.
        return m_hashtable.remove( key );
    }
    public Object getValue( Object key )
    {
        return m_hashtable.get( key );
    }

    /**
     * When showing, centers the dialog over its parent and clamps each coordinate at 0. Example: a
     * parent at x 50 and width 500 with a 400-wide dialog gives 50 + 100 / 2 = 100, while a
     * 700-wide dialog gives 50 - 100 = -50, which is clamped to 0.
     */
    @Override
    public void setVisible( boolean flag )
    {
        if ( flag )
        {
            // position appropriately over parent
            Rectangle rectParent = getParent().getBounds();
            Rectangle rectThis = getBounds();
            int nX = rectParent.x + (rectParent.width - rectThis.width ) / 2;
            int nY = rectParent.y + (rectParent.height - rectThis.height) / 2;

            // move on screen
            setLocation(nX>0?nX:0,nY>0?nY:0);
        }
        // Hiding skips positioning and goes straight to the superclass.
        super.setVisible(flag);
    }

    // Use this method to add the panels to the page
    private void addPanel( InterfaceWizardPanel interfacePanel )
    {
        // The cast requires the page to be a JPanel; a ClassCastException here reaches the calling
        // add method, which turns it into ExceptionRequestFailed.
        JPanel jPanel = (JPanel)interfacePanel;
        String sKey = Integer.toString( interfacePanel.getID() );
        // The card name comes from the page's own getID, so IDs should be unique; showPage
        // activates the first panel in component order whose ID matches.
        jPanelWizardTop.add( sKey, jPanel );
    }

    /**
     * add opening page for wizard and show it
     * @param nWizardPageID - unique number for this page
     * @param sTitle - title of page
     * @param sDescription - description of wizard
     * @throws com.valtarex.lib.exceptions.ExceptionRequestFailed
     */
    public void addWelcomePage(  int nWizardPageID, int nFirstPageID, String sTitle,
            String sDescription, String sCaption, ImageIcon iiIcon)
            throws ExceptionRequestFailed
    {
        // Registers the welcome page and shows it immediately. Any failure is logged with the
        // title and rethrown as ExceptionRequestFailed.
        try
        {
            addPanel( new JPanelWelcome( this, nWizardPageID, nFirstPageID,
                        sTitle, sDescription, sCaption, iiIcon ) );
            showPage(nWizardPageID);
        }
        catch( Exception e )
        {
            Trace.logError( stringTable[0], stringTable[37]+sTitle );
            throw new ExceptionRequestFailed();
        }
    }

    /**
     * Registers an already built completion page without showing it.
     */
    public void addCompletionPage( JPanelCompletion jpanelCompletion )
        throws ExceptionRequestFailed
    {
        try
        {
            addPanel( jpanelCompletion );
        }
        catch( Exception e )
        {
            Trace.logError( stringTable[0], stringTable[3] );
            throw new ExceptionRequestFailed();

        }
    }
    /**
     * add completion page for wizard
     * @param nID - unique number for this page
     * @param sTitle - title of page
     * @throws com.valtarex.lib.exceptions.ExceptionRequestFailed
     */
    public void addCompletionPage(  int nID, String sTitle, ImageIcon iiIcon )
            throws ExceptionRequestFailed
    {
        // Builds a completion page from an ID, title and icon and registers it without showing it.
        try
        {

            addPanel( new JPanelCompletion( this, nID, sTitle, iiIcon ) );
        }
        catch( Exception e )
        {
            Trace.logError( stringTable[0], stringTable[3] + sTitle );
            throw new ExceptionRequestFailed();
        }
    }

    /**
     * add page to wizard - custom panel for this page
     * @param iwpPanel - must be JPanel implementing InterfaceWizardPanel
     * @param sTitle - title of page
     * @throws com.valtarex.lib.exceptions.ExceptionAlreadyExists
     * @throws com.valtarex.lib.exceptions.ExceptionRequestFailed
     */
    public void addInteriorPage( String sTitle, String sDescription,
                                 ImageIcon iiIcon, InterfaceWizardPanel iwpPanel )
        throws ExceptionAlreadyExists, ExceptionRequestFailed
    {
        // The caller's panel is wrapped in a JPanelInterior, and the card key comes from the
        // wrapper's getID rather than from iwpPanel directly.
        try
        {
            // add the panel
            JPanelInterior jPanelInt = new JPanelInterior();

            jPanelInt.setComponentPanel( sTitle, sDescription, iiIcon, iwpPanel );


            addPanel( jPanelInt );
        }
        catch( Exception e )
        {
            // Any failure while wrapping or adding is logged with the title and reported as
            // ExceptionRequestFailed.
            Trace.logError( stringTable[0], stringTable[2] + sTitle );
            throw new ExceptionRequestFailed();
        }

    }

    public static int loopFlag;
    public static int wizardCounter;
    /**
     * set active buttons
     * @param nButtons
     */
    public void setWizardButtons(int nButtons)
    {
        // Always asynchronous. Errors are only logged here and never reach the caller.
        try
        {
            setWizardButtons( nButtons, true );
        }
        catch( Exception e )
        {
            Trace.logError( stringTable[0], stringTable[1], e );
        }
    }

    public void setWizardButtons(int nButtons, boolean bAsynchronous)
        throws ExceptionRequestFailed
    {
        // The updater receives the button flags and applies them to the dialog when it runs.
        Runnable runnableSetWizardButtons = new WizardButtonsUpdater( this, nButtons );

        if( bAsynchronous )
        {
          // The update is queued on the event thread; when loopFlag is 0 the method returns
          // without waiting.
          SwingUtilities.invokeLater(runnableSetWizardButtons);
            if ( loopFlag == 0 )
            {
                // done
                return;
            }
        }
        try
      {
      // Blocks until the updater has run. It must not be reached on the event thread, where
      // invokeAndWait throws an Error that this catch does not handle.
      SwingUtilities.invokeAndWait(runnableSetWizardButtons);
      }
      catch( Exception e )
      {
        Trace.logError( stringTable[0], stringTable[1], e );
        throw new ExceptionRequestFailed();
      }

    }

    /**
     * Flags are tested in the order Next, Finish, Done, Back, Cancel, and when loopFlag is 0 the
     * first one set wins. Example: SHOW_BACK with SHOW_NEXT makes the Next/Finish/Done button the
     * default. If no flag is set, the default button is left as it was.
     */
    public void setDefaultButton( int nButton )
    {
      if((nButton & WizardButtonsUpdater.SHOW_NEXT) != 0)
          {
              getRootPane().setDefaultButton(jButtonNextFinDone);
              if ( loopFlag == 0 )
                  return;
          }
    if((nButton & WizardButtonsUpdater.SHOW_FINISH) != 0)
          {
              getRootPane().setDefaultButton(jButtonNextFinDone);
              if ( loopFlag == 0 )
                  return;
          }
        if((nButton & WizardButtonsUpdater.SHOW_DONE) != 0)
          {
              getRootPane().setDefaultButton(jButtonNextFinDone);
              if ( loopFlag == 0 )
                  return;
          }
        if((nButton & WizardButtonsUpdater.SHOW_BACK) != 0)
          {
              getRootPane().setDefaultButton(jButtonBack);
              if ( loopFlag == 0 )
                  return;
          }      
        if((nButton & WizardButtonsUpdater.SHOW_CANCEL) != 0)
          {
              getRootPane().setDefaultButton(jButtonCancel);
          }      
    }

    public void setDefaultButton( JButton jButton )
    {
         getRootPane().setDefaultButton(jButton);
    }

    /**
     * @param nPageToShow - ID for page to show
     */
    public void showPage( int nPageToShow )
    {
        // Logs the requested ID, records it as current, then looks for the matching panel.
        Trace.logInfo( stringTable[43], stringTable[38]+nPageToShow );

        // card key of the page
        String sKey = Integer.toString(nPageToShow);
        m_nCurrentPage = nPageToShow;

        Trace.logInfo( stringTable[43], stringTable[42] );
        Component[] components = jPanelWizardTop.getComponents();

        for( int i = 0; i < components.length; i++ )
        {
            // Every card must implement InterfaceWizardPanel, or this cast throws.
            InterfaceWizardPanel jPanelWP = (InterfaceWizardPanel)components[i];
            if( m_nCurrentPage == jPanelWP.getID() )
            {
                Trace.logInfo( stringTable[43], stringTable[41] );
                // onSetActive runs on the calling thread before the title and card change are
                // queued, so the page can prepare itself before it becomes visible.
                jPanelWP.onSetActive();
                Trace.logInfo( stringTable[43], stringTable[39] );
                String sTitle = jPanelWP.getTitle();
                TitleAndPageSetter titleAndPageSetter = new TitleAndPageSetter( this, sTitle, sKey );
                SwingUtilities.invokeLater(titleAndPageSetter);
                Trace.logInfo( stringTable[43], stringTable[40] );
                // Only the first matching panel is activated. If none matches, nothing visible
                // changes even though m_nCurrentPage now holds the new ID.
                break;
            }
        }
    }

    /**
     * action listener for back button
     * @param e
     */
    void onBackAction(ActionEvent e)
    {
        // Each press starts a new thread, so page work such as validation runs off the event
        // thread.
        Thread thread = new Thread(new BackPageTask(this));
        thread.start();
    }

    /**
     * action listener for next button
     * @param e
     */
    void onNextAction(ActionEvent e)
    {
        Thread thread = new Thread(new NextPageTask(this));
        thread.start();
    }

    /**
     * action listener for cancel button
     * @param e
     */
    void onCancelAction(ActionEvent e)
    {
        Thread thread = new Thread(new CancelTask(this));
        thread.start();
    }

    /**
     * Shuts the wizard down and records whether it was canceled.
     */
    public void closeWizard( boolean bCanceled )
    {
        // disable the buttons
        setWizardButtons(0);

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // mark if canceled or not
        setCanceled( bCanceled );

        // Gives each page its onDestroy call before the dialog is hidden; when loopFlag is nonzero
        // the loop stops after the first page.
        Component[] components = jPanelWizardTop.getComponents();

        for( int i = 0; i < components.length; i++ )
        {
            ((InterfaceWizardPanel)components[i]).onDestroy();
            if ( loopFlag != 0 )
            {
                break;
            }
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Hiding the modal dialog releases the thread blocked in setVisible(true).
        setVisible(false);
    }

    @Override
    public boolean doEscape()
    {
      // Escape is treated as a cancel, and true is returned after closing.
      closeWizard(true);

      return true;
    }

    /**
     * The synchronized accessors make a result set by one thread visible to another that reads it.
     */
    public synchronized boolean isCanceled()
    {
       return m_bCanceled;
    }

    private synchronized void setCanceled( boolean bCanceled )
    {
       m_bCanceled = bCanceled;
    }

    public int getPreviousPageID()
    {
       // The history is a stack of Integer page IDs, and the top one is the most recent page.
       if(m_vPreviousPages.size() > 0)
       {
          return ((Integer)m_vPreviousPages.elementAt(
             m_vPreviousPages.size()-1)).intValue();
       }
       else
       {
          return INVALID_PAGE_ID;
       }
    }

    void onKeyPressed(KeyEvent keyevent)
    {
        int nKeyCode = keyevent.getKeyCode();
        // Only an unmodified key press counts; with Ctrl, Alt or Shift held the key is ignored.
        if(!(keyevent.isControlDown() || keyevent.isAltDown() || keyevent.isShiftDown()))
        {
            switch (nKeyCode)
            {
            case KeyEvent.VK_ESCAPE:
                break;
            default:
                if ( loopFlag == 0 )
                {
                    return;
                }
            }
            // Escape's handling runs on a new thread, like the button actions.
            Thread thread = new Thread(new EscapeKeyTask(this));
            thread.start();
        }
    }

    /**
     * The cursor change is queued on the event thread, so worker threads can call this method and
     * showNormalCursor.
     */
    public void showBusyCursor()
    {
        BusyCursorTask busyCursorTask = new BusyCursorTask( this );
        SwingUtilities.invokeLater(busyCursorTask);
    }

    public void showNormalCursor()
    {
        NormalCursorTask normalCursorTask = new NormalCursorTask( this );
        SwingUtilities.invokeLater(normalCursorTask);
    }

    /**
     * Static package accessors that let the task and updater classes read and write the private
     * state; this one returns the value it assigned.
     */
    static int setButtonCount(JDialogWizard jdialogwizard, int nButtons)
    {
        return jdialogwizard.m_nButtons = nButtons;
    }

    static int getCurrentPageId(JDialogWizard jdialogwizard)
    {
        return jdialogwizard.m_nCurrentPage;
    }

    static int getButtonCount(JDialogWizard jdialogwizard)
    {
        return jdialogwizard.m_nButtons;
    }

    static Vector getPreviousPages(JDialogWizard jdialogwizard)
    {
        return jdialogwizard.m_vPreviousPages;
    }

    /**
     * A one-character string has its only character XORed with 14 before decoding; strings of any
     * other length pass through unchanged.
     */
    private static char[] toXorChars(String s)
    {
        char[] ch = s.toCharArray();
        if (ch.length == 1)
            ch[0] ^= 14;
        return ch;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5, cycling through five
     * constants, then interns the result so equal strings share one instance.
     */
    private static String decodeString(char[] ch)
    {
        for (int i = 0; i < ch.length; i++)
            ch[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 14 : 89 : 8 : 95 : 114;
        return new String(ch).intern();
    }
}
