// Stand-in for the Facebook SDK's login screen, written for this app: no account is asked for;
// "Continuar" signs in with a freshly made token and "Cancelar" gives up.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Started for result by LoginManager with REQUEST_CODE. It always finishes with a data Intent;
 * on RESULT_OK that Intent carries the token in EXTRA_ACCESS_TOKEN.
 */
public class FacebookActivity extends Activity {

    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.ACCESS_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving with Back is a cancel, still with a data Intent.
        setResult(RESULT_CANCELED, new Intent());

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Entrar com Facebook (stand-in)");
        layout.addView(title);

        Button proceed = new Button(this);
        proceed.setText("Continuar");
        proceed.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(proceed);

        Button cancel = new Button(this);
        cancel.setText("Cancelar");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });
        layout.addView(cancel);

        setContentView(layout);
    }
}
