/*
 * Fixed execution modes as constants, each with a numeric code, a concurrency flag and a retired
 * flag; only SERIAL is non-concurrent and only LEGACY is retired.
 */
package unnamed;

public class ExecutionMode {

    public static final ExecutionMode NORMAL =     new ExecutionMode(0, true, false);
    @Deprecated
    public static final ExecutionMode LEGACY =     new ExecutionMode(1, true, true);
    public static final ExecutionMode SERIAL =     new ExecutionMode(2, false, false);
    public static final ExecutionMode BACKGROUND = new ExecutionMode(3, true, false);
    public static final ExecutionMode URGENT =     new ExecutionMode(4, true, false);

    /**
     * Each mode's index matches its code, so VALUES[code] finds that mode.
     */
    public static final ExecutionMode[] VALUES = {NORMAL, LEGACY, SERIAL, BACKGROUND, URGENT};

    protected ExecutionMode(int code, boolean concurrent, boolean retired) {
        this.code = code;
        this.concurrent = concurrent;
        this.retired = retired;
    }

    public final int code;
    public final boolean concurrent;
    public final boolean retired;
}
