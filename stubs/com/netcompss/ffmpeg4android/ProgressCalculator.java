/*
 * Small working replacement for the transcoding library that the rotate screen calls and that no
 * registry serves: it hands the commands to the machine's ffmpeg program. Only the members that
 * the rotate screen calls.
 */
package com.netcompss.ffmpeg4android;

import com.netcompss.loader.LoadJNI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads how far ffmpeg has come from its log. */
public class ProgressCalculator {
	private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(\\.\\d+)?)");
	private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(\\.\\d+)?)");

	private final String logPath;
	private double durationSeconds;

	public ProgressCalculator(String logPath) {
		this.logPath = logPath;
	}

	/**
	 * The percentage done: 100 once the log holds its ending line, else the latest time= against
	 * the Duration (at most 99), and 0 while neither can be read.
	 */
	public int calcProgress() {
		String log = GeneralUtils.readLog(logPath);
		if (log.contains(LoadJNI.EXIT_CODE_LINE)) {
			return 100;
		}
		if (durationSeconds == 0) {
			Matcher duration = DURATION.matcher(log);
			if (duration.find()) {
				durationSeconds = seconds(duration);
			}
		}
		double time = 0;
		Matcher times = TIME.matcher(log);
		while (times.find()) {
			time = seconds(times);
		}
		if (durationSeconds <= 0) {
			return 0;
		}
		return (int) Math.min(99, time * 100 / durationSeconds);
	}

	/** Forgets the duration kept from the last run. */
	public void initCalcParamsForNextInter() {
		durationSeconds = 0;
	}

	private static double seconds(Matcher m) {
		return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
				+ Double.parseDouble(m.group(3));
	}
}
