package com.valtarex.lib.gui.propsheet;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

/**
 * The JDialogPropertySheet class wraps a tabbed dialog. The contents
 * of each tab are supplied by objects that implement the
 * InterfacePropertySheetPanel interface.
 */
public class JDialogPropertySheet extends JDialogCentered
{
	public static final String CNAME;

	static ResourceManager res;

	JPanel panelTabbedPane = new JPanel();

	JPanel jPanelButtons = new JPanel();

	JTabbedPane jTabbedPane = new JTabbedPane();

	JButton jButtonOK = new JButton();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	JButton jButtonApply = new JButton();

	JButton jButtonCancel = new JButton();
	
	JButton jButtonHelp = new JButton();

	GridBagLayout gridBagLayout2 = new GridBagLayout();

	GridBagLayout gridBagLayout3 = new GridBagLayout();

	/**
	 * For the duration of the dialog's existence, m_nPage is zero-based
	 * integer that always corresponds to the currently selected property page.
	 */

	private volatile int m_nPage = 0;

	private Hashtable m_hashtable = new Hashtable();

	private boolean m_bApplyButtonOldState = false;

	public static boolean singleStepMode;

	private static final String[] STRINGS;

	static
	{
		String[] strings = new String[20];
		CNAME = decode(prepare(""));
		strings[0] = decode(prepare(""));
		strings[1] = decode(prepare(""));
		strings[2] = decode(prepare(""));
		strings[3] = decode(prepare(""));
		strings[4] = decode(prepare(""));
		strings[5] = decode(prepare(""));
		strings[6] = decode(prepare(""));
		strings[7] = decode(prepare(""));
		strings[8] = decode(prepare(""));
		strings[9] = decode(prepare(""));
		strings[10] = decode(prepare(""));
		strings[11] = decode(prepare(""));
		strings[12] = decode(prepare(""));
		strings[13] = decode(prepare(""));
		strings[14] = decode(prepare(""));
		strings[15] = decode(prepare(""));
		strings[16] = decode(prepare(""));
		strings[17] = decode(prepare(""));
		strings[18] = decode(prepare(""));
		strings[19] = decode(prepare(""));
		STRINGS = strings;
		res = ResourceManager.getManager(decode(prepare("")));
	}

	/**
	 * The constructor for the property sheet dialog. This creates and
	 * builds the dialog and key sub-components. The separate call to the
	 * onInit method causes the pages to do unique initialization specific
	 * to their tasks. See the onInit method.
	 */
	public JDialogPropertySheet(Frame owner, String title)
			throws ExceptionConstructorFailed
	{
		super(owner, title, true);

		boolean saveSingle = singleStepMode;

		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			Trace.logError(CNAME, STRINGS[9]);

			dispose();
			throw new ExceptionConstructorFailed();
		}

		putValue(STRINGS[10], owner);

		// set the ok button as the default, which will receive an activation if nobody is
		// specified as having the focus
		this.getRootPane().setDefaultButton(this.jButtonOK);
		ButtonPanel.equalize(jPanelButtons);

		// the glass pane shows a wait cursor and swallows mouse and key input while it is visible
        getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getGlassPane().addMouseListener(new MouseAdapter() {});
        getGlassPane().addKeyListener(new KeyAdapter() {});
        getGlassPane().setFocusable(true);
        
