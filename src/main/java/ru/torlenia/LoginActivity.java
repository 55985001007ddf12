/*
 * Signs a user in. The email and password fields are sent as a JSON request to the "user/session"
 * endpoint through ApiClient, with a loading dialog shown first. The response goes to
 * LoginSuccessListener or LoginErrorListener, and both receive this activity. The same click
 * handler also opens the password recovery dialog and handles the on-screen back button.
 */
package ru.torlenia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.data.SessionManager;
import ru.torlenia.fragments.RecoverPasswordDialog;
import ru.torlenia.ui.LoadingDialog;
import ru.torlenia.utils.ApiClient;
import androidx.fragment.app.FragmentActivity;

public class LoginActivity extends FragmentActivity implements View.OnClickListener {
    EditText emailField;
    private EditText passwordField;
    LoadingDialog loadingDialog;
    private com.a.b.s requestQueue;
    private InputMethodManager inputMethodManager;
    SessionManager session;


    public void login() throws JSONException {
        loadingDialog.show("Авторизация...", false);

        // The request body has the shape {"user": {"email": ..., "password": ...}}. Field text is
        // sent exactly as typed, empty strings included.
        JSONObject body = new JSONObject();
        JSONObject user = new JSONObject();

        user.put("email", emailField.getText().toString());
        user.put("password", passwordField.getText().toString());

        body.put("user", user);

        ApiClient.request(requestQueue, "user/session", body, new LoginSuccessListener(this), new LoginErrorListener(this));
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if(getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide in the direction opposite to the one InitActivity uses to open this
        // screen.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnLogin:
                try {
                    login();
                } catch (JSONException e) {
                    // A JSON error is only printed, and the request is not sent.
                    e.printStackTrace();
                }
                break;
            case R.id.btnRecover:
                RecoverPasswordDialog dialog = new RecoverPasswordDialog();
                // The recovery dialog gets the tag "rdf".
                dialog.a(e(), "rdf");
                break;
            case R.id.back:
                // The keyboard is hidden before leaving, so it does not stay open over the
                // previous screen.
                hideKeyboard();
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Drawable bg = getResources().getDrawable( R.drawable.bg_menu_book_gs);
        this.getWindow().setBackgroundDrawable(bg);

        // and now UI
        emailField = (EditText) findViewById(R.id.etEmail);
        passwordField = (EditText) findViewById(R.id.etPassword);

        session = SessionManager.getInstance(getApplicationContext());
        // The queue and dialog are created once here and reused by every login() call.
        requestQueue = com.a.b.a.q.a(this);
        loadingDialog = new LoadingDialog(this);

        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        Button btnRecover = (Button) findViewById(R.id.btnRecover);

        btnLogin.setOnClickListener(this);
        btnRecover.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

}
