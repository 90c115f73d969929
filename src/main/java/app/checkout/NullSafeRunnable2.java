/*
 * Wraps a Runnable and runs it only when it is non-null. The mode is stored, but every case,
 * default included, performs the same null check and call, so the chosen mode does not change
 * behaviour.
 */
package app.checkout;

public final class NullSafeRunnable2
 implements Runnable
{
    public final Runnable runnable;

    /**
     * The runnable is stored unchanged, whatever the mode.
     */
    public NullSafeRunnable2(Runnable runnable1, int mode) {
        this.mode = mode;

        switch (mode) {
        case 0:
        default:
        	this.runnable = runnable1;
        	break;
        case 1:
        	this.runnable = runnable1;
        	break;
        case 2:
        	this.runnable = runnable1;
        	break;
        }
    }

    public final int mode;

    @Override
    public final void run() {
    	switch (mode) {
        case 0:
        	if (runnable != null) {
        	    runnable.run();
        	}
        	break;
        default:
        	 if (runnable != null) {
        		 runnable.run();
        	 }
        	 break;
        case 1:
        	 if (runnable != null) {
        		 runnable.run();
        	 }
        	 break;
        case 2:
        	if (runnable != null) {
        	     runnable.run();
        	}
        }
    }
}
