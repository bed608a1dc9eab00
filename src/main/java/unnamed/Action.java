/*
 * A callback that takes no arguments and returns nothing, run through call.
 */
package unnamed;

public interface Action extends BaseFunction {

    void call();
    
}
