/*
 * Stand-in for the social SDK's view indexer under a renamed class (not part of the app): no views are
 * indexed here.
 */
package app.social;

public class Indexer {
}
