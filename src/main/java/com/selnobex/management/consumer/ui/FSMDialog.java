/*
 * Builds a borderless JDialog whose content pane stacks a title bar, a content panel and a button
 * panel. Callers fill the two panels through the getters and set the bar text with setTitle.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Undecorated dialog that can be dragged by its title bar, with a content panel
 * and a button panel. Type 1 is the large dialog (wizards, charts), type 2 the small one,
 * which also closes by the button at the right of its title bar.
 */
public class FSMDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JLabel titleLabel;
	private JPanel contentPanel;
	private JPanel buttonPanel;

	public FSMDialog(Window owner, int type) {
		super(owner);
		setUndecorated(true);

		titleLabel = new JLabel(" ");
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14f));
		titleLabel.setForeground(Utils.TITLE_TEXT_COLOR);

		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setBackground(Utils.TITLE_BG_COLOR);
		titlePanel.setBorder(new EmptyBorder(6, 10, 6, 10));
		titlePanel.add(titleLabel, BorderLayout.WEST);
		// Only type 2 gets the close button; any other type value gets the large size and no close
		// button.
		if (type == 2) {
			ImageButton closeButton = new ImageButton(new ImageIcon(
					ClassLoader.getSystemResource("images/exit.png")));
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					// The dialog is hidden first, then disposed, which releases its native window
					// resources.
					dispose();
				}
			});
			titlePanel.add(closeButton, BorderLayout.EAST);
		}

		// The same listener is added as both a mouse and a motion listener, because a drag arrives
		// as a press event followed by motion events.
		Utils.WindowMoveListener moveListener = new Utils.WindowMoveListener(titlePanel, this);
		titlePanel.addMouseListener(moveListener);
		titlePanel.addMouseMotionListener(moveListener);

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);

		buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
		buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
		mainPanel.setBorder(BorderFactory.createLineBorder(Utils.TITLE_BORDER_COLOR, 2));
		mainPanel.add(titlePanel, BorderLayout.NORTH);
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(mainPanel);

		// The size is set before setLocationRelativeTo, so the centering uses the final size: 760
		// by 170 for type 2, 720 by 500 otherwise.
		if (type == 2)
			setSize(760, 170);
		else
			setSize(720, 500);
		setLocationRelativeTo(owner);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// titleLabel is null until the constructor creates it, and this check lets setTitle run
		// before then without failing.
		if (titleLabel != null)
			titleLabel.setText(title);
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}
}
