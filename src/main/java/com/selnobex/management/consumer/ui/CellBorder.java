package com.selnobex.management.consumer.ui;

import javax.swing.border.Border;

public interface CellBorder {
	
	public Border getBorder();
	
	public Border getBorder(int row , int column);
	
	public void setBorder(Border b);
	
	public void setBorder(Border b, int row , int column);
	

}
