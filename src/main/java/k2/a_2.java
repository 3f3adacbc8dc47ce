package k2;

import callbacks.ActivityTask;

/**
 * A function of no arguments; it is the same action type as ActivityTask.
 */
public interface a_2 extends ActivityTask {
    Object a();

    @Override
    default Object call() {
        return a();
    }
}
