/*
 * Declares a leveled logging contract with five levels (trace, debug, info, warn and error), and
 * each level has a plain and a marker-taking enabled check. The message methods differ only in
 * what they take: a plain message, a format with one or two fixed arguments, a format with
 * varargs, or a message with a Throwable. Each of these comes in a marker form and a form without
 * one. The boolean checks are how a caller asks whether a level is on before it spends work
 * formatting arguments. Implementations decide how a LogMarker affects that answer and where
 * output goes.
 */
package unnamed;

public interface Logger {

    /**
     * Shared constant visible to every implementor and caller through the interface; its use is up
     * to the code that reads it.
     */
    public static final String ROOT_TAG = "ROOT";

    /**
     * The marker form of the trace check lets an implementation answer per marker, apart from
     * isTraceEnabledPlain.
     */
    public boolean isTraceEnabledMarker(LogMarker marker);

    public void traceMarker(LogMarker marker, String msg);

    /**
     * Varargs form: Java builds an Object array for the arguments on each call.
     */
    public void trace(String format, Object ... args);

    public void traceThrowable(String msg, Throwable t);

    /**
     * The fixed two-argument forms, like the OneArg forms, pass arguments without the varargs
     * array.
     */
    public void traceTwoArgs(String format, Object arg1, Object arg2);

    public void traceMarkerArgs(LogMarker marker, String format, Object ... args);

    public boolean isDebugEnabled();

    public void debug(String msg);

    public void debugMarkerTwoArgs(LogMarker marker, String format, Object arg1, Object arg2);

    public void debugMarkerThrowable(LogMarker marker, String msg, Throwable t);

    public void debugOneArg(String format, Object arg);

    public boolean isInfoEnabled();

    public void info(String format, Object ... args);

    public void infoOneArg(String format, Object arg);

    public void infoTwoArgs(String format, Object arg1, Object arg2);

    public void infoThrowable(String msg, Throwable t);

    public void warnThrowable(String msg, Throwable t);

    public boolean isWarnEnabledMarker(LogMarker marker);

    public void warnMarkerOneArg(LogMarker marker, String format, Object arg);

    /**
     * Returns the logger's own name as the implementation defines it.
     */
    public String getName();

    public boolean isWarnEnabled();

    public void errorMarkerOneArg(LogMarker marker, String format, Object arg);

    public void warnOneArg(String format, Object arg);

    public void warn(String msg);

    public void warnMarker(LogMarker marker, String msg);

    public boolean isErrorEnabled();

    public void errorMarkerThrowable(LogMarker marker, String msg, Throwable t);

    public void errorMarkerArgs(LogMarker marker, String format, Object ... args);

    public void errorMarker(LogMarker marker, String msg);

    public boolean isErrorEnabledMarker(LogMarker marker);

    public void debugMarkerOneArg(LogMarker marker, String format, Object arg);

    public void traceMarkerThrowable(LogMarker marker, String msg, Throwable t);

    public void warnMarkerTwoArgs(LogMarker marker, String format, Object arg1, Object arg2);

    public void infoMarkerTwoArgs(LogMarker marker, String format, Object arg1, Object arg2);

    public void error(String msg);

    public void errorThrowable(String msg, Throwable t);

    /**
     * Single-message form for the info level, distinct from the info varargs overload.
     */
    public void infoPlain(String msg);

    public void debugMarker(LogMarker marker, String msg);

    public void infoMarkerArgs(LogMarker marker, String format, Object ... args);

    /**
     * No-marker trace check; the other levels name theirs isDebugEnabled, isInfoEnabled and so on.
     */
    public boolean isTraceEnabledPlain();

    public void debugTwoArgs(String format, Object arg1, Object arg2);

    public void debugMarkerArgs(LogMarker marker, String format, Object ... args);

    public void infoMarkerPlain(LogMarker marker, String msg);

    public void infoMarkerThrowable(LogMarker marker, String msg, Throwable t);

    public void warnTwoArgs(String format, Object arg1, Object arg2);

    /**
     * Single-message form for the trace level.
     */
    public void traceSimple(String msg);

    public void warnMarkerThrowable(LogMarker marker, String msg, Throwable t);

    public void errorArgs(String format, Object ... args);

    public void debugArgs(String format, Object ... args);

    public void errorTwoArgs(String format, Object arg1, Object arg2);

    public void debugThrowable(String msg, Throwable t);

    public void traceMarkerOneArg(LogMarker marker, String format, Object arg);

    public void warnMarkerArgs(LogMarker marker, String format, Object ... args);

    public void traceOneArg(String format, Object arg);

    public boolean isInfoEnabledMarker(LogMarker marker);

    public void warnArgs(String format, Object ... args);

    public void infoMarkerOneArg(LogMarker marker, String format, Object arg);

    public boolean isDebugEnabledMarker(LogMarker marker);

    public void errorOneArg(String format, Object arg);

    public void traceMarkerTwoArgs(LogMarker marker, String format, Object arg1, Object arg2);

    public void errorMarkerTwoArgs(LogMarker marker, String format, Object arg1, Object arg2);
}
