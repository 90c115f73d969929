/*
 * Watches touches on a horizontal RecyclerView. Once a drag moves more than 10 px sideways from
 * where it started, it asks the parent not to intercept the gesture; smaller moves and lifting the
 * finger let the parent intercept again. It never claims the gesture itself.
 */
package app.checkout;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.util.ProductActions;

/**
 * Keeps the parent from intercepting horizontal drags inside the list.
 */
public class SwipeInterceptListener implements RecyclerView.OnItemTouchListener {
    /**
     * Holds the x coordinate of the last ACTION_DOWN, truncated to int; despite its name it is not
     * a pointer id.
     */
    public int pointerId = 0;

    // The actions are not used by this listener.
    public SwipeInterceptListener(ProductActions actions) {
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch(e.getAction()){
            // Example: a press at x=100.7 stores 100.
            case MotionEvent.ACTION_DOWN:
                this.pointerId = (int) e.getX();
                e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with 100 stored, a move to x=112 gives 12 > 10 and enters this branch,
                // while a move to x=105 falls to the release below.
                if(e.getX() - this.pointerId > 10.0F || e.getX() - this.pointerId < -10.0F){
                    boolean movingLeft = e.getX() < this.pointerId;
                    // The test checks for a leftward drag with the last item fully visible, or a
                    // rightward drag with the first item fully visible. Both outcomes make the
                    // same call and return false. It needs a LinearLayoutManager and an adapter.
                    if ((movingLeft
                            && ((LinearLayoutManager) rv.getLayoutManager()).findLastCompletelyVisibleItemPosition()
                            == rv.getAdapter().getItemCount() - 1)
                    || (!movingLeft
                    && ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)){
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                // falls through
            case MotionEvent.ACTION_UP:
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always returning false means onTouchEvent is never called for this listener, so the list
        // keeps handling its own scrolling.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
