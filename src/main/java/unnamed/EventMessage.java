package unnamed;

/**
 * An app event on the EventBus: a type code and optional data. getType and getCode are the same
 * value under the two names the subscribers use.
 */
public class EventMessage<T> {
    public final int code;
    public final T data;

    /**
     * Data stays null. Subscribers must read getData only for codes that are posted with data.
     */
    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public T getData() {
        return data;
    }
}
