/*
 * Hosts the calculator screens. A picker fragment fills the container first, and choosing an entry
 * reaches openCalculator, which swaps in the matching calculator fragment with slide animations
 * and shows the info button. The activity is both the picker's listener and each calculator's
 * callback. After recreation, onCreate finds both fragments again by their tags "pick" and
 * "calculator" and re-attaches those links. Back presses go to the open calculator while it
 * reports consumesBack, and otherwise leave the calculator screen. Analytics sessions open in
 * onStart and close in onStop.
 */
package ru.torlenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import ru.torlenia.fragments.PickerFragment;
import ru.torlenia.fragments.PickerListener;
import ru.torlenia.fragments.calculators.CalculatorBase;
import ru.torlenia.fragments.calculators.CalculatorCallback;
import ru.torlenia.fragments.calculators.EighthCalculator;
import ru.torlenia.fragments.calculators.EleventhCalculator;
import ru.torlenia.fragments.calculators.FifteenthCalculator;
import ru.torlenia.fragments.calculators.FifthCalculator;
import ru.torlenia.fragments.calculators.FirstCalculator;
import ru.torlenia.fragments.calculators.FourteenthCalculator;
import ru.torlenia.fragments.calculators.FourthCalculator;
import ru.torlenia.fragments.calculators.NinthCalculator;
import ru.torlenia.fragments.calculators.SecondCalculator;
import ru.torlenia.fragments.calculators.SeventeenthCalculator;
import ru.torlenia.fragments.calculators.SeventhCalculator;
import ru.torlenia.fragments.calculators.SixteenthCalculator;
import ru.torlenia.fragments.calculators.SixthCalculator;
import ru.torlenia.fragments.calculators.TenthCalculator;
import ru.torlenia.fragments.calculators.ThirteenthCalculator;
import ru.torlenia.fragments.calculators.TwelfthCalculator;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CalculatorsActivity extends BaseActivity implements CalculatorCallback, PickerListener {
    private FragmentManager fm;
    /**
     * Holds the most recently opened calculator, or the one found again by tag after recreation,
     * and is null until one exists. onBackPressed reads it to decide whether the calculator
     * handles back itself.
     */
    CalculatorBase calculator;
    private ImageButton infoButton;

    @Override
    public void openCalculator(int id) {
        switch(id) {
            case 0:
                calculator = new FirstCalculator();
                break;
            case 1:
                calculator = new SecondCalculator();
                break;
            case 3:
                calculator = new FourthCalculator();
                break;
            case 4:
                calculator = new FifthCalculator();
                break;
            case 5:
                calculator = new SixthCalculator();
                break;
            case 6:
                calculator = new SeventhCalculator();
                break;
            case 7:
                calculator = new EighthCalculator();
                break;
            case 8:
                calculator = new NinthCalculator();
                break;
            case 9:
                calculator = new TenthCalculator();
                break;
            case 10:
                calculator = new EleventhCalculator();
                break;
            case 11:
                calculator = new TwelfthCalculator();
                break;
            case 12:
                calculator = new ThirteenthCalculator();
                break;
            case 13:
                calculator = new FourteenthCalculator();
                break;
            case 14:
                calculator = new FifteenthCalculator();
                break;
            case 15:
                calculator = new SixteenthCalculator();
                break;
            case 16:
                calculator = new SeventeenthCalculator();
                break;
            default:
                break;
        }

        if(calculator != null) {
            // Lets the window resize when the soft keyboard appears, so the calculator's input
            // fields stay above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            FragmentTransaction fragmentTransaction = fm.a();
            fragmentTransaction.a(R.anim.slide_in_from_left, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            // The tag "calculator" must match the lookup in onCreate, or the callback would not be
            // re-attached after recreation.
            fragmentTransaction.b(R.id.fragment_container, calculator, "calculator");
            fragmentTransaction.a((String) null);
            fragmentTransaction.a();

            // The title is hidden and the info button shown while a calculator is open. The picker
            // branch of onBackPressed reverses both.
            hideTitle();
            showInfoButton();

            calculator.setCallback(this);
        }
    }

    @Override
    public void openImage(String image_name){
        // Starts ShowImageActivity with the image name under the extra key "image_name".
        Intent intent = new Intent();
        intent.putExtra("image_name", image_name);
        intent.setClass(this, ShowImageActivity.class);
        startActivity(intent);
    }

    @Override
    public void returnToPicker() {
        hideKeyboard();
    }

    private void showInfoButton(){
        infoButton.setVisibility(View.VISIBLE);

    }
    private void hideInfoButton(){
        infoButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A calculator with consumesBack set handles back itself through goBack, and no fragment
        // is popped.
        if(calculator != null && calculator.consumesBack){
            calculator.goBack();
        }else{
            // Otherwise the check on the fragment tagged "pick" decides. When it holds, the
            // activity finishes. When it does not, the default back handling runs, and then the
            // title and info button return to their picker-screen state.
            if(fm.a("pick").n()) {
                finish();
            } else {
                super.onBackPressed();
                restoreTitle();
                hideInfoButton();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculators);
        
        currentActivity = this;
        appContext = getApplicationContext();

        fm = e();
        // A null bundle means a fresh start, so a new picker is added under "pick". On recreation
        // the fragments come back from saved state without their listener and callback fields, so
        // they are looked up by tag and re-linked instead of adding a second picker.
        if (savedInstanceState == null) {
            PickerFragment picker = new PickerFragment();
            picker.setListener(this);
            fm.a().a(R.id.fragment_container, picker, "pick").a();
        } else {
            PickerFragment picker = (PickerFragment) fm.a("pick");
            if (picker != null) {
                picker.setListener(this);
            }
            calculator = (CalculatorBase) fm.a("calculator");
            if (calculator != null) {
                calculator.setCallback(this);
            }
        }

        infoButton = (ImageButton) findViewById(R.id.info);
        infoButton.setOnClickListener(new InfoClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The session started here is ended in onStop, so each analytics session spans the time
        // the activity is visible.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
