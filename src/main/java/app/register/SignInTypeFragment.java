/*
 * Start screen offering three ways in: social network, login and registration. Each button goes
 * through onClick, which maps the button id to a type code and hands it to the hosting activity.
 * The host must implement OnSignInTypeSelectListener, and onAttach enforces this.
 */
package app.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.torlenia.R;

public class SignInTypeFragment extends Fragment implements View.OnClickListener {

    private OnSignInTypeSelectListener listener;

    public interface OnSignInTypeSelectListener {
        void onSignInTypeSelected(int type);
    }

    public SignInTypeFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast fails for a host that does not implement the listener; the rethrown
            // exception adds that requirement to the message.
            listener = (OnSignInTypeSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + "must implement OnSignInTypeSelectListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Codes are login 1, registration 0 and social network 2. The value -1 marks a view id not
        // in the switch, and such clicks are ignored rather than forwarded.
        int type = -1;
        switch (v.getId()) {
            case R.id.b_to_login:
                type = 1;
                break;
            case R.id.b_to_reg:
                type = 0;
                break;
            case R.id.b_to_sn:
                type = 2;
                break;
        }
        if (type != -1) {
            listener.onSignInTypeSelected(type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View v = inflater.inflate(R.layout.fragment_init, container, false);

        Button bToSn = v.findViewById(R.id.b_to_sn);
        Button bToLogin = v.findViewById(R.id.b_to_login);
        Button bToReg = v.findViewById(R.id.b_to_reg);

        // All three buttons share this fragment as their listener, so onClick tells them apart by
        // view id.
        bToSn.setOnClickListener(this);
        bToLogin.setOnClickListener(this);
        bToReg.setOnClickListener(this);

        return v;
    }

}
