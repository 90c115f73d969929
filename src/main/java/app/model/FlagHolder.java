/*
 * Mutable boolean box that starts false, so one flag can be shared.
 */
package app.model;

public class FlagHolder {
    public boolean flag = false;
}
