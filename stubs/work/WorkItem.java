/*
 * Stand-in for the event-logging library's scheduled work item under a renamed class (not part of
 * the app): only wrapped, never run through the merged callback.
 */
package work;

public class WorkItem {
}
