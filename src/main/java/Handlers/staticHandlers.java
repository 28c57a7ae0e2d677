package Handlers;

/**
 * Steps a duration in seconds by the unit letter of a menu item such as "+1s" or "-1d": s, m, h
 * and d stand for 1, 60, 3600 and 86400 seconds, any other unit for one second.
 */
public class staticHandlers {
	
	private static int unit(String unit) {
		// Matching is case-sensitive, so "M" steps one second.
		switch (unit) {
		case "m":
			return 60;
		case "h":
			return 3600;
		case "d":
			return 86400;
		default:
			return 1;
		}
	}
	
	public static int addSecs(String unit, int secs) {
		return secs + unit(unit);
	}
	
	public static int remSecs(String unit, int secs) {
		// Neither method bounds the result: remSecs("d", 0) gives -86400.
		return secs - unit(unit);
	}
}
