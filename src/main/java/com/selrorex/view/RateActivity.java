/*
 * Two-button rating prompt opened through ViewRouter: each button stores its answer in the
 * app-wide ApplicationUseCase, which notifies its observers at once, and then closes the prompt.
 */
package com.selrorex.view;

import android.app.Activity;
import android.os.Bundle;

import com.selrorex.App;
import com.selrorex.R;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Rate;

/**
 * Asks for a rating in a dialog, so the screen below stays started.
 */
public final class RateActivity extends Activity implements IRateView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        IApplicationUseCase applicationUseCase = ((App) getApplication()).applicationUseCase;
        findViewById(R.id.rate).setOnClickListener(v -> {
            applicationUseCase.setRate(Rate.YES);
            // Leaving with the back button calls neither handler, so the rate stays as it was.
            finish();
        });
        findViewById(R.id.no).setOnClickListener(v -> {
            applicationUseCase.setRate(Rate.NO);
            finish();
        });
    }
}
