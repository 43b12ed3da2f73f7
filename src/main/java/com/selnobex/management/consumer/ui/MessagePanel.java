/*
 * Transparent panel holding an icon label and a bold text label inside an inner left-aligned flow
 * panel. Each show method sets the icon from an image path, the text colour and the text in one
 * step. Text not starting with <html> is passed through Utils.wrapText with width 520 first, while
 * HTML text is shown unchanged.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Note box showing an icon and a message (text or HTML).
 */
public class MessagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JPanel warningPanel;
	private JLabel icon;
	private JLabel message;

	public MessagePanel() {
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		icon = new JLabel();
		message = new JLabel();
		message.setFont(message.getFont().deriveFont(Font.BOLD, 12f));

		warningPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		warningPanel.setOpaque(false);
		warningPanel.add(icon);
		warningPanel.add(message);
		add(warningPanel);
	}

	public void showErrorMessage(String text) {
		showMessage(text, Utils.ERROR_NOTE_IMAGE_FILE_PATH, Utils.ERROR_NOTE_TEXT_COLOR);
	}

	public void showWarningMessage(String text) {
		// Warnings reuse the error icon and differ from errors only in text colour.
		showMessage(text, Utils.ERROR_NOTE_IMAGE_FILE_PATH, Utils.WARNING_NOTE_TEXT_COLOR);
	}

	/**
	 * The short text is put in bold tags and joined to the long text with a break tag; the
	 * combined string goes through wrapText before the single-argument overload.
	 */
	public void showWarningMessage(String shortText, String longText) {
		showWarningMessage(Utils.wrapText(520, "<b>" + shortText + "</b><br>" + longText));
	}

	public void showSuccessMessage(String text) {
		showMessage(text, Utils.SUCCESSFUL_NOTE_IMAGE_FILE_PATH, Utils.COLOR_TEXT_BLACK);
	}

	public void showInformationMessage(String text) {
		showMessage(text, Utils.INFORMATION_NOTE_IMAGE_FILE_PATH, Utils.COLOR_TEXT_BLACK);
	}

	/**
	 * Replaces only the inner panel's layout, so callers can rearrange icon and text while the
	 * outer flow stays as it is.
	 */
	public void setWarningPanelLayout(LayoutManager layout) {
		warningPanel.setLayout(layout);
	}

	private void showMessage(String text, String image, Color color) {
		icon.setIcon(Utils.loadImageIcon(image));
		message.setForeground(color);
		// A null text skips wrapping and is handed to the label as is.
		if (text != null && !text.startsWith("<html>"))
			text = Utils.wrapText(520, text);
		message.setText(text);
		// The new icon and text can change the preferred size, so layout is redone before
		// repainting.
		revalidate();
		repaint();
	}
}
