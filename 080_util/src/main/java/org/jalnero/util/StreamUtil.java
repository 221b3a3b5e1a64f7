/*
 * Reads whole streams into a String or byte array and compares two streams chunk by chunk. Each
 * method closes the streams it was given on success. Failures are reported as null or false rather
 * than thrown; the one exception is a null argument to the comparison, which throws.
 */
package org.jalnero.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class StreamUtil {
	/**
	 * Decodes the stream as UTF-8 in 512-char chunks until read returns -1. Any exception,
	 * including a decoding setup failure, closes the stream and returns null.
	 */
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
			try {
				stream.close();
			} catch (IOException ioe) {
			}
			return null;
		}
		return buffer.toString();
	}

	/**
	 * Copies the stream in 512-byte chunks until end of stream. On IOException it prints the trace
	 * and returns null, and the stream is not closed on that path.
	 */
	public static byte[] readByteContent(InputStream stream) {
		try {
			ByteArrayOutputStream contents = new ByteArrayOutputStream();
			byte[] chunk = new byte[512];
			int n;
			while ((n = stream.read(chunk)) != -1) {
				contents.write(chunk, 0, n);
			}
			stream.close();
			return contents.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Keeps reading until the buffer is full or the stream ends, returning the byte count, or -1
	 * if nothing was read. For a 700-byte stream, successive calls return 512, then 188, then -1.
	 */
	private static int readFully(InputStream s, byte[] buf) throws IOException {
		int total = 0;
		while (total < buf.length) {
			int r = s.read(buf, total, buf.length - total);
			if (r == -1) {
				break;
			}
			total += r;
		}
		return total == 0 ? -1 : total;
	}

	public static boolean isContentIdentical(InputStream s1, InputStream s2) {
		if (s1 == null || s2 == null) {
			throw new IllegalArgumentException("InputStream must not be null.");
		}
		
		try {
			byte[] buffer1 = new byte[512];
			byte[] buffer2 = new byte[512];
			int read1 = readFully(s1, buffer1);
			int read2 = readFully(s2, buffer2);
			boolean identical = true;
			// Arrays.equals compares the whole 512-byte buffers. After a short read, the tail past
			// the count still holds the previous chunk, which already matched in both buffers. Two
			// 700-byte streams compare 512 bytes, then 188, then both return -1.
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
				read1 = readFully(s1, buffer1);
				read2 = readFully(s2, buffer2);
			}
			s1.close();
			s2.close();
			// Equal content also requires both streams to end at the same point. For example, 512
			// bytes read from one against 188 from the other gives false.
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
