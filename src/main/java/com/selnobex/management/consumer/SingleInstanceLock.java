package com.selnobex.management.consumer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Keeps a file lock under ~/SeaToolsSSD for the life of the process,
 * so that a second instance of the program can tell it is not alone.
 */
public class SingleInstanceLock {

	private static FileLock lock = null;

	public static boolean isSingleInstance() {
		if (lock != null)
			return true;
		try {
			File dir = new File(System.getProperty("user.home") + File.separatorChar + "SeaToolsSSD");
			dir.mkdir();
			RandomAccessFile file = new RandomAccessFile(new File(dir, ".fsm_lock"), "rw");
			lock = file.getChannel().tryLock();
			if (lock == null) {
				file.close();
				return false;
			}
			return true;
		} catch (IOException e) {
			FSMLogger.get().warning("Single instance lock could not be taken: " + e.getMessage());
			return true;
		}
	}
}
