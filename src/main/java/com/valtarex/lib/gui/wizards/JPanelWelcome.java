/*
 * Shows the wizard's first page: a left column with an image and a right column with a large
 * welcome message, a wrapped introduction and a continue hint. The constructor stores the owning
 * wizard, this page's ID, the ID of the page that Next leads to and the title, builds the layout
 * in initComponents, sets both texts and packs the wizard dialog to the new content. Fixed strings
 * come from a static table filled once through decodeString, and the continue hint is read through
 * the ResourceManager that the same static block obtains. On activation a WelcomeInitTask is
 * queued on the Swing event thread.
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JPanelWelcome extends JPanel implements InterfaceWizardPanel
{

	/**
	 * Outer layout of this panel; gridBagLayout2 lays out the left column and gridBagLayout3 the
	 * right one.
	 */
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanelLeft = new JPanel();
	JPanel jPanelRight = new JPanel();
	JLabel jLabelWelcomeImage = new JLabel();
	JLabel jLabelContinueMessage = new JLabel();
	JWrappingLabel jTextAreaIntroMessage = new JWrappingLabel();
	JWrappingLabel jTextAreaWelcomeMessage = new JWrappingLabel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JPanel jPanelBottomPad = new JPanel();
	ImageIcon m_iiWelcome;
	/**
	 * Filled by the static block; indices 0 and 1 are the error log arguments, 2 a resource key, 3
	 * a font family, 4 an image resource path and 5 a UIManager colour key.
	 */
	private static final String[] strings;
    public static final String CNAME = decodeString(stringToChars(""));
	
	private JDialogWizard m_dialogWizard = null;
	private int m_nID = JDialogWizard.INVALID_PAGE_ID;
	/**
	 * Returned as is by onNext; INVALID_PAGE_ID until the constructor sets it.
	 */
	private int m_nNextID = JDialogWizard.INVALID_PAGE_ID;
	private String m_szTitle = "";

	/**
	 * Assigns res before any instance exists, which initComponents needs when it reads the
	 * continue hint.
	 */
	static
	{
		String[] s = new String[6];
		int i = 0;
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		s[i++] = decodeString(stringToChars(""));
		strings = s;
		
		res = ResourceManager.getManager(decodeString(stringToChars("")));
	}
	
	
	public JPanelWelcome(JDialogWizard dialogWizard, int nID, 
		int nNextID, String szTitle, String szPanelWelcomeMessage, 
		String szPanelWelcomeIntro, ImageIcon icOptionalImage)
		throws ExceptionConstructorFailed
	{
		m_dialogWizard = dialogWizard;
		m_nID = nID;
		m_nNextID = nNextID;
		m_szTitle = szTitle;

		// Any exception while building, such as a missing image resource or a failed resource
		// lookup, is logged and rethrown as ExceptionConstructorFailed without its cause.
		try
		{
			initComponents();
		}
		catch(Exception e)
		{
			Trace.logError(strings[0], strings[1]);
			throw new ExceptionConstructorFailed();
		}
			
		// Only a non-null image replaces the default; here both the field and the label are
		// updated.
		if(icOptionalImage != null)
		{
			m_iiWelcome = icOptionalImage;
			jLabelWelcomeImage.setIcon(m_iiWelcome);
		}
		jTextAreaWelcomeMessage.setText(szPanelWelcomeMessage);
		jTextAreaIntroMessage.setText(szPanelWelcomeIntro);
		
		// Called last so the dialog sizes itself to the texts just set; the wizard must be
		// non-null, or this throws NullPointerException.
		m_dialogWizard.pack();
	}
	
	void initComponents() throws Exception
	{
		// Read before the layout is built; the counter step at the end increments this copy rather
		// than re-reading the shared field.
		int wizardCounter = JDialogWizard.wizardCounter;


		Color colorPanel = UIManager.getColor(strings[5]);
		m_iiWelcome = new ImageIcon(JPanelWelcome.class.getResource(strings[4]));
		jPanelRight.setLayout(gridBagLayout3);
		jPanelLeft.setLayout(gridBagLayout2);
		// Both text areas are cleared and made read-only with word wrapping; the constructor sets
		// their real texts afterwards.
		jTextAreaWelcomeMessage.setText("");
		jTextAreaWelcomeMessage.setLineWrap(true);
		jTextAreaWelcomeMessage.setWrapStyleWord(true);
		// The welcome message uses the same font family as the intro at 18 points against the
		// intro's 12.
		jTextAreaWelcomeMessage.setFont(new Font(strings[3], Font.PLAIN, 18));
		jTextAreaWelcomeMessage.setEditable(false);
		jTextAreaIntroMessage.setFont(new Font(strings[3], Font.PLAIN, 12));
		jTextAreaIntroMessage.setEditable(false);
		jTextAreaIntroMessage.setText("");
		jTextAreaIntroMessage.setLineWrap(true);
		jTextAreaIntroMessage.setWrapStyleWord(true);
		jLabelContinueMessage.setText(res.getString(strings[2]));
		jLabelWelcomeImage.setIcon(m_iiWelcome);
		this.setBackground(colorPanel);
		// Same minimum size as the completion page, 499 by 337.
		this.setMinimumSize(new Dimension(499, 337));
		this.setLayout(gridBagLayout1);
		jPanelLeft.setBackground(colorPanel);
		jPanelRight.setBackground(colorPanel);
		jPanelBottomPad.setBackground(colorPanel);
		jPanelBottomPad.setMinimumSize(new Dimension(0,0));
		jPanelBottomPad.setPreferredSize(new Dimension(0,0));
		// The columns sit at grid columns 1 and 2; the right one's weightx of .5 lets it take the
		// spare width.
		this.add(jPanelLeft,
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		this.add(jPanelRight,
			new GridBagConstraints(2, 0, 1, 1, .5, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        jPanelLeft.add(jLabelWelcomeImage,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		// Right column rows: 0 welcome message, 1 intro, 3 continue hint; row 2 holds nothing.
		jPanelRight.add(jLabelContinueMessage,
			new GridBagConstraints(0, 3, 1, 1, 0.5, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,12,12,12), 0, 0));
		// The intro's weighty of .5 makes it the row in the right column that grows with spare
		// height.
		jPanelRight.add(jTextAreaIntroMessage,
			new GridBagConstraints(0, 1, 1, 1, 0.0, .5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12,12,0,12), 0, 0));
		jPanelRight.add(jTextAreaWelcomeMessage,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12,12,0,12), 0, 0));
		// A zero-sized pad in row 2 with weighty .5 takes the spare height, so both columns stay
		// at the top.
		this.add(jPanelBottomPad,
			new GridBagConstraints(0, 2, 2, 1, 0.0, 0.5,
			GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		// keep the shared dialog counters in step
		if (JDialogCentered.dialogCounter != 0)
		{
			// Runs only when the dialog counter is non-zero, and then stores the value read at the
			// start plus one.
			wizardCounter++;
			JDialogWizard.wizardCounter = wizardCounter;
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
		// Deferred with invokeLater, so the task runs after the current event has finished.
		SwingUtilities.invokeLater(new WelcomeInitTask(this));
	}
	
	/**
	This method is invoked by the dialog's "Next" button.
	@return the id of the next panel to show
	**/
	@Override
	public int onNext()
	{
		// The page ID given to the constructor; no check is made that it names a real page.
		return m_nNextID;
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
		// Finish is always accepted from this page.
		return true;
	}
	
	/**
	This method is invoked when the dialog is exiting.
	**/
	@Override
	public void onDestroy()
	{
		
	}


    /**
     * Gives code in this package read access to the private wizard reference of a given panel.
     */
    static JDialogWizard getDialogWizard(JPanelWelcome pw)
	{
		return pw.m_dialogWizard;
	}

    //////////////////////////////////////////////////////////////////////
    //  STRING ENCODING
    //////////////////////////////////////////////////////////////////////
	
	// convert a string to an array of chars
	private static char[] stringToChars(String s)
	{
		// toCharArray returns a new array, so decodeString can change it in place.
		char[] ac = s.toCharArray();
		// A one-character input gets this XOR as well as the positional one in decodeString.
		if (ac.length == 1)
		{
			// short strings get an extra XOR on the first char
			ac[0] ^= 0x3e;
		}
		return ac;
	}
	
	// decrypt a string from the char array
	private static String decodeString(char[] ac)
	{
		// Each char is XORed with one of five keys picked by its position modulo 5, so positions
		// 1, 6, 11 share one key; an empty array returns an empty string.
		for (int i = 0, len = ac.length; i < len; ++i)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 15;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 62;
					break;
			}
            ac[i] ^= key;
		}
		// Interning makes equal results share one String instance.
		return new String(ac).intern();
	}

	/**
	 * Assigned in the static block and read by initComponents for the continue hint.
	 */
	static ResourceManager res;
}
