/*
 * Builds one clickable entry of an operations list: an icon-only button on the left and a bold
 * title over a gray description on the right. Both a button press and a mouse click on the panel
 * itself are forwarded to the single listener held in al, which is looked up when each event
 * arrives. disable() greys out the three parts and clears al, after which neither path does
 * anything. setToolTip puts the same text on all three parts.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class OperationItem extends JPanel
{
	private static final long serialVersionUID = 1L;

	JButton button;
	JLabel title;
	JLabel desc;
	ActionListener al;

	public OperationItem(String titleText, String icon, String pressedIcon, String descText,
			ActionListener al)
	{
		this.al = al;
		setOpaque(false);

		// The icon path is required; its loaded size also fixes the button's preferred size below.
		ImageIcon iconImage = new ImageIcon(Utils.loadImage(icon));
		// A null pressedIcon means the button keeps its normal image while pressed.
		ImageIcon pressedImage = (pressedIcon != null) ? new ImageIcon(
				Utils.loadImage(pressedIcon)) : null;

		setCursor(new Cursor(Cursor.HAND_CURSOR));
		button = new JButton(iconImage);
		if (pressedImage != null)
		{
			button.setPressedIcon(pressedImage);
		}
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setFocusPainted(false);
		button.setBorder(new EmptyBorder(0, 0, 0, 0));
		// With no border, fill or focus ring, sizing the button to the image makes it show just
		// the icon.
		button.setPreferredSize(new Dimension(iconImage.getIconWidth(), iconImage.getIconHeight()));

		title = new JLabel(titleText);
		title.setFont(getFont().deriveFont(Font.BOLD, 14f));
		title.setForeground(Utils.COLOR_TEXT_BLACK);

		desc = new JLabel(Utils.wrapText(200, descText));
		desc.setFont(getFont().deriveFont(12f));
		desc.setFont(getFont().deriveFont(Font.BOLD, 12f));
		desc.setForeground(Utils.COLOR_TEXT_GRAY);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(title, BorderLayout.NORTH);
		panel.add(desc, BorderLayout.CENTER);

		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.setOpaque(false);
		panel2.add(button, BorderLayout.NORTH);

		JPanel panel3 = new JPanel();
		panel3.setOpaque(false);
		panel3.add(panel2, BorderLayout.WEST);
		panel3.add(panel, BorderLayout.CENTER);

		setLayout(new BorderLayout(5, 5));
		add(panel3, BorderLayout.CENTER);

		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Reading al here rather than capturing it lets disable() silence later presses.
				if (OperationItem.this.al != null)
				{
					OperationItem.this.al.actionPerformed(e);
				}
			}
		});

		addMouseListener(new MouseListener()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
			}

			@Override
			public void mouseExited(MouseEvent e)
			{
			}

			@Override
			public void mouseEntered(MouseEvent e)
			{
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (OperationItem.this.al != null)
				{
					// The made-up event has this panel as source, id 0 and command "clicked",
					// which tells it apart from a button press, whose source is the button.
					OperationItem.this.al.actionPerformed(new ActionEvent(OperationItem.this, 0,
							"clicked"));
				}
			}
		});
	}

	@Override
	public void disable()
	{
		button.setEnabled(false);

		title.setEnabled(false);

		desc.setEnabled(false);
		desc.setText(Utils.disableText(desc.getText()));

		// Dropping the listener is what stops both the button and the panel click from acting;
		// this class offers no way to set it again.
		al = null;
	}

	public void setToolTip(String toolTip)
	{
		button.setToolTipText(toolTip);

		title.setToolTipText(toolTip);

		desc.setToolTipText(toolTip);
	}
}
