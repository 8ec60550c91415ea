// Stand-in for the host SDK logger: writes to standard error.
package kd.bos.logging;

public class Log {
    public void info(String message) {
        System.err.println(message);
    }

    public void error(String message, Throwable ex) {
        System.err.println(message + " " + ex);
    }
}
