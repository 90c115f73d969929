/*
 * Stand-in for the event-logging library's store operation under a renamed class (not part of the
 * app): one unit of work on the store, performed inside its critical section.
 */
package persistence;

public interface PersistenceTask {
    Object perform();
}