        if(JDialogCentered.defaultWidth != 0) singleStepMode = !saveSingle;

	}

	/**
	 * This method builds the dialog layout and connects the attribute
	 * listeners to the active components on the dialog.
	 */
	void buildLayout() throws Exception
	{
		boolean saveSingle = singleStepMode;

		panelTabbedPane.setLayout(gridBagLayout3);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.addKeyListener(new JDialogPropertySheet_this_keyAdapter(this));
		this
				.addWindowListener(new JDialogPropertySheet_this_windowAdapter(
						this));
		this.getContentPane().setLayout(gridBagLayout2);
		jPanelButtons.setLayout(gridBagLayout1);
		jTabbedPane
				.addKeyListener(new JDialogPropertySheet_jTabbedPane_keyAdapter(
						this));
		jTabbedPane
				.addChangeListener(new JDialogPropertySheet_jTabbedPane_changeAdapter(
						this));
		jButtonOK.setText(res.getString(STRINGS[2]));
		jButtonOK
				.addActionListener(new JDialogPropertySheet_jButtonOK_actionAdapter(
						this));
		jButtonApply.setEnabled(false);
		jButtonApply.setRequestFocusEnabled(false);
		jButtonApply.setMnemonic(res.getString(STRINGS[3]).charAt(0));
		jButtonApply.setText(res.getString(STRINGS[6]));
		jButtonApply
				.addActionListener(new JDialogPropertySheet_jButtonApply_actionAdapter(
						this));
		jButtonCancel.setText(res.getString(STRINGS[4]));
		jButtonCancel
				.addActionListener(new JDialogPropertySheet_jButtonCancel_actionAdapter(
						this));
		jButtonHelp.setRequestFocusEnabled(false);
		jButtonHelp.setMnemonic(res.getString(STRINGS[5]).charAt(0));
		jButtonHelp.setText(res.getString(STRINGS[7]));
		jButtonHelp
				.addActionListener(new JDialogPropertySheet_jButtonHelp_actionAdapter(
						this));

        
		this.getContentPane().add(
				panelTabbedPane,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(
				jPanelButtons,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.SOUTH, GridBagConstraints.BOTH,
						new Insets(6, 0, 0, 0), 0, 0));
		panelTabbedPane.add(
				jTabbedPane,
				new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(6, 6, 3, 6), 0, 0));
		jPanelButtons.add(jButtonOK,
				new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(3, 12, 11, 6), 0, 0));
		jPanelButtons.add(jButtonApply,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(3, 0, 11, 6), 0, 0));
		jPanelButtons.add(jButtonCancel,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(3, 0, 11, 6), 0, 0));
		jPanelButtons.add(jButtonHelp,
				new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(3, 0, 11, 6), 0, 0));
        
		if(saveSingle) JDialogCentered.defaultWidth++;

	}

	/**
	 * The addPage method allows clients to add pages to the dialog.
	 * Instances of Component added here should be of type JPanel.
	 */
	public void addPage(InterfacePropertySheetPanel panel) throws ExceptionInvalidArgument
	{
		if (panel == null
				|| !(panel instanceof JPanel))
		{
			Trace.logError(STRINGS[16], STRINGS[17]);

			throw new ExceptionInvalidArgument();
		}

		jTabbedPane.addTab(panel.getTitle(), panel.getIcon(), (JPanel) panel,
				panel.getTooltip());

	}

	/**
	 * The onInit method allows each property page to do any of its initialization.
	 */
	public boolean onInit()
	{
		boolean saveSingle = singleStepMode;

		InterfacePropertySheetPanel panel;

		int i;

		// Ensure (1) that the tabbed dialog actually has pages
		if (jTabbedPane.getComponentCount() == 0)
		{
			Trace.logError(STRINGS[18], STRINGS[12]);

			return false;
		}

		// Inform each page that the dialog has been created so that the pages can do their own initialization
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			panel = (InterfacePropertySheetPanel) jTabbedPane.getComponentAt(i);
			if (!panel.onInit())
				return false;
            if(saveSingle) break;
		}

		return true;
	}

	/**
	 * This method catches and dispatches the OK button click.
	 * The overall sequence of validation and processing is as follows:
	 * - make sure each page has valid data
	 * - notify each page that OK was pressed
	 * - notify each page of dialog close
	 * - close the dialog
	 */
	private void okAndClose()
	{
		boolean saveSingle = singleStepMode;

		int active;

		int i;

		// Ensure that there are pages
		if (jTabbedPane.getComponentCount() == 0)
		{
			Trace.logError(STRINGS[14], STRINGS[12]);

			return;
		}

		// lock down the dialog's UI
		lockDialog();

		// Ensure that the current page has valid data
		InterfacePropertySheetPanel active_panel = (InterfacePropertySheetPanel) jTabbedPane
				.getSelectedComponent();
		if (!active_panel.isPageValid())
		{
			restoreButtonState();

			// reset the enabled state of the buttons
			refreshButtonState();

			return;
		}

		// save the selected page for later checks
		active = jTabbedPane.getSelectedIndex();

		// Ensure that ALL pages are valid (except for the previously checked one)
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
					.getComponentAt(i);
			if (!(i == active && !saveSingle)
					&& !panel.isPageValid())
			{
				restoreButtonState();

				// reset the enabled state of the buttons
				refreshButtonState();

				jTabbedPane.setSelectedIndex(i);

				return;
			}
            if(saveSingle) break;
		}

		// Notify the current page that OK was pressed
		if (!active_panel.onOk())
		{
			restoreButtonState();

			// reset the enabled state of the buttons
			refreshButtonState();

			return;
		}

		// Notify ALL other pages that OK was pressed, stopping at the first failure
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
					.getComponentAt(i);
			if (!(i == active && !saveSingle) && !panel.onOk() && !saveSingle)
			{
				restoreButtonState();

				// reset the enabled state of the buttons
				refreshButtonState();

				jTabbedPane.setSelectedIndex(i);

				return;
			}
            if(saveSingle) break;
		}

		// OK processed, so now close the dialog
		closeDialog();

		return;
	}

	/**
	 * This method catches and dispatches the APPLY button click.
	 * The overall sequence of validation and processing is as follows:
	 * - make sure each page has valid data
	 * - notify the pages in order starting with the selected one
	 */
	private void applyAll()
	{
		boolean saveSingle = singleStepMode;

		int active;

		int i;

		// Ensure that there are pages
		if (jTabbedPane.getComponentCount() == 0)
		{
			Trace.logError(STRINGS[15], STRINGS[12]);

			return;
		}

		// lock down the dialog's UI
		lockDialog();

		// Ensure that the current page has valid data
		InterfacePropertySheetPanel active_panel = (InterfacePropertySheetPanel) jTabbedPane
				.getSelectedComponent();
		if (!active_panel.isPageValid())
		{
			restoreButtonState();

			// reset the enabled state of the buttons
			refreshButtonState();

			return;
		}

		// save the selected page for later checks
		active = jTabbedPane.getSelectedIndex();

		// Ensure that ALL pages except for the active page are valid
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
					.getComponentAt(i);
			if (!(i == active && !saveSingle)
					&& !panel.isPageValid())
			{
				restoreButtonState();

				// reset the enabled state of the buttons
				refreshButtonState();

				jTabbedPane.setSelectedIndex(i);

				return;
			}
            if(saveSingle) break;
		}

		// Notify the current page that APPLY was pressed
		if (!active_panel.onApply())
		{
			restoreButtonState();

			// reset the enabled state of the buttons
			refreshButtonState();

			return;
		}

		// Notify the ALL other pages that APPLY was pressed, selecting the first one that fails
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
					.getComponentAt(i);
			if (!(i == active && !saveSingle) && !panel.onApply())
			{
				restoreButtonState();

				// reset the enabled state of the buttons
				refreshButtonState();

				jTabbedPane.setSelectedIndex(i);
                if(!saveSingle) return;
			}
            if(saveSingle) break;
		}

		// restore the button state
		restoreButtonState();

		// reset the enabled state of the buttons
		refreshButtonState();

		// disable the APPLY button until a change is made on some page
		setApplyButtonEnabled(false);

		return;
	}

	/**
	 * This method notifies all open pages of impending dialog destruction
	 * and then destroys the dialog.
	 */
	private void closeDialog()
	{
		boolean saveSingle = singleStepMode;
		
		int i;

		// Ensure that there are pages
		if (jTabbedPane.getComponentCount() == 0)
		{
			Trace.logError(STRINGS[11], STRINGS[12]);

			return;
		}

		// lock down the dialog's UI
		lockDialog();

		// Notify ALL pages that the dialog is being closed
		for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
		{
			InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
					.getComponentAt(i);
			panel.onDestroy();
			if(saveSingle) break;
		}

		unlockDialog();

		// Destroy the dialog
		setVisible(false);
		dispose();

		return;
	}

	/**
	 * The lockDialog/unlockDialog pair of methods is used to globally lock
	 * down the dialog to prevent any user input while an
	 * operation is underway.
	 */
	private void lockDialog()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					InterfacePropertySheetPanel pdlgpage;

					int i;
					
					jButtonHelp.setEnabled(false);

					for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
					{
						pdlgpage = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);
						((JPanel)pdlgpage).getParent().setEnabled(false);
                        if(singleStepMode) break;
					}
                    
					jButtonOK.setEnabled(false);
					jButtonCancel.setEnabled(false);
					jButtonApply.setEnabled(false);
				}
			});
		}
		catch (Exception e)
		{
			Trace.logError(STRINGS[13], STRINGS[1] + e.getMessage());
		}

	}

	/**
	 * This method restores all the buttons on the dialog to their
	 * pre-lockDialog state.
	 */
	private void restoreButtonState()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					jButtonApply.setEnabled(JDialogPropertySheet.this.m_bApplyButtonOldState);
				}
			});
		}
		catch (Exception e)
		{
			Trace.logError(STRINGS[0], STRINGS[1] + e.getMessage());
		}
	}

	/**
	 * This routine handles all run time resetting of a dialog's UI
	 * during an operation. If an action was initiated for OK or APPLY,
	 * the UI will prevent additional input from the user by disabling
	 * controls. Invoking this method will
	 * reset the controls. This is typically called after doing an operation.
	 */
	private void unlockDialog()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					InterfacePropertySheetPanel pdlgpage;

					int i;
					
					for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
					{
						pdlgpage = (InterfacePropertySheetPanel)jTabbedPane.getComponentAt(i);
						((JPanel)pdlgpage).getParent().setEnabled(true);
                        if(singleStepMode) break;
					}
                    
                    jButtonOK.setEnabled(true);
					jButtonCancel.setEnabled(true);
				}
			});
		}
		catch (Exception e)
		{
			Trace.logError(STRINGS[19], STRINGS[1] + e.getMessage());
		}
	}

	/**
	 * This routine unlocks the dialog and resets the enabled state of the
	 * dialog's buttons according to the currently selected page.
	 */
	private void refreshButtonState()
	{
		unlockDialog();

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					
					if (m_nPage == PropertySheetDefs.INVALID_INDEX)
					{
						jButtonHelp.setEnabled(false);
						jButtonApply.setEnabled(false);
					}
					else
					{
						InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
								.getComponentAt(m_nPage);
						String helpfile = panel.getTooltip();
						if (helpfile == null || helpfile.length() == 0)
							jButtonHelp.setEnabled(false);
						else
							jButtonHelp.setEnabled(true);                        
						jButtonApply.setEnabled(m_bApplyButtonOldState);
					}
					jButtonCancel.setEnabled(true);
					jButtonOK.setEnabled(true);
				}
			});
		}
		catch (Exception e)
		{
			Trace.logError(STRINGS[8], STRINGS[1] + e.getMessage());
		}
	}

	public Object putValue(Object key, Object value)
	{
		return m_hashtable.put(key, value);
	}

	public Object getValue(Object key)
	{
		return m_hashtable.get(key);
	}

	/**
	 * This routine handles all changing of the property page. Tab clicking,
	 * next button, etc all cause invocation of this method. The ChangeEvent
	 * argument is not used here.
	 */
	void onTabChanged(ChangeEvent e)
	{

		// ignore the selection change in the dialog if the page index hasn't really changed
		if (jTabbedPane.getSelectedIndex() == m_nPage)
		{
			return;
		}

		// synchronize the model (current page) with the view (tabbedpane) - the pages will be 
		// notified as old and new pages are substituted for each other
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				int active;
		
				int i;		
				
				// lock down the dialog's UI
				lockDialog();
		
				// Ensure that there are pages
				if (jTabbedPane.getComponentCount() == 0)
				{
					Trace.logError("INVALID_TABBEDPANE", "no pages added");
					unlockDialog();
		
					return;
				}
		
				// Ensure that the new page has valid data
				InterfacePropertySheetPanel active_panel = (InterfacePropertySheetPanel) jTabbedPane
						.getSelectedComponent();
				if (!active_panel.isPageValid())
				{
					restoreButtonState();
		
					// reset the enabled state of the buttons
					refreshButtonState();
		
					return;
				}
		
				// get the active page after validating it
				active = jTabbedPane.getSelectedIndex();
		
				// Ensure that ALL pages except for the active page are valid
				for (i = 0; i < jTabbedPane.getComponentCount(); ++i)
				{
					InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
							.getComponentAt(i);
					if (!(i == active)
							&& !panel.isPageValid())
					{
						restoreButtonState();
		
						// reset the enabled state of the buttons
						refreshButtonState();
		
						SwingUtilities.invokeLater(new Runnable() {
							public void run()
							{
								jTabbedPane.setSelectedIndex(m_nPage);
							}
						});
		
						return;
					}
                    if(singleStepMode) break;
				}
		
				// Notify the current page that it was selected
				active_panel.onSetActive();
		
				// update the state of the current page
				m_nPage = active;
		
				// reset the enabled state of the buttons
				refreshButtonState();
		
			}
		});
		t.start();
		
		return;
	}


	/**
	 * If the user clicks in the OK button, this is the routine that
	 * will be called to dispatch the click.
	 */
	void onOkClicked(ActionEvent e)
	{
		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.okAndClose();
			}
		}).start();
	}

	/**
	 * If the user clicks in the APPLY button, this is the routine that
	 * will be called to dispatch the click.
	 */
	void onApplyClicked(ActionEvent e)
	{
		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.applyAll();
			}
		}).start();
	}

	/**
	 * If the user clicks in the CANCEL button, this is the routine that
	 * will be called to dispatch the click.
	 */
	void onCancelClicked(ActionEvent e)
	{
		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.closeDialog();
			}
		}).start();

		return;
	}

	/**
	 * If the user clicks in the HELP button, this is the routine that
	 * will be called to dispatch the click.
	 */
	void onHelpClicked(ActionEvent e)
	{
		new Thread(new Runnable() {
			public void run()
			{
				// notify the current page that HELP was pressed
				InterfacePropertySheetPanel panel = (InterfacePropertySheetPanel) jTabbedPane
						.getComponentAt(m_nPage);
				panel.onHelp();
			}
		}).start();
	}

	/**
	 * If the user clicks on the "x" button on the titlebar, this code is
	 * called to dispatch the click.
	 */
	void onWindowClosing(WindowEvent e)
	{
		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.closeDialog();
			}
		}).start();

	}

	/**
	 * This code is called to dispatch an ESCAPE keystroke while the dialog has focus.
	 */
	void onDialogEscape(KeyEvent e)
	{
		int key = e.getKeyCode();

		// filter out anything but an ESCAPE keystroke
		if (e.isControlDown() || e.isAltDown() || e.isShiftDown()
				|| key != KeyEvent.VK_ESCAPE)
			return;

		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.closeDialog();
			}
		}).start();
	}

	/**
	 * This code is called to dispatch an ESCAPE keystroke while the tab pane has focus.
	 */
	void onTabbedPaneEscape(KeyEvent e)
	{
		int key = e.getKeyCode();

		// filter out anything but an ESCAPE keystroke
		if (e.isControlDown() || e.isAltDown() || e.isShiftDown()
				|| key != KeyEvent.VK_ESCAPE)
			return;

		new Thread(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.closeDialog();
			}
		}).start();
	}

	/**
	 * This routine allows pages on the dialog to turn the APPLY
	 * button on and off (update pending and no update pending,
	 * respectively).
	 */
	public void setApplyButtonEnabled(final boolean state)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JDialogPropertySheet.this.m_bApplyButtonOldState = state;
				JDialogPropertySheet.this.jButtonApply.setEnabled(state);
			}
		});
	}

	@Override
	public void setCursor(Cursor cursor) {
		if (cursor.equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR))) {
			showWaitGlass();
            if(!singleStepMode) {
                super.setCursor(cursor);
                return;
            }
		}
		if (cursor.equals(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))) {
			hideWaitGlass();
		}
		super.setCursor(cursor);
	}

	private void showWaitGlass() {
		final Component glass = getGlassPane();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				glass.setVisible(true);
			}
		});
	}
	private void hideWaitGlass() {
		final Component glass = getGlassPane();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				glass.setVisible(false);
			}
		});
	}

	// Decoding of the masked string constants
	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 7;
		}
		return chars;
	}

	private static String decode(char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 78;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 66;
				break;
			case 3:
				key = 97;
				break;
			default:
				key = 7;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
