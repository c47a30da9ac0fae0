/*
 * Small working replacement for the transcoding library that the rotate screen calls and that no
 * registry serves: it hands the commands to the machine's ffmpeg program. Only the members that
 * the rotate screen calls.
 */
package com.netcompss.ffmpeg4android;

import android.content.Context;

import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class GeneralUtils {
	private static final String LICENSE_FILE = "license.lic";
	private static final String DEMO_VIDEO_FILE = "in.mp4";

	/** The status of the last run that the log holds, from its ending line's exit code. */
	public static String getReturnCodeFromLog(String logPath) {
		String log = readLog(logPath);
		int at = log.lastIndexOf(LoadJNI.EXIT_CODE_LINE);
		if (at >= 0 && log.substring(at + LoadJNI.EXIT_CODE_LINE.length()).trim().equals("0")) {
			return "Transcoding Status: Finished OK";
		}
		return "Transcoding Status: Failed";
	}

	public static void copyFileToFolder(String filePath, String folderPath) {
		File file = new File(filePath);
		File folder = new File(folderPath);
		folder.mkdirs();
		try {
			Files.copy(file.toPath(), new File(folder, file.getName()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyLicenseFromAssetsToSDIfNeeded(Context context, String folderPath) {
		copyAssetIfNeeded(context, LICENSE_FILE, folderPath);
	}

	public static void copyDemoVideoFromAssetsToSDIfNeeded(Context context, String folderPath) {
		copyAssetIfNeeded(context, DEMO_VIDEO_FILE, folderPath);
	}

	/** This replacement can verify no licence, so it always answers invalid. */
	public static boolean isLicenseValid(Context context, String folderPath) {
		return false;
	}

	static String readLog(String logPath) {
		try {
			return new String(Files.readAllBytes(new File(logPath).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	private static void copyAssetIfNeeded(Context context, String name, String folderPath) {
		File target = new File(folderPath, name);
		if (target.exists()) {
			return;
		}
		try (InputStream in = context.getAssets().open(name)) {
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath());
		} catch (IOException e) {
			// the assets don't hold it
		}
	}
}
