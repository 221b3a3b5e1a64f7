package org.jalnero.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class StreamUtil {
	public static String readContent(InputStream stream) {
		StringBuffer buffer = new StringBuffer(512);
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			char[] readBuffer = new char[512];
			int n = br.read(readBuffer);
			while (n > 0) {
				buffer.append(readBuffer, 0, n);
				n = br.read(readBuffer);
			}
			br.close();
			stream.close();
		} catch (Exception e) {
			return null;
		}
		return buffer.toString();
	}

	public static byte[] readByteContent(InputStream stream) {
		try {
			byte[] contents = new byte[stream.available()];
			stream.read(contents, 0, contents.length);
			stream.close();
			return contents;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static boolean isContentIdentical(InputStream s1, InputStream s2) {
		if (s1 == null || s2 == null) {
			throw new IllegalArgumentException("InputStream must not be null.");
		}
		
		try {
			byte[] buffer1 = new byte[512];
			byte[] buffer2 = new byte[512];
			int read1 = s1.read(buffer1);
			int read2 = s2.read(buffer2);
			boolean identical = true;
			while (read1 == read2 && read1 > 0 && identical) {
				// identical are true
				// equals      are true -> identical is still true
				// identical are true
				// equals      are false -> identical should become false
				// identical are false
				// equals      are true -> identical is still false
				// identical are false
				// equals      are false -> identical is still false
				identical = identical && Arrays.equals(buffer1, buffer2);
				read1 = s1.read(buffer1);
				read2 = s2.read(buffer2);
			}
			s1.close();
			s2.close();
			if (identical && read1 == read2) {
				return true;
			}
			return false;
			
		} catch(IOException e) {
			try {
				s1.close();
				s2.close();
			} catch(IOException ioe) {
				
			}
			return false;
		}
	}
	
}
