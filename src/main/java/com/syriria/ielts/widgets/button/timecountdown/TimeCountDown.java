/*
 * Drives a button from a CountDownTimer: on each tick it disables the button and shows the whole
 * seconds left, and on finish it re-enables it with the resend text.
 */
package com.syriria.ielts.widgets.button.timecountdown;

import android.os.CountDownTimer;
import android.widget.Button;

import com.syriria.ielts.R;

public class TimeCountDown extends CountDownTimer {

    Button btn;


    public TimeCountDown(Button btn,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        this.btn = btn;
    }

    @Override
    public void onFinish() {
        //当倒计时结束时。回调此方法
        btn.setBackgroundResource(R.drawable.selector_btn_bg_blue);
        btn.setText("再次发送");
        btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 倒计时过程中调用此方法。参数millisUntilFinished 以毫秒为单位，倒计时还剩余的时间。
        btn.setBackgroundResource(R.drawable.selector_btn_bg_blue);
        btn.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows 59.
        btn.setText(millisUntilFinished / 1000+"秒后再次发送");
    }
}
