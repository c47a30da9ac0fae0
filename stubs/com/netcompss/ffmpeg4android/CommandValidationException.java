/*
 * Small working replacement for the transcoding library that the rotate screen calls and that no
 * registry serves: it hands the commands to the machine's ffmpeg program. Only the members that
 * the rotate screen calls.
 */
package com.netcompss.ffmpeg4android;

/** Thrown by LoadJNI.run for a command that is not an ffmpeg command with an input and an output. */
public class CommandValidationException extends Exception {
	public CommandValidationException(String message) {
		super(message);
	}
}
