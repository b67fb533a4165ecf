// Stand-in for the app runtime's DoServiceContainer: only its log engine, which writes to standard error.
package core;

public class DoServiceContainer {

	public static class LogEngine {
		public void writeError(String _tag, Exception _e) {
			System.err.println(_tag + ": " + _e);
		}
	}

	private static final LogEngine logEngine = new LogEngine();

	public static LogEngine getLogEngine() {
		return logEngine;
	}
}
