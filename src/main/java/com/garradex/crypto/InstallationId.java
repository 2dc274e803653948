/*
 * Gives each app installation a stable random identifier: the first call writes a UUID to a file
 * in the app's private files directory, and the value read back is cached in a static field for
 * the life of the process.
 */
package com.garradex.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * <ul>
 * <li>文件名称 : InstallationId.java</li>
 * <li>功能说明 : 当前android客户端的唯一标识</li>
 * </ul>
 */
public class InstallationId {
	/** 唯一标识 */
	private static String cachedId = null;
	
	/**
	 * 获取当前设备的唯一标识
	 * 
	 * @param context 上下文
	 * @return String
	 */
	public synchronized static String getInstallationId(Context context) {
		// The check and file work run under the class lock, so concurrent first calls cannot both
		// write different UUIDs.
		if (cachedId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists())
					writeRandomId(installation);
				cachedId = readIdFile(installation);
			} catch (Exception e) {
				// On failure cachedId stays null, so a later call retries from the file.
				throw new RuntimeException(e);
			}
		}
		return cachedId;
	}

	private static String readIdFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		// The UUID text is ASCII, so decoding with the default charset returns the 36-character
		// string that was written.
		return new String(bytes);
	}

	private static void writeRandomId(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String randomId = UUID.randomUUID().toString();
		out.write(randomId.getBytes());
		out.close();
	}
}
