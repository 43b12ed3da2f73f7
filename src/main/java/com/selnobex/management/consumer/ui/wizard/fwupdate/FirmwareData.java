/*
 * Reads a firmware package file made of a fixed header, a table of fixed-size manifest records and
 * image blobs, each image starting with a stamp that names the configuration, OEM and customer it
 * targets. The header and the manifest map are parsed lazily through one shared RandomAccessFile
 * and then cached, so later lookups reuse them. Callers look up images by a
 * configId.oemId.customerId key to test whether one exists, to check CRC32 values for the header,
 * the whole package or one image, or to copy one image to a temp file. Every integer in the file
 * is little-endian.
 */
package com.selnobex.management.consumer.ui.wizard.fwupdate;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.CRC32;

public class FirmwareData {
	
	
	/**
	 * Package header, read field by field in declaration order; manifestOffset and manifestCount
	 * locate the manifest table, and filesOffset is the base that manifest image offsets are
	 * relative to.
	 */
	public static class HeaderData {
		int headerCRC;
		int overallCRC;
		byte[] firmwareStream = new byte[256];
		int firmwareBuild;
		byte[] packageVersion = new byte[32];
		int packageLength;
		int manifestOffset;
		int manifestCount;
		int manifestLength;
		int configurationOffset;
		int configurationLength;
		int configurationCount;
		int filesOffset;
		int filesLength;
		int licenseOffset;
		int licenseLength;
		int licenseCount;
		byte[] timeStamp = new byte[64];
		byte[] description = new byte[256];
		int packageType;
		int[] reserved = new int[448];

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("headerCRC: " + Integer.toHexString(headerCRC) + "\n");
			sb.append("overallCRC: " + Integer.toHexString(overallCRC) + "\n");
			sb.append("firmwareStream: " + new String(firmwareStream) + "\n");
			sb.append("firmwareBuild: " + firmwareBuild + "\n");
			sb.append("packageVersion: " + new String(packageVersion) + "\n");
			sb.append("packageLength: " + packageLength + "\n");
			sb.append("manifestOffset: " + manifestOffset + "\n");
			sb.append("manifestCount: " + manifestCount + "\n");
			sb.append("manifestLength: " + manifestLength + "\n");
			sb.append("filesOffset: " + filesOffset + "\n");
			sb.append("filesLength: " + filesLength + "\n");
			sb.append("timeStamp: " + new String(timeStamp) + "\n");
			sb.append("description: " + new String(description) + "\n");
			sb.append("packageType: " + packageType + "\n");
			return sb.toString();
		}

		
		/**
		 * Consumes bytes from the current file position, so the caller must seek to 0 first; a
		 * file that is too short ends in an EOFException from readBytes.
		 */
		public void read(RandomAccessFile ra) throws IOException {
			headerCRC = readInt(ra);
			overallCRC = readInt(ra);
			firmwareStream = readBytes(ra,256);
			firmwareBuild = readInt(ra);
			packageVersion = readBytes(ra,32);
			packageLength = readInt(ra);
			manifestOffset = readInt(ra);
			manifestCount = readInt(ra);
			manifestLength = readInt(ra);
			configurationOffset = readInt(ra);
			configurationLength = readInt(ra);
			configurationCount = readInt(ra);
			filesOffset = readInt(ra);
			filesLength = readInt(ra);
			licenseOffset = readInt(ra);
			licenseLength = readInt(ra);
			licenseCount = readInt(ra);
			timeStamp = readBytes(ra,64);
			description = readBytes(ra,256);
			packageType = readInt(ra);
			reserved = readInts(ra, 448);
		}

	}
	/**
	 * Identification block at the start of each image; its configurationId, oemId and customerId
	 * form the lookup key of the manifest map.
	 */
	public static class FWStamp {
		byte[] hash = new byte[32];
		byte[] signature = new byte[16];
		int oemId;
		int customerId;
		byte[] configurationId = new byte[8];
		byte[] hwConfig = new byte[16];
		byte[] procRev = new byte[32];
		byte[] procClass = new byte[32];
		byte[] fwRevisionOverride = new byte[8];
		byte SATASpeed;
		byte perfThrottling;
		short fwFuse;
		byte non512SectorSupport;
		byte[] configuration = new byte[8];

		String configId;
		/**
		 * Reads 165 bytes in field order. configId is the configurationId text after trim, which
		 * also strips NUL padding, so "27040" followed by three NULs becomes "27040".
		 */
		public void read(RandomAccessFile ra) throws IOException {
			ra.readFully(hash);
			ra.readFully(signature);

			oemId = readInt(ra);
			customerId = readInt(ra);
			ra.readFully(configurationId);
			ra.readFully(hwConfig);
			ra.readFully(procRev);
			ra.readFully(procClass);
			ra.readFully(fwRevisionOverride);

			SATASpeed = ra.readByte();
			perfThrottling = ra.readByte();
			// readShort returns an int, and the cast keeps its low 16 bits.
			fwFuse = (short) readShort(ra);
			non512SectorSupport = ra.readByte();
			ra.readFully(configuration);
			configId = new String(configurationId).trim();
		}
		public String getConfigurationId() {
			return configId;
		}
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(oemId + " ");
			sb.append(customerId + " ");
			sb.append(new String(configurationId) +"\n");
			sb.append("hash="+ new String(hash).trim() + "\n");
			sb.append("signature="+ new String(signature).trim() + "\n");
			sb.append("hwConfig="+ new String(hwConfig).trim() + "\n");
			sb.append("procRev="+ new String(procRev).trim() + "\n");
			sb.append("procClass="+ new String(procClass).trim() + "\n");
			sb.append("fwRevisionOverride="+ new String(fwRevisionOverride).trim() + "\n");
			sb.append("configuration="+ new String(configuration).trim() + "\n");
			for (byte b : signature) {
				sb.append(" " +Byte.toString(b));
			}
			return sb.toString();
		}
	}

	/**
	 * One 1024-byte manifest record (four ints plus fields of 356, 512 and 140 bytes); imageOffset
	 * is relative to the header's filesOffset, and image is filled in only after the whole table
	 * has been read.
	 */
	public static class Manifest {
		int imageCRC;
		int imageOffset;
		int imageSize;
		int imageType;
		byte[] imageName = new byte[356];
		byte[] imageStamp = new byte[512];
		byte[] bodyName = new byte[140];
		String imageNameStr;
		FWImage image = new FWImage();

		public void read(RandomAccessFile ra) throws IOException {
			imageCRC = readInt(ra);
			imageOffset = readInt(ra);
			imageSize = readInt(ra);
			imageType = readInt(ra);
			imageName = readBytes(ra,356);
			imageNameStr = new String(imageName);
			imageStamp = readBytes(ra,512);
			bodyName = readBytes(ra,140);
		}

		/**
		 * For example, "27040", "123", "123456" gives "27040.123.123456"; map keys use the decimal
		 * forms of the stamp's ints, so callers must pass decimal strings.
		 */
		public static String getImageKey(String configId, String oemId,
				String customerId) {
			return configId + "." + oemId + "." + customerId;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("imageCRC: " + Integer.toHexString(imageCRC) + "\n");
			sb.append("imageOffset: " + imageOffset + "\n");
			sb.append("imageSize: " + imageSize + "\n");
			sb.append("imageType: " + imageType + "\n");
			sb.append("imageName: " + new String(imageName) + "\n");
			sb.append("imageStamp: " + new String(imageStamp) + "\n");
			sb.append("bodyName: " + new String(bodyName) + "\n");
			return sb.toString();
		}
	}

	/**
	 * Holds the absolute file position of the image (filesOffset plus the manifest's relative
	 * offset) and the stamp parsed there.
	 */
	public static class FWImage {
		int imageOffset;
		int imageSize;
		FWStamp stamp = new FWStamp();
	}
	
	/**
	 * Opened once on first use and shared by header and manifest parsing; both move its pointer,
	 * so each parse seeks before reading.
	 */
	RandomAccessFile rafile; 

	File fwFile;

	public FirmwareData(String file) throws IOException, FileNotFoundException {
		fwFile = new File(file);
	}
	private RandomAccessFile getFwFile() throws FileNotFoundException {
		if ( rafile == null) {
			rafile = new RandomAccessFile(fwFile,"r");
		}
		return rafile;
	}
	HeaderData _hdr;
	/**
	 * Seeks to 0 even when the header is cached. On any parse failure the cache is cleared so a
	 * later call retries, and the cause is replaced by a generic IOException.
	 */
	private HeaderData getHeader() throws IOException {
		RandomAccessFile ra = getFwFile();
		ra.seek(0);

		if (_hdr != null) {
			return _hdr;
		} else {
			try {
				_hdr = new HeaderData();
				_hdr.read(ra);
				return _hdr;
			} catch (Exception e) {
				_hdr = null;
				throw new IOException("Could not read header");
			}
		}	
	}

	
	HashMap<String, Manifest> _manifests;
	private HashMap<String, Manifest> getManifestInformation() throws IOException {
		HeaderData hdr = getHeader();
		RandomAccessFile ra = getFwFile();
		
		if (_manifests != null) {
			return _manifests;
		} else {
			try {
				_manifests = new HashMap<String, Manifest>();
				ra.seek(hdr.manifestOffset);
				ArrayList<Manifest> list = new ArrayList<Manifest>();
				// A manifestCount of zero or less yields an empty map.
				for (int i = 0; i < hdr.manifestCount; i++) {
					Manifest tmp = new Manifest();
					tmp.read(ra);
					list.add(tmp);
				}
		
				// Stamps are read only after every record, because fillImageInformation seeks into
				// the image area and would lose the position in the manifest table.
				Iterator<Manifest> it = list.iterator();
				while (it.hasNext()) { 
					Manifest tmp = it.next();
					if (tmp != null) {
						fillImageInformation(hdr.filesOffset, ra, tmp);
						// A later manifest with the same key replaces an earlier one.
						_manifests.put(Manifest.getImageKey(
										tmp.image.stamp.getConfigurationId(),
										"" + tmp.image.stamp.oemId,
										"" + tmp.image.stamp.customerId),
								tmp);
					}
				}			
				
				return _manifests;	
				
			} catch (Exception e) {
				// Clearing the cache lets the next call try the whole parse again.
				_manifests = null;
				throw new IOException("Could not read file");
			}
		}		
	}
	
	/**
	 * Returns null when no image matches the key.
	 */
	public Manifest getManifest(String configId, String oemId, String customerId) throws IOException {
		return getManifestInformation().get(Manifest.getImageKey(configId,oemId,customerId));
	}
	
	
	public boolean headerChecksumMatches() {
		try {
			// The CRC covers 1116 bytes starting right after the 4-byte headerCRC field; any
			// exception gives false.
			int hdr_crc = doChecksum(fwFile.getAbsolutePath(),4,1116);
			HeaderData hdr = getHeader();
			if (hdr.headerCRC != hdr_crc) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}

	public boolean packageChecksumMatches() {
		try {
			// Covers everything after the two leading CRC fields: for a 10000-byte file, bytes 8
			// through 9999, which is 9992 bytes.
			int pkg_crc = doChecksum(fwFile.getAbsolutePath(), 8, fwFile.length() - 8);
			HeaderData hdr = getHeader();
			if (hdr.overallCRC != pkg_crc) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * A parse failure reports false, the same as an absent key.
	 */
	public boolean checkConfigExists(String configId, String oemId, String customerId) {
		try {
			Manifest man = getManifestInformation().get(Manifest.getImageKey(configId,oemId,customerId));
			if (man == null) {
				return false;
			} 
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	public boolean verifyChecksumForConfig(String configId, String oemId, String customerId) {
		// crc the image contents at its offset inside the package file
		try {
			Manifest man = getManifestInformation().get(Manifest.getImageKey(configId,oemId,customerId));
			
			if (man == null) {
				return false;
			} else {
				// Uses the absolute offset worked out while reading the stamps, not the manifest's
				// relative imageOffset.
				int vic_crc = doChecksum(fwFile.getAbsolutePath(), man.image.imageOffset, man.imageSize);
				if (man.imageCRC != vic_crc) {
					return false;
				}
			}
			
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Converts the relative offset to an absolute one (filesOffset 4096 plus imageOffset 512 gives
	 * 4608), then parses the stamp there and leaves the shared pointer just past it.
	 */
	private void fillImageInformation(int offset, RandomAccessFile ra, Manifest tmpMe) throws IOException {
		tmpMe.image.imageOffset = offset + tmpMe.imageOffset;
		ra.seek(tmpMe.image.imageOffset);
		tmpMe.image.stamp.read(ra);
		
	}


	private static int readShort(RandomAccessFile ra) throws IOException {
		int number = 0;
		int tmp;
		byte[] bytes = readBytes(ra,2);
		for(int i=0; i<2; i++) {
			tmp = (bytes[i] &0xff) << (8 * i);
			number |= tmp;
		}
		return number;
	}
	/**
	 * Little-endian: bytes 01 02 00 00 give 0x0201, which is 513.
	 */
	private static int readInt(RandomAccessFile ra) throws IOException {
		int number = 0;
		int tmp;
		byte[] bytes = readBytes(ra,4);
		for(int i=0; i<4; i++) {
			tmp = (bytes[i] &0xff) << (8 * i);
			number |= tmp;
		}
		return number;
	}
	
	private static byte[] readBytes(RandomAccessFile ra, int num) throws IOException {
		byte bytes[] = new byte[num];

        int total = 0;
		// keep reading until the requested number of bytes has arrived
		while(total < num) {
			int read = ra.read(bytes, total, num - total);
			// read returns -1 at the end of the file, which would otherwise loop forever.
			if (read < 0) throw new EOFException();
			total += read;
		}			
		return bytes;
	}
	
	private static int[] readInts(RandomAccessFile ra, int num) throws IOException {
		int[] ints = new int[num];
		for(int i=0; i< num; i++) {
			ints[i] = readInt(ra);
		}
		return ints;
	}
	
	
	/**
	 * Copies the matching image to <tmpdir>/<key>.vic and returns that path only if the CRC32 of
	 * the written file equals the manifest's imageCRC. A missing key, a read failure, an early end
	 * of file or a CRC mismatch gives null, and a mismatched file is deleted.
	 */
	public String extractVICFile(String configId, String oemId, String customerId) {
		byte[] buf = new byte[1024];

		HashMap<String, Manifest> tmpMap;
		try {
			tmpMap = getManifestInformation();
		} catch (IOException e) {
			return null;
		}
		String configName = Manifest.getImageKey(configId,oemId, customerId);
		Manifest tmpMe = tmpMap.get(configName);

		if (tmpMe == null) {
			return null;
		}
		long size = tmpMe.imageSize;
		long offset = tmpMe.image.imageOffset;

		String path = System.getProperty("java.io.tmpdir") + File.separatorChar + configName + ".vic";

		RandomAccessFile ra = null;
		FileOutputStream fos = null;
		try {
			// A separate reader keeps the shared rafile position untouched.
			ra = new RandomAccessFile(fwFile.getAbsolutePath(), "r");

			// now, extract the blob to a temp file
			fos = new FileOutputStream(path);
			long leftToRead = size;

			ra.seek(offset);

			while (leftToRead > 0) {
				long sizeToRead = -1;
				// Reads at most one buffer per pass and limits the last pass to the remainder, so
				// an imageSize of 2500 copies 1024, 1024, then 452 bytes.
				if (leftToRead > buf.length) {
					sizeToRead = ra.read(buf);
				} else {
					sizeToRead = ra.read(buf, 0, (int) leftToRead);
				}

				if (sizeToRead != -1) {
					fos.write(buf, 0, (int) sizeToRead);
					leftToRead -= sizeToRead;
				} else {
					ra.close();
					fos.close();
					return null;
				}
			}
		} catch (IOException e) {
			try {
				if (ra != null) {
					ra.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}
		try {
			fos.close();
			ra.close();
		} catch (IOException e) {}
		File f = new File(path);
		
		//now do checksum 
		if (f.exists()) {
			int crc = -1;
			try {
				crc = doChecksum(path,0,f.length());
			} catch (IOException e) {
				return null;
			}
			if (crc == tmpMe.imageCRC) {
				return path;
			} else {
				f.delete();
			}
		}
		return null;
	}

	/**
	 * Skips offset bytes by reading and discarding them, then feeds the next length bytes to
	 * CRC32. If the file ends early or a read fails it returns 0 instead of throwing; opening the
	 * file can still throw.
	 */
	private static int doChecksum(String path, long offset, long length) throws IOException {
		byte[] buf = new byte[1024];
		CRC32 crc = new CRC32();
		
		FileInputStream fis = new FileInputStream(path);
		long leftToRead = offset;

		long sizeToRead = -1;
		long totalRead = 0;

		try {
			while (leftToRead > 0) {
				if (leftToRead > buf.length) {
					sizeToRead = fis.read(buf);
				} else {
					sizeToRead = fis.read(buf, 0, (int) leftToRead);
				}
	
				if (sizeToRead != -1) {
					leftToRead -= sizeToRead;
					totalRead += sizeToRead;
				} else {
					fis.close();
					return 0;
				}
			}
		} catch (IOException e) {
			fis.close();
			return 0;
		}
		leftToRead = length;
		totalRead = 0;
		try {
			while (leftToRead > 0) {
				long size = -1;
				if (leftToRead > buf.length) {
					size = fis.read(buf);
				} else {
					size = fis.read(buf, 0, (int) leftToRead);
				}
	
				if (size != -1) {
					crc.update(buf, 0, (int) size);
					leftToRead -= size;
					totalRead += size;
				} else {
					fis.close();
					return 0;
				}
			}
		} catch (IOException e) {
			fis.close();
			return 0;
		}
		fis.close();
		// The cast keeps the low 32 bits, so CRCs above 0x7FFFFFFF become negative ints and
		// compare equal to the signed values read from the file.
		return (int)crc.getValue();
	}

	public static void main(String[] args) throws IOException {
		FirmwareData fw = new FirmwareData("C:\\Users\\sampleuser\\Desktop\\fw_update\\FW_PPRO_5_0_4_Release.464499.release.0.mfp");
		
		if (fw.checkConfigExists("27040","123","123456")) {
			if (fw.verifyChecksumForConfig("27040","123","123456")) {
				
			}
		}
	}

	
	/**
	 * Parses or reuses the header and returns the 32-byte packageVersion text with its padding
	 * trimmed.
	 */
	public String getFirmwareVersion() throws IOException {
		return new String(getHeader().packageVersion).trim();
		
	}
	

}
