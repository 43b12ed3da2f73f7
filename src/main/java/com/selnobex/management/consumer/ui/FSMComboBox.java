/*
 * Combo box with a custom UI and renderer. The renderer sets the list colors, and the overridden
 * paintCurrentValue draws the closed box with that same renderer, so the box and its list share
 * one color scheme.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Flat combo box whose items are always drawn black on white (white on green when selected).
 */
public class FSMComboBox extends JComboBox {

	private static final long serialVersionUID = 1L;

	public FSMComboBox(ComboBoxModel model, boolean editable) {
		super(model);
		setEditable(editable);
		setUI(new BasicComboBoxUI() {
			@Override
			public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
				// Index -1 and isSelected false are passed whatever the focus state, so the closed
				// box always shows the current value with the unselected colors. The hasFocus
				// argument is ignored.
				Component c = comboBox.getRenderer().getListCellRendererComponent(listBox,
						comboBox.getSelectedItem(), -1, false, false);
				c.setFont(comboBox.getFont());
				currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width,
						bounds.height, false);
			}
		});
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				// super fills in the text and the default state first, and the two calls below
				// then replace only the colors.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				setForeground(isSelected ? Utils.COLOR_TEXT_WHITE : Utils.COLOR_TEXT_BLACK);
				setBackground(isSelected ? Utils.COLOR_PRIMARY_GREEN : Utils.COLOR_PRIMARY_WHITE);
				return this;
			}
		});
	}
}
