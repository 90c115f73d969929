/*
 * Stand-in for the social SDK's model manager under a renamed class (not part of the app): a task
 * spec names a model task, its version and where its rule file comes from.
 */
package app.dispatch2;

public class ModelManager {
    public static class TaskSpec {
        public String name;
        public int version;
        public String ruleUri;
    }
}
