/*
 * Shows the wizard's final page: a left column with a completion image and a right column with a
 * header, a warning icon beside a status text, a scrollable area and a closing text. The
 * constructor stores the owning wizard, page ID and title, builds the layout in initComponents,
 * then fills the three texts with values looked up from the wizard. All fixed strings come from a
 * static table filled once in the static block through decodeString. The InterfaceWizardPanel
 * callbacks end navigation here: Next yields no page, Back defers to the wizard's page history,
 * and Finish is always accepted.
 */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JPanelCompletion extends JPanel implements InterfaceWizardPanel
{
	/**
	 * Outer layout of this panel; gridBagLayout2 lays out the left column and gridBagLayout3 the
	 * right one.
	 */
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanelLeft = new JPanel();
	JPanel jPanelRight = new JPanel();
	JLabel jLabelCompletionImage = new JLabel();
	JWrappingLabel jWrappingLabelClose = new JWrappingLabel();
	JWrappingLabel jWrappingLabelStatus = new JWrappingLabel();
	JWrappingLabel jWrappingLabelHeader = new JWrappingLabel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JPanel jPanelBottomPad = new JPanel();
	JScrollPane jScrollPaneOptionalComponent = new JScrollPane();
	/**
	 * Loaded from a class resource in initComponents; the constructor replaces it when a non-null
	 * optional image is passed.
	 */
	ImageIcon m_iiCompletion;
	JLabel jLabelExclamation = new JLabel();
	ImageIcon m_iiExclamation;
	
	/**
	 * These defaults hold only until the constructor assigns the real values.
	 */
	protected JDialogWizard m_dialogWizard = null;
	protected int m_nID = JDialogWizard.INVALID_PAGE_ID;
	protected String m_szTitle = "";
	
	/**
	 * Filled by the static block; index 0 is a font family, 1 and 3 are image resource paths, 2 is
	 * a UIManager colour key, 4 to 6 are wizard value keys and 7 and 8 are the error log
	 * arguments.
	 */
	private static final String[] strings;
    public static final String CNAME = decodeString(stringToChars(""));

    /**
     * Runs after the CNAME initializer, since static initializers run in source order; res may be
     * assigned here even though its declaration comes later in the class.
     */
    static
	{
		String[] s = new String[9];
		int i = 0;
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		strings = s;
		
		res = ResourceManager.getManager(decodeString(stringToChars("")));
	}
	
	public JPanelCompletion(JDialogWizard dialogWizard, int nID, String szTitle, ImageIcon icOptionalImage)
		throws ExceptionConstructorFailed
	{
		m_dialogWizard = dialogWizard;
		m_nID = nID;
		m_szTitle = szTitle;

		// Any exception while building, for example a missing image resource (ImageIcon(URL)
		// throws on a null URL), is logged and rethrown as ExceptionConstructorFailed without its
		// cause.
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
			Trace.logError(strings[7], strings[8]);
			throw new ExceptionConstructorFailed();
		}
		// A null argument keeps the image loaded by initComponents.
		if(icOptionalImage != null)
		{
			m_iiCompletion = icOptionalImage;
		}
		// The wizard must be non-null here, and each value must be a String or null; any other
		// type throws ClassCastException, which nothing here catches.
		jWrappingLabelHeader.setText(
			(String)m_dialogWizard.getValue(strings[6]));
		jWrappingLabelStatus.setText(
			(String)m_dialogWizard.getValue(strings[5]));
		jWrappingLabelClose.setText(
			(String)m_dialogWizard.getValue(strings[4]));
	}
	
	void initComponents() throws Exception
	{
		// Read before the layout is built and used only in the counter step at the end.
		int wizardCounter = JDialogWizard.wizardCounter;

		// One look-and-feel colour is applied to this panel, both columns, the pad and the scroll
		// viewport so they show as one surface.
		Color colorPanel = UIManager.getColor(strings[2]);
		m_iiCompletion = new ImageIcon(JPanelCompletion.class.getResource(strings[3]));
		m_iiExclamation = new ImageIcon(JPanelCompletion.class.getResource(strings[1]));
		jPanelRight.setLayout(gridBagLayout3);
		jPanelLeft.setLayout(gridBagLayout2);
		jWrappingLabelHeader.setFont(new Font(strings[0], Font.PLAIN, 18));
		// Cleared here; the constructor sets the real text after initComponents returns.
		jWrappingLabelClose.setText("");
		jLabelCompletionImage.setIcon(m_iiCompletion);
		this.setBackground(colorPanel);
		this.setMinimumSize(new Dimension(499, 337));
		this.setLayout(gridBagLayout1);
		jPanelLeft.setBackground(colorPanel);
		jPanelRight.setBackground(colorPanel);
		jPanelBottomPad.setBackground(colorPanel);
		jPanelBottomPad.setMinimumSize(new Dimension(0,0));
		jPanelBottomPad.setPreferredSize(new Dimension(0,0));
		jScrollPaneOptionalComponent.getViewport().setBackground(colorPanel);
		jScrollPaneOptionalComponent.setPreferredSize(new Dimension(72,12));
		jLabelExclamation.setIcon(m_iiExclamation);
		// Left column: the image alone, pinned to the top left at its natural size.
		jPanelLeft.add(jLabelCompletionImage,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        // Right column rows: 0 header spanning both columns, 1 warning icon in column 0 with the
        // status text in column 1, 2 the scroll pane, 3 the closing text.
        jPanelRight.add(jWrappingLabelHeader,
			new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12,12,0,12), 0, 0));
		jPanelRight.add(jLabelExclamation,
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12,12,0,0), 0, 0));
		// Weights of 1.0 give this scroll pane all spare space in the right column; its small 72
		// by 12 preferred size plus an internal vertical padding of 60 set its base height.
		jPanelRight.add(jScrollPaneOptionalComponent,
			new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 60));
		jPanelRight.add(jWrappingLabelClose,
			new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 12), 0, 0));
		jPanelRight.add(jWrappingLabelStatus,
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));
		// The columns sit at grid columns 1 and 2; the right one's weightx of .5 lets it take the
		// spare width.
		this.add(jPanelLeft,
					new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		this.add(jPanelRight,
			new GridBagConstraints(2, 0, 1, 1, .5, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
		// A zero-sized pad in row 2 with weighty .5 takes the spare height, so the columns stay at
		// the top.
		this.add(jPanelBottomPad,
			new GridBagConstraints(0, 2, 2, 1, 0.0, 0.5,
			GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		// keep the shared dialog counters in step
		if (wizardCounter != 0)
		{
			// Runs only when the counter read at the start was non-zero, and then adds one to the
			// dialog counter.
			int dialogCounter = JDialogCentered.dialogCounter;
			dialogCounter++;
			JDialogCentered.dialogCounter = dialogCounter;
		}
	}
	//////////////////////////////////////////////////////////////////////
	//  IMPLEMENTATION: InterfaceWizardPanel
	//////////////////////////////////////////////////////////////////////
	/**
	Get the panels title
	@return the panels title as constructed
	**/
	@Override
	public String getTitle()
	{
		return m_szTitle;
	}
	
	/**
	Get panel ID
	@return the ID as constructed
	**/
	@Override
	public int getID()
	{
		return m_nID;
	}
	
	/**
	Initialization routine
	**/
	@Override
	public void onInit()
	{
	}
	
	/**
	This method is invoked just before the panel is set to visible
	**/
	@Override
	public void onSetActive()
	{
		// Queued on the Swing event thread, so the refresher runs after the current event finishes
		// rather than inside this callback.
		SwingUtilities.invokeLater(new CompletionRefresher(this));
	}
	
	/**
	This method is invoked by the dialog's "Next" button.
	@return always -1, there is no next panel
	**/
	@Override
	public int onNext()
	{
		// The last page, so Next never names a following page.
		return JDialogWizard.INVALID_PAGE_ID;
	}
	
	/**
	This method is invoked by the dialog's "Back" button.
	@return the id of the previous panel to show
	**/
	@Override
	public int onBack()
	{
		// Back relies on the wizard's record of the page shown before this one.
		return m_dialogWizard.getPreviousPageID();
	}
	
	/**
	This method is invoked by the dialog's "Finish" button.
	@return true if "OK" to allow finish
	**/
	@Override
	public boolean onFinish()
	{
		return true;
	}
	
	/**
	This method is invoked when the dialog is exiting.
	**/
	@Override
	public void onDestroy()
	{
		
	}

    //////////////////////////////////////////////////////////////////////
    //  STRING ENCODING
    //////////////////////////////////////////////////////////////////////
	
	// convert a string to an array of chars
	private static char[] stringToChars(String s)
	{
		// toCharArray returns a new array, so decodeString can change it in place without touching
		// the literal.
		char[] ac = s.toCharArray();
		// A one-character input gets this XOR as well as the positional one in decodeString.
		if (ac.length == 1)
		{
			// short strings get an extra XOR on the first char
			ac[0] ^= 0x50;
		}
		return ac;
	}
	
	// decrypt a string from the char array
	private static String decodeString(char[] ac)
	{
		// Each char is XORed with a key picked by its position modulo 5, so positions 0, 5, 10
		// share one key; an empty array returns an empty string.
		for (int i = 0, len = ac.length; i < len; ++i)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 105;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 80;
					break;
			}
            ac[i] ^= key;
		}
		// Interning makes equal results share one String instance.
		return new String(ac).intern();
	}

	/**
	 * Set once in the static block; nothing in this class reads it.
	 */
	static ResourceManager res;
}
