/*
 * Shows the address a confirmation email was sent to, read from the launching intent's "email"
 * extra and coloured inside the message, and attaches click listeners to the continue and re-enter
 * controls. Views are found through a per-activity cache.
 */
package tech.branozo.atto.ui.auth.confirmAccountActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import tech.branozo.atto.R;
import tech.branozo.atto.ViewIds;

public final class ConfirmAccountActivity extends AppCompatActivity {

    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_account);

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the text view keeps its layout text, but the listeners below are still
        // attached.
        if (bundle != null) {
            String email = bundle.getString("email");
            SpannableString styledText = new SpannableString("A confirmation email has been sent to \n " + email + "\n\nPlease click on the confirmation link in the email to activate your account.");
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.nero));
            styledText.setSpan(foregroundColor, 40, email.length() + 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) this.findCachedView(ViewIds.textView3);
            textView.setText(styledText);
        }
        ((Button) this.findCachedView(ViewIds.btnContinue))
                .setOnClickListener(new ContinueClickListener(this));
        ((TextView) this.findCachedView(ViewIds.reEnterTxt))
                .setOnClickListener(new ReEnterClickListener(this));
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            // A null result is stored as well, but the get above treats null as a miss, so such
            // ids are looked up again on each call.
            this.viewCache.put(i, view);
        }
        return view;
    }
}
