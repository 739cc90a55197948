package com.raltetor.internal.regassist.generator.rtlgen.utils;

import com.raltetor.svassist.common.util.EcLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * This class is a wrapper, which provides a simple and generic interface to handle all native output streams for write operations.
 * 
 */

public class RaRtlFile {

	private OutputStream out;
	
	private static final String[] stringTable;

	// Decodes the string table from its encoded chunks
	static {
		String[] table = new String[6];
		int index = 0;
		String data = "";
		int dataLength = ""
				.length();
		char chunkLength = '"';
		int pos = -1;
		if (dataLength == 0) { java.util.Arrays.fill(table, ""); stringTable = table; } else
		outer:
		while (true) {
			int key = 46;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String decoded = decodeString(key, toKeyChars(chunk));
				switch (stage) {
				case 0:
					table[index++] = decoded;
					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						break;
					}
					stringTable = table;
					break outer;
				default:
					table[index++] = decoded;
					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						continue outer;
					}
					data = "";
					dataLength = ""
							.length();
					chunkLength = '\u0012';
					pos = -1;
					break;
				}
				key = 3;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
	
	private static char[] toKeyChars(String s) 
	{
		char[] carr = s.toCharArray();
		if (carr.length < 2) {
			carr[0] ^= 0x67;
		}
		return carr;
	}

	private static String decodeString(int key, char[] carr) 
	{
		for (int i = 0, cl = carr.length; i < cl; i++) {
			char current = carr[i];
			int m = i % 7;
			int l = key^
					(m < 5 ?
					    (m < 1 ?
							125
						: (m < 2 ?
							56
						: (m < 3 ?
							87
						: (m < 4 ?
							117
						: 61
					))))
				    : (m < 6 ?
							77
			: 103));
			carr[i] = (char)(current ^ l);
		}
		return new String(carr).intern();
	}	
	
	/**
	 * Constructor for RaRtlFile
	 * @param filePath
	 * Full path including file name where the java object will be written
	 */
	
	public RaRtlFile(String filePath) 
	{
		createFileForWriting (filePath);
	}
	

	RaRtlFile()
	{
		createFileForWriting (null);
	}
	

	
	public final void createFileForWriting(String filePath) 
	{		
		try {
			if (filePath == null) {
				out = System.out;
			} else {
				File file = new File(filePath);
				
				if (!file.exists() && null != file.getParent() ) {
					File directory = new File(file.getParent());
					try {
						directory.mkdirs();
					} catch (Exception ee) {
				        EcLog.error(new StringBuilder(stringTable[2]).append(directory.getName()).append(stringTable[3]).toString());
					}
					try {
						if (!directory.canWrite()) {
					        EcLog.error(new StringBuilder(stringTable[5]).append(directory.getName()).append(stringTable[4]).toString());
						}
					} catch (Exception ee) {
						throw ee;
					}					
				}				
				out = new FileOutputStream(filePath);
			}
		} catch (Exception ex) 
		{
	        EcLog.error(new StringBuilder(stringTable[1]).append(ex).toString());
		}
	}
	
	/**
	 * Checks if open of the file was successful and file is available for Read/Write
	 * @return
	 * true if open of file was successful and false if not
	 */
	public boolean isValid() 
	{
		if (out != null) {
			return true;
		}
		else
			return false;
	}
		
	/** 
	 * Writes the string text to output file
	 * @param text
	 */
	public void write(String text) 
	{
		try {
			if ( out != null ) {
				out.write(text.getBytes());
				out.flush();
			}
		} catch (Exception ex) {
	        EcLog.error(new StringBuilder(stringTable[0]).append(ex).toString());
		}		
	}
	 
	/** 
	 * Closes the file
	 * 
	 */
	public void close() {
		try {
			if ( out != null && out != System.out) out.close();
		} catch (Exception ex) {
	        EcLog.error(new StringBuilder(stringTable[0]).append(ex).toString());
		}
	}

	@Override
	public void finalize()
	{
		close();
	}
}
