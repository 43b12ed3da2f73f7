/*
 * Builds the operations screen as a transparent panel with a localized title strip at the top and
 * an OperationsPanel, tied to the owner window, in the center. Showing it sets the shared help
 * context to the operations topic.
 */
package com.selnobex.management.consumer;

import com.selnobex.management.consumer.ui.OperationsPanel;
import com.selnobex.management.consumer.ui.TitlePanel;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class OperationsView extends JPanel implements FSMView {

	private static final long serialVersionUID = 1L;
	
	JLabel titleLabel = null;
	JPanel titlePanel = null;
	Window owner = null;

        public OperationsView(Window owner){
    	super();
    	this.owner = owner;
    	setOpaque(false);
    	setLayout(new BorderLayout());
        AddTitlePanel();
    }
    
    private void AddTitlePanel(){
    	setLayout(new BorderLayout());
    	titlePanel = new TitlePanel(Resources.get().getString("operations"));
    	add(titlePanel,BorderLayout.NORTH);
    	// The panel gets this view's maximum width as a plain int when it is built.
    	add(new OperationsPanel(owner, getMaximumSize().width),BorderLayout.CENTER);
    }

	@Override
	public boolean onHide() {
		return true;
	}

	@Override
	public void onShow() {
		HelpResources.helpContext = "operations";
	}
}
