package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionAlreadyExists;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class JPanelInterior extends JPanel implements InterfaceWizardPanel
{
 
	public static final int PREFERRED_WIDTH = 499;
	public static final int PREFERRED_HEIGHT = 311;

    JLabel jLabelHeaderIcon = new JLabel();
	JWrappingLabel jLabelHeaderMessage = new JWrappingLabel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabelHeaderTitle = new JLabel();
    JPanel jPanelDividerTop = new JPanel();
	JPanel jPanelWizardHeader = new JPanel();
	JPanel jPanelWizardPage = new JPanel();
    CardLayout cardLayout1 = new CardLayout();
 	GridBagLayout gridBagLayout1 = new GridBagLayout();
	ImageIcon m_iiHeader;
 
	public JPanelInterior() throws ExceptionConstructorFailed
	{
		try 
		{
			initComponents();
		}
		catch(Exception e)
		{
			Trace.logError(strings[6], strings[5]);
			throw new ExceptionConstructorFailed();
		}
	}

	/**
	 * Is called from constructor.
	 */
	void initComponents() throws Exception
	{
		m_iiHeader = new ImageIcon(JPanelInterior.class.getResource(strings[1]));
		jPanelWizardHeader.setBackground(UIManager.getColor(strings[0]));
		jPanelWizardHeader.setMinimumSize(new Dimension(499, 58));
		jPanelWizardHeader.setLayout(gridBagLayout2);
		jPanelDividerTop.setMinimumSize(new Dimension(14, 2));
		jPanelDividerTop.setPreferredSize(new Dimension(14, 2));
		jPanelDividerTop.setBorder(BorderFactory.createEtchedBorder());
		jLabelHeaderTitle.setText(strings[3]);
		jLabelHeaderTitle.setFont(new Font(strings[4], Font.BOLD, 12));
		jLabelHeaderMessage.setText(strings[2]);
		jLabelHeaderIcon.setMinimumSize(new Dimension(49, 49));
		jLabelHeaderIcon.setIcon(m_iiHeader);
		jPanelWizardPage.setLayout(cardLayout1);
		this.setLayout(gridBagLayout1);
		
		jPanelWizardHeader.add(jLabelHeaderTitle, 
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			new Insets(12, 12, 0, 12), 0, 0));
		jPanelWizardHeader.add(jLabelHeaderMessage, 
			new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, 
			new Insets(2,24,12,12), 0, 0));
		jPanelWizardHeader.add(jLabelHeaderIcon, 
			new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE,
			new Insets(12,12,12,12), 0, 0));
		 
		this.add(jPanelWizardPage,
			new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(12,12,11,11), 0, 0));
		this.add(jPanelDividerTop,
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0,0,0,0), 0, 0));
		this.add(jPanelWizardHeader,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTH, GridBagConstraints.BOTH,
			new java.awt.Insets(0,0,0,0), 0, 0));
	
	}

	/**
	Sets the panel that will show inside the wizard
	@param szTitleOptional the title to use
	@param szMessageOptional the message to use
	@param iiOptional the header icon to use
	@param panel the underlying component panel
	@exception ExceptionAlreadyExists if a panel is already set in the wizard
	**/
	public void setComponentPanel(String szTitleOptional, 
		String szMessageOptional, ImageIcon iiOptional, InterfaceWizardPanel panel)
		throws ExceptionAlreadyExists
	{
		if(jPanelWizardPage.getComponents().length > 0)
		{
			throw new ExceptionAlreadyExists();
		}
		JPanel jPanel = (JPanel)panel;
		String szID = Integer.toString(panel.getID());
		jPanelWizardPage.add(szID, jPanel);
		jLabelHeaderTitle.setText(szTitleOptional);
		jLabelHeaderMessage.setText(szMessageOptional);
		if(iiOptional != null)
		{
			m_iiHeader = iiOptional;
			jLabelHeaderIcon.setIcon(m_iiHeader);
		}
	}
		
	/**
	Get the panels title
	@return the panels title.
	**/
	@Override
	public String getTitle()
	{
		String szResult = "";
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			szResult = ((InterfaceWizardPanel)(children[0])).getTitle();
		}
		return szResult;
	}
	
	/**
	Get panel ID
	@return the panels ID
	**/
	@Override
	public int getID()
	{
		int nResult = JDialogWizard.INVALID_PAGE_ID;
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			nResult = ((InterfaceWizardPanel)(children[0])).getID();
		}
		return nResult;
	}
	
	/**
	Initialization routine
	**/
	@Override
	public void onInit()
	{
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			((InterfaceWizardPanel)(children[0])).onInit();
		}
	}
	
	/**
	This method is invoked just before the panel is set to visible
	**/
	@Override
	public void onSetActive()
	{
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			((InterfaceWizardPanel)(children[0])).onSetActive();
		}
	}
	
	/**
	This method is invoked by the dialog's "Next" button.
	@return the id of the next panel to show, -1 if no panel is set
	**/
	@Override
	public int onNext()
	{
		int nID = JDialogWizard.INVALID_PAGE_ID;
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			nID = ((InterfaceWizardPanel)(children[0])).onNext();
		}
		return nID;
	}
	
	/**
	This method is invoked by the dialog's "Back" button.
	@return the id of the previous panel to show, -1 if no panel is set
	**/
	@Override
	public int onBack()
	{
		int nID = JDialogWizard.INVALID_PAGE_ID;
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			nID = ((InterfaceWizardPanel)(children[0])).onBack();
		}
		return nID;
	}
	
	/**
	This method is invoked by the dialog's "Finish" button.
	@return true if "OK" to allow finish
	**/
	@Override
	public boolean onFinish()
	{
		boolean bResult = true;
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			bResult = ((InterfaceWizardPanel)(children[0])).onFinish();
		}
		return bResult;
	}
	
	/**
	This method is invoked when the dialog is exiting.
	**/
	@Override
	public void onDestroy()
	{
		Component[] children = jPanelWizardPage.getComponents();
		if(children.length > 0)
		{
			((InterfaceWizardPanel)(children[0])).onDestroy();
		}
	}
	
	/**
	* Gets the preferred size of this Component. The preferred height is at least PREFERRED_HEIGHT,
	* and the preferred width is at least PREFERRED_WIDTH.
	* @return the dimension
	**/
	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		if(dim.width < PREFERRED_WIDTH)
		{
			dim.width = PREFERRED_WIDTH;
		}
		if(dim.height < PREFERRED_HEIGHT)
		{
			dim.height = PREFERRED_HEIGHT;
		}
		return dim;
	}
	
 
	//////////////////////////////////////////////////////////////////////
    //  STRING ENCODING
    //////////////////////////////////////////////////////////////////////

	private static char[] stringToChars(String s)
	{
		char[] ac = s.toCharArray();
		if (ac.length == 1)
		{
			// short strings get an extra XOR on the first char
			ac[0] ^= 0x31;
		}
		return ac;
	}
	
	private static String decodeString(char[] ac)
	{
		for (int i = 0, len = ac.length; i < len; ++i)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 95;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 49;
					break;
			}
            ac[i] ^= key;
		}
		return new String(ac).intern();
	}

    private static final String[] strings =
    {
        decodeString(stringToChars("")),
        decodeString(stringToChars("")),
        decodeString(stringToChars("")),
        decodeString(stringToChars("")),
        decodeString(stringToChars("")),
        decodeString(stringToChars("")),
        decodeString(stringToChars(""))
    };
}
