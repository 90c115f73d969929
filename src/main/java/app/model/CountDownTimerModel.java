/*
 * Holds four plain values for a countdown timer: an expiry date string, a colour string, a
 * category id and a hide flag. It has no Realm backing; both constructors only fill fields, and
 * toString prints each value in quotes except the flag.
 */
package app.model;

public class CountDownTimerModel {
    public String timerExpireDate;
    public String numberColor;
    public String categoryId;
    /**
     * Boxed, so it is null when never set; callers that unbox it must check for null first.
     */
    public Boolean hideTimerWhenFinished;

    public CountDownTimerModel() {
    }

    public CountDownTimerModel(
            String timerExpireDate,
            String numberColor,
            String categoryId,
            Boolean hideTimerWhenFinished) {
        this.timerExpireDate = timerExpireDate;
        this.numberColor = numberColor;
        this.categoryId = categoryId;
        this.hideTimerWhenFinished = hideTimerWhenFinished;
    }

    @Override
    public String toString() {
        return "CountDownTimerModel{" +
                "timerExpireDate='" + timerExpireDate + '\'' +
                ", numberColor='" + numberColor + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", hideTimerWhenFinished=" + hideTimerWhenFinished +
                '}';
    }
}
