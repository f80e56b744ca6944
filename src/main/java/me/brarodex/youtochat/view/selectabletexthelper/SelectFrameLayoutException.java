/*
 * An unchecked exception with an optional message. Throwing it needs no throws clause.
 */
package me.brarodex.youtochat.view.selectabletexthelper;

public class SelectFrameLayoutException extends RuntimeException {
    private static final long serialVersionUID = 20210317L;

    public SelectFrameLayoutException() {
    }

    public SelectFrameLayoutException(String msg) {
        super(msg);
    }
}
