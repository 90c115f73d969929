package app.service;

import app.checkout.BooleanCallback;
import app.holders.CategoryIdHolder;

/**
 * Main-thread end of one handle-service call on the product page: once the last of them is in,
 * the handle services count as done, and the page callback fires if the id service is done too.
 */
public class ServiceCompletionRunnable implements Runnable {
    public final CategoryIdHolder serviceCallCount;
    public final CompletionFlag handleServiceComplete;
    public final CompletionFlag idServiceComplete;
    public final BooleanCallback pageServicesOnComplete;

    public ServiceCompletionRunnable(CategoryIdHolder serviceCallCount, CompletionFlag handleServiceComplete,
            CompletionFlag idServiceComplete, BooleanCallback pageServicesOnComplete) {
        this.serviceCallCount = serviceCallCount;
        this.handleServiceComplete = handleServiceComplete;
        this.idServiceComplete = idServiceComplete;
        this.pageServicesOnComplete = pageServicesOnComplete;
    }

    @Override
    public void run() {
        int remaining = (Integer) serviceCallCount.value - 1;
        serviceCallCount.value = remaining;
        if (remaining <= 0) {
            handleServiceComplete.done = true;
            if (idServiceComplete.done) {
                pageServicesOnComplete.onResult2(true);
            }
        }
    }
}
