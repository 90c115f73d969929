/*
 * Stand-in for the social SDK's downloadable model asset under a renamed class (not part of the
 * app): only handed from the loader to its slave.
 */
package app.download;

public class Asset {
}
