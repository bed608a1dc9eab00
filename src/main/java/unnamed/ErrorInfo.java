package unnamed;

/**
 * Why a server call failed: the server's code and message, or -1 and the network error.
 */
public class ErrorInfo {
    /**
     * Compare with -1 to tell a network failure from a server refusal.
     */
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
