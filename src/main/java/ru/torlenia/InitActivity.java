/*
 * Entry screen for signed-out users that offers registration or login. It forwards straight to
 * MainActivity when the stored session reports the user as logged in.
 */
package ru.torlenia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ru.torlenia.data.SessionManager;

public class InitActivity extends Activity implements View.OnClickListener {    

    @Override
    public void onClick(View v) {

        Intent toActivity = null;

        // Each button id picks its target activity, and the new screen slides in with the forward
        // animation pair.
        switch(v.getId()) {
            case R.id.b_to_reg:
                toActivity = new Intent(this, RegisterActivity.class);
                break;
            case R.id.b_to_login:
                toActivity = new Intent(this, LoginActivity.class);
                break;
        }
        
        startActivity(toActivity);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Back on this screen ends the whole process with status 0, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        Drawable bg = getResources().getDrawable( R.drawable.bg_menu_book_gs);
        this.getWindow().setBackgroundDrawable( bg );

        Button btnLogin = (Button) findViewById(R.id.b_to_login);
        Button btnReg = (Button) findViewById(R.id.b_to_reg);

        btnLogin.setOnClickListener(this);
        btnReg.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The check runs in onStart rather than onCreate, so it repeats each time this screen
        // becomes visible again, for instance after coming back from login. finish() keeps this
        // screen off the back stack once it has redirected.
        SessionManager manager = SessionManager.getInstance(getApplicationContext());
        manager.refresh();

        if(manager.isLoggedIn()) {
            Intent mainScreen = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainScreen);
            finish();
        }
    }
}
