/*
 * Shows a titled card of attribute rows: a rounded header bar with the title above a two-column
 * grid of row panels, each holding a name label and a value label. A row given a listener shows an
 * edit icon and reports clicks on its value as an ActionEvent. setDetails replaces the title and
 * rows later, recycling row panels through the available and used lists.
 */
package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class DiskAttributesView extends JPanel {

	private static final long serialVersionUID = 1L;

	private String title;
	private ArrayList<DiskAttribute> attrs;
	JLabel titleLabel;
	JPanel aPanel;
	/**
	 * Row panels free for reuse; used holds the ones now in aPanel, so together the two lists hold
	 * every row panel ever created.
	 */
	private ArrayList<AVDisplayPanel> available = new ArrayList<AVDisplayPanel>();
	private ArrayList<AVDisplayPanel> used = new ArrayList<AVDisplayPanel>();
	
	public DiskAttributesView(String title, ArrayList<DiskAttribute> attrs) {
		this.title = title;
		this.attrs = attrs;
		createView();
	}

	public void setDetails(String title, ArrayList<DiskAttribute> attrs) {
		this.title = title;
		this.attrs = attrs;
		
		//update the title
		titleLabel.setText(title);
		
		//reuse and set the attributes
		available.addAll(used);
		// All shown rows go back to the pool before the grid is emptied; with 14 shown rows and 15
		// new attributes, 14 panels are reused and one is created.
		used.clear();
		aPanel.removeAll();
		
		if (attrs != null) {
			for (int i = 0; i < attrs.size(); i++) {
				DiskAttribute ma = attrs.get(i);
				aPanel.add(getAVPanel(ma.name, ma.displayValue, ma.listener));
			}
		}
		
		// Needed because children were removed and added after the panel may already be on screen.
		revalidate();
		repaint();
	}
	
	/**
	 * Must run before setDetails, which uses the titleLabel and aPanel assigned here; the
	 * constructor ensures that order.
	 */
	private void createView () {
		setBackground(Utils.COLOR_PRIMARY_WHITE);

		RoundedPanel panel = new RoundedPanel();
		panel.setBackground(Utils.COLOR_PRIMARY_WHITE);
		panel.setOpaque(true);
		panel.setArcs(new Dimension(20, 20));
		panel.showBorder(false);
		panel.setShady(false);
		panel.setHighQuality(true);
		
		panel.setBackground(Utils.COLOR_PRIMARY_GREEN);

		titleLabel = new JLabel(title);
		titleLabel.setForeground(Utils.COLOR_TEXT_WHITE);
		Font f = titleLabel.getFont();
		f = f.deriveFont(14.0f);
		titleLabel.setFont(f);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(Box.createRigidArea(new Dimension(10, 25)));
		panel.add(titleLabel);

		aPanel = new JPanel();
		aPanel.setOpaque(false);
		// Zero rows lets the grid grow as needed, filling two attributes per row from left to
		// right; 14 attributes give 7 rows.
		aPanel.setLayout(new GridLayout (0, 2, 5, 3));
		if (attrs != null) {
			for (int i = 0; i < attrs.size(); i++) {
				DiskAttribute ma = attrs.get(i);
				aPanel.add(getAVPanel(ma.name, ma.displayValue, ma.listener));
			}
		}
		
		JPanel p = new JPanel(new BorderLayout());
		p.setOpaque(false);
		p.add(panel, BorderLayout.NORTH);
		p.add(aPanel, BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		// Content sits at NORTH at its preferred height, which leaves CENTER and EAST free for
		// callers to add to.
		add(p, BorderLayout.NORTH);
	}
	
	/**
	 * Reuses the first pooled panel with new labels and listener, or builds one when the pool is
	 * empty; either way it is recorded in used for the next setDetails.
	 */
	private Component getAVPanel(String n, String v, ActionListener l) {
		if (available.size() > 0) {
			AVDisplayPanel p = available.remove(0);
			p.setDetails(n, v, l);
			used.add(p);
			return p;
		}
		
		AVDisplayPanel p = new AVDisplayPanel(n, v, l);
		used.add(p);
		return p;
	}
	
	/**
	 * Demo: after two seconds a fifteenth attribute is appended to the same list and setDetails
	 * rebuilds the rows, reusing the 14 existing panels.
	 */
	public static void main(String args[]) {
		JFrame f = new JFrame();
		
		ArrayList<DiskAttribute> l = new ArrayList<DiskAttribute>();
		l.add(new DiskAttribute("Att1", "Val1"));
		l.add(new DiskAttribute("Att1", "Val2"));
		l.add(new DiskAttribute("Att1", "Val3"));
		l.add(new DiskAttribute("Att1", "Val4"));
		l.add(new DiskAttribute("Att1", "Val5"));
		l.add(new DiskAttribute("Attribute", "Val6"));
		l.add(new DiskAttribute("Att1", "Val7"));
		l.add(new DiskAttribute("Att1", "Val8"));
		l.add(new DiskAttribute("Prototyping", "Tyfgd"));
		l.add(new DiskAttribute("Att1yyyyyppppp", "Val10"));
		l.add(new DiskAttribute("Att1", "Val11"));
		l.add(new DiskAttribute("Att1", "Val12"));
		l.add(new DiskAttribute("Att1", "Val13"));
		l.add(new DiskAttribute("Att1", "Val14"));
		
		DiskAttributesView del = new DiskAttributesView("Title", l); 
		
		f.setSize(900, 400);
		f.getContentPane().add(del);
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		f.setVisible(true);
		
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		l.add(new DiskAttribute("Att23", "VALUE15"));
		del.setDetails("New Title", l);
	}

	static class AVDisplayPanel extends JPanel {

		private static final long serialVersionUID = 1L;
		private static ImageIcon editIcon = Utils.loadImageIcon("images/edit.png");

		JLabel name, value;
		static final Dimension nDim = new Dimension(200,15);
		static final Dimension vDim = new Dimension(150,10);
		Font editableValueFont;
		
		public AVDisplayPanel(String name, String value, ActionListener l) {
			this.name = new JLabel(name, SwingConstants.RIGHT);
			this.value = new JLabel(value); 
			this.value.setFont(getFont().deriveFont(Font.PLAIN));
			this.value.setIconTextGap(10);

			this.value.setHorizontalTextPosition(JLabel.LEADING);
			
			this.value.setToolTipText(this.value.getText());
			
			this.name.setPreferredSize(nDim);
			this.value.setPreferredSize(vDim);
			
			setOpaque(false);
			// With a non-zero row count GridLayout ignores the column count, so the two labels
			// share one row of two equal cells.
			setLayout(new GridLayout (1, 1, 5, 10));
			JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			tempPanel.setOpaque(false);
			tempPanel.add(this.name);
			add(this.name);
			add(this.value);
			
			updateEditButton(l);
		}
		
		/**
		 * A listener makes the value an edit link with icon, gray text and hand cursor, while null
		 * gives plain black text. Listeners are only added here, never removed.
		 */
		private void updateEditButton(ActionListener l) {
			if (l != null) {
				value.setIcon(editIcon);
				value.addMouseListener(new AttrMouseListener(l));
				value.setForeground(Utils.COLOR_SECONDARY_MEDIUM_GRAY);
				value.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			else {
				value.setIcon(null);
				value.setForeground(Utils.COLOR_PRIMARY_BLACK);
				value.setCursor(Cursor.getDefaultCursor());
			}
		}
		
		public void setDetails(String name, String value, ActionListener l) {
			this.name.setText(name);
			this.value.setText(value);
			this.value.setToolTipText(value);
			// Removes earlier AttrMouseListener instances so a recycled row neither fires its old
			// listener nor stacks one more per reuse.
			for (MouseListener m : this.value.getMouseListeners())
				if (m instanceof AttrMouseListener)
					this.value.removeMouseListener(m);
			updateEditButton(l);
		}
		
		
		class AttrMouseListener implements MouseListener {
			private ActionListener al;
			
			public AttrMouseListener(ActionListener al) {
				this.al = al;
			}
			
			@Override
			public void mouseReleased(MouseEvent arg0) {	
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) {
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) {
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
			}
			
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if (al != null) {
					// The source is the value label and the command is the name text at click
					// time, so a recycled row reports its current name.
					al.actionPerformed(new ActionEvent(value, 0, name.getText()));
				}
			}
		}
	}
	
	/**
	 * The two-argument constructor leaves the listener null, which yields a read-only row.
	 */
	static public class DiskAttribute {
		String name, displayValue;
		ActionListener listener;
		
		public DiskAttribute(String n, String dv, ActionListener l) {
			name = n;
			displayValue = dv;
			listener = l;
		}
		
		public DiskAttribute(String n, String dv) {
			this(n, dv, null);
		}
	}
}
