package app.callback;

/**
 * The button of the "trial ended" message: the dialog closes and the start chain stays stopped (the app goes no
 * further while the trial is over).
 */
public final class TrialEndedAction implements Runnable {
    public static final TrialEndedAction INSTANCE = new TrialEndedAction();

    private TrialEndedAction() {
    }

    @Override
    public void run() {
    }
}
