/*
 * Wraps a Runnable and runs it from run(): mode 1 calls it inside a catch that swallows any
 * Exception, including the NullPointerException from a null runnable, while every other mode just
 * skips a null runnable.
 */
package app.checkout;

public final class GuardedRunnable
implements Runnable
{
 public final Runnable runnable;
 
 public GuardedRunnable(Runnable runnale1, int mode) {
   this.mode = mode;
   switch (mode) {

   case 3:
   case 2:
   case 0:
   default:
       this.runnable = runnale1;
       break;
   case 1:
       this.runnable = runnale1;
       break;
   }
 }

 public final int mode;

 @Override
 public final void run() {
     switch (mode) {

     case 3:
     case 2:
     case 0:
     default:
         if (runnable != null) {
             runnable.run();
         }
         break;
     case 1:
    	  try { runnable.run(); } catch (Exception e) { }
         break;
     }
 }
}
