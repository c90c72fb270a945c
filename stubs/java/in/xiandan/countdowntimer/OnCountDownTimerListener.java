/*
 * Stand-in for CountDownTimerSupport's listener (see CountDownTimerSupport).
 */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
