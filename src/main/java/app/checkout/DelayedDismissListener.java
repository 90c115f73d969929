/*
 * Dismisses the dialog held by an AlertDialogBuilder host and then schedules a stored task to run
 * 500 ms later. The mode, fixed at construction, picks the handler that posts the task and the
 * wrapper, with its int argument, that surrounds it. There are three kinds of handler: a new
 * Handler bound to the clicking thread, a Handler on the main looper, or the host activity's own
 * handler from getHandler(). Every branch dismisses before posting, so the task always runs after
 * the dialog has closed.
 */
package app.checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Dismisses the dialog and runs the task after a short delay, in a way chosen by mode.
 */
public final class DelayedDismissListener implements android.view.View.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 16 have their own case, and any other value,
     * negatives included, takes the default branch.
     */
    public final int mode;
    public final AlertDialogBuilder host;
    public final Runnable task;

    /**
     * The switch has only a default branch, so every mode stores host and task the same way.
     */
    public DelayedDismissListener(AlertDialogBuilder host, Runnable task, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.host = host;
                this.task = task;
                break;
        }
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                // host.dialog and its dialog must be set before the click, or dismissal
                // throws and nothing is posted.
                host.dialog.dialog.dismiss();
                // new Handler() binds to the looper of the calling thread; click callbacks arrive
                // on the UI thread, so the task is posted there after 500 milliseconds.
                new Handler().postDelayed(new GuardedRunnable(task, 0), 500L);
                break;
            }
            case 1: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new NullSafeRunnable2(task, 1), 500L);
                break;
            }
            case 2: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                // Uses the main looper explicitly, so the wrapped task runs on the main thread
                // whatever thread the click came from; NullSafeRunnable runs the task only when it
                // is non-null.
                new Handler(Looper.getMainLooper()).postDelayed(new NullSafeRunnable(task, 0), 500L);
                break;
            }
            case 3: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                // Mode 3 is the only branch that also passes the host to the posted wrapper.
                new Handler(Looper.getMainLooper()).postDelayed(new NotificationPermissionRunnable(host, task), 500L);
                break;
            }
            case 4: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new NullSafeRunnable2(task, 0), 500L);
                break;
            }
            case 5: {
                final AlertDialogBuilder host = this.host;
                final Runnable onAccept = this.task;
                host.dialog.dialog.dismiss();
                // Mode 5 schedules nothing when the task is null, and the dialog has already been
                // dismissed at that point.
                if (onAccept != null) {
                    try {
                        ((BelritoBaseActivity)host.context).getHandler().postDelayed(new RunnableWrapper(onAccept, 0), 500L);
                    }
                    catch (Exception e) {
                        ((Activity)host.context).runOnUiThread(onAccept);
                    }
                }
                break;
            }
            case 6: {
                final AlertDialogBuilder host = this.host;
                final Runnable onAccept = this.task;
                host.dialog.dialog.dismiss();
                if (onAccept != null) {
                    try {
                        ((BelritoBaseActivity)host.context).getHandler().postDelayed(new GuardedRunnable(onAccept, 1), 500L);
                    }
                    catch (Exception e) {}
                    break;
                }
                break;
            }
            case 7: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new GuardedRunnable(task, 3), 500L);
                break;
            }
            case 8: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                // NullSafeRunnable in mode 1 behaves like mode 0: a null check, then a direct run.
                new Handler().postDelayed(new NullSafeRunnable(task, 1), 500L);
                break;
            }
            case 9: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new NullSafeRunnable2(task, 2), 500L);
                break;
            }
            case 10: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new GuardedRunnable(task, 2), 500L);
                break;
            }
            case 11: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                // Modes 11, 15 and the default post the task unwrapped to the activity handler,
                // with no null check; host.context must be a BelritoBaseActivity.
                host.dialog.dialog.dismiss();
                ((BelritoBaseActivity)host.context).getHandler().postDelayed(task, 500L);
                break;
            }
            case 12: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new NullSafeRunnable(task, 2), 500L);
                break;
            }
            case 13: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new NullSafeRunnable2(task, 3), 500L);
                break;
            }
            case 14: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                // Mode 14 gives RunnableWrapper the argument 1, while mode 5 passes 0 and posts
                // through the activity handler instead.
                new Handler().postDelayed(new RunnableWrapper(task, 1), 500L);
                break;
            }
            case 15: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                ((BelritoBaseActivity)host.context).getHandler().postDelayed(task, 500L);
                break;
            }
            case 16: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                new Handler().postDelayed(new GuardedRunnable(task, 4), 500L);
                break;
            }
            // Catches every mode outside 0 to 16 and behaves like mode 11.
            default: {
                final AlertDialogBuilder host = this.host;
                final Runnable task = this.task;
                host.dialog.dialog.dismiss();
                ((BelritoBaseActivity)host.context).getHandler().postDelayed(task, 500L);
                break;
            }
        }
    }
}
