// Stand-in for the Unity engine, which is not rebuilt here: a message for the game's scripts is printed as one
// line and kept in the order it came, where a test can read it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** Each message as "gameObject.method: message". */
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "." + method + ": " + message;
		messages.add(line);
		System.out.println("Unity <- " + line);
	}
}
