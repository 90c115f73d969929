/*
 * Stand-in for the skeleton-screen library's screen under a renamed class (not part of the app): what
 * ListSkeleton.Builder.build() gives while a list loads.
 */
package skeleton;

public interface LoadingSkeleton {
}
