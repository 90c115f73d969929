/*
 * Stand-in for the social SDK's rule file handler under a renamed class (not part of the app): once
 * a task's rule file is there, the task spec is ready to run with its model and rules.
 */
package rules;

import java.io.File;

import app.dispatch2.Model;
import app.dispatch2.ModelManager;
import download.FileDownloadTask;

public class RuleFileCallback implements FileDownloadTask.Callback {
    public final ModelManager.TaskSpec spec;
    public final Model model;
    public File ruleFile;

    public RuleFileCallback(ModelManager.TaskSpec spec, Model model) {
        this.spec = spec;
        this.model = model;
    }

    @Override
    public void onFileReady(File file) {
        this.ruleFile = file;
    }
}
