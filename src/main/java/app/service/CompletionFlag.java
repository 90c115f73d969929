package app.service;

/**
 * Set once a service call has finished, so the last of several parallel calls can tell.
 */
public class CompletionFlag {
    public boolean done;
}
