/*
 * Small working replacement for the transcoding library that the rotate screen calls and that no
 * registry serves: it hands the commands to the machine's ffmpeg program. Only the members that
 * the rotate screen calls.
 */
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.CommandValidationException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {
	/** The line that ends vk.log once the command has ended, followed by its exit code. */
	public static final String EXIT_CODE_LINE = "ffmpeg exit code: ";

	private volatile Process process;

	/**
	 * Runs the command with no standard input, writes its output to workFolder + "vk.log" and
	 * waits for it to end.
	 */
	public void run(String[] command, String workFolder, Context context)
			throws CommandValidationException {
		validate(command);
		File log = new File(workFolder + "vk.log");
		int exitCode = -1;
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(log).start();
			process.getOutputStream().close();
			exitCode = process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			process.destroy();
		}
		try (FileWriter writer = new FileWriter(log, true)) {
			writer.write("\n" + EXIT_CODE_LINE + exitCode + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Ends the command that is running, if any. */
	public void fExit(Context context) {
		Process running = process;
		if (running != null) {
			running.destroy();
		}
	}

	private static void validate(String[] command) throws CommandValidationException {
		if (command.length == 0 || !command[0].equals("ffmpeg")) {
			throw new CommandValidationException("not an ffmpeg command");
		}
		for (int i = 1; i < command.length - 1; i++) {
			if (command[i].equals("-i")) {
				if (!new File(command[i + 1]).exists()) {
					throw new CommandValidationException("no input file: " + command[i + 1]);
				}
				if (i + 2 >= command.length || command[command.length - 1].startsWith("-")) {
					throw new CommandValidationException("no output file");
				}
				return;
			}
		}
		throw new CommandValidationException("no -i input");
	}
}
