/*
 * Sets up file logging for the shared logger that get returns. init creates a folder in the user's
 * home directory, then attaches an appending, rotating file handler at INFO level. init must run
 * before log lines can reach the file, and each further call adds another handler.
 */
package com.selnobex.management.consumer;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class FSMLogger {

	private static FileHandler fileHandler = null;
	private static SimpleFormatter formatter = null;
	private static Logger logger =  Logger.getLogger(FSMLogger.class.getName());
	
	public static void init() throws SecurityException, IOException
	{
		String fileName = System.getProperty("user.home") + File.separatorChar + "SeaToolsSSD";
        File dir = new File(fileName);
        // The mkdir result is ignored, so an existing folder is simply reused.
        dir.mkdir();
        
		// %h expands to the user's home directory and %g to the generation number, 0 or 1; once a
		// file passes the size limit, logging rolls over to the other generation.
		fileHandler = new FileHandler("%h/SeaToolsSSD/seatools_ssd%g.log", 1024000, 2, true); // 1MB - log size, 2 - files in rotation
		formatter = new SimpleFormatter();		
		fileHandler.setFormatter(formatter);
		logger.addHandler(fileHandler);
		logger.setLevel(Level.INFO);
		logger.info("Logger initialized.");
	}
	
	public static Logger get()
	{
		return logger;
	}

}
