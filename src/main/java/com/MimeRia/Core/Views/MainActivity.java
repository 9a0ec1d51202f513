/*
 * Runs the calculator screen. In onCreate it picks the theme, full screen mode and a layout for
 * the current orientation. In onStart it restores the angle mode, the constant buttons and every
 * display from Settings and Core. Each button handler passes the press to Core, which holds the
 * number Z, the formula and the memory, and then redraws the affected text views from Core's
 * state. Toolbar items cycle the keypads or open dialogs. onPause and the quit item store the log
 * and the checked angle button in Settings, so the next onStart can restore them.
 */
package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.MimeRia.Core.Ads.Ads;
import com.MimeRia.Core.Models.Angle;
import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.ConstantManager;
import com.MimeRia.Core.Services.Core;
import com.MimeRia.Core.Services.Logging;
import com.MimeRia.Core.Services.Settings;
import com.MimeRia.Core.Services.ThemeHelper;
import com.MimeRia.Core.Services.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.NumberFormat;

public class MainActivity extends AppCompatActivity {
    public Button SelectedConstantButton;
    /**
     * The three KEYPAD values are the positions Settings.keypadIndex can hold; setKeypad shows the
     * table whose constant equals that stored index.
     */
    public static final int KEYPAD_SCIENCE = 0;
    public static final int KEYPAD_TRIGONOMETRIC = 1;
    public static final int KEYPAD_HYPERBOLIC = 2;
    private static final int SETTINGS_RESULT  = 0;
    /**
     * Zero lets ThemeHelper choose the theme; any other value is applied as a theme resource id in
     * onCreate.
     */
    protected int ThemeId;
    protected Ads Ads;
    /**
     * Pixel size of the Z display as first laid out, captured in onCreate and used as the base
     * that long numbers are shrunk from.
     */
    private float initialTextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be applied before setOrientation calls setContentView, otherwise the
        // inflated views are styled by the theme that was active before.
        if (ThemeId == 0) ThemeHelper.setTheme(this);
        else setTheme(ThemeId);

        Logging.startLog();

        // setScreen sets the window flag before any content is set, and setOrientation must run
        // before the first findViewById because it is what inflates the layout.
        setScreen();
        setOrientation();
        showOverflowButtons();
        TextView zTextView = findViewById(R.id.textView_numberZ);
        initialTextSize = zTextView.getTextSize();
        // The banner is created only when Ads is non-null, and it is added to the container in
        // code rather than declared in the layout.
        if (Ads != null) {
            MobileAds.initialize(this, Ads.AppId);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Ads.BannerId);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            LinearLayout adContainer = findViewById(R.id.container);
            adContainer.addView(mAdView);
        }

        Toolbar mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
    }

    private void setScreen() {
        if (Settings.isFullScreenOn())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setOrientation() {
        int orientationState = getResources().getConfiguration().orientation;
        if (orientationState == Configuration.ORIENTATION_PORTRAIT)
            setContentView(R.layout.activity_main_portrait);
        else setContentView(R.layout.activity_main_landscape);
    }

    // Forces the overflow menu button to show on devices with a hardware menu key
    private void showOverflowButtons() {
        // Any failure, for example the field not existing on the running platform, is printed and
        // otherwise ignored, which leaves the menu key behaviour unchanged.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is registered before check is called, so restoring the saved id also pushes
        // the matching angle mode into Core, as long as that id differs from the one already
        // checked.
        RadioGroup radioGroup = findViewById(R.id.radioGroup_radiansOrDegrees);
        radioGroup.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId == R.id.radioButton_radians) Core.setDegreesOrRadians(Angle.RADIANS);
                    else Core.setDegreesOrRadians(Angle.DEGREES);
                }
            }
        );
        int radioButtonId = Settings.getCheckedRadioButtonId();
        radioGroup.check(radioButtonId);

        // Constants are set up before their buttons are refreshed; the call at the end then
        // redraws Z, formula, memory, font and keypad from the current state.
        ConstantManager.initiateConstants(this);
        ConstantManager.updateConstantButtons(this);
        setRandomButton();

        updateViewWithNewSettings();
    }

    /**
     * Reads all of its state from Core and Settings each time it runs, so it can be called again
     * after any settings change to bring the whole screen in line.
     */
    public void updateViewWithNewSettings() {
        updateTextViewZ();
        updateTextViewFormula();
        updateTextViewMemory();
        setLCDFont();
        setKeypad();
    }

    @Override
    public void onPause() {
        // Saving before the superclass call keeps the stored state current whenever the activity
        // leaves the foreground.
        saveState();

        super.onPause();
    }

    /**
     * Saves the log and the checked angle button, which onStart restores.
     */
    private void saveState() {
        Logging.saveLog();

        RadioGroup radioGroup = findViewById(R.id.radioGroup_radiansOrDegrees);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        Settings.setCheckedRadioButtonId(radioButtonId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle toolbar action here
        int id = item.getItemId();
        if (id == R.id.action_keypads) {
            // Cycles through the keypads: with three names, index 2 becomes 3, which equals the
            // array length and wraps back to 0. The toast names the new keypad from the same
            // array.
            String[] keypadNames = App.array(R.array.keypad_names);
            int newIndex = Settings.keypadIndex() + 1;
            if (newIndex == keypadNames.length) newIndex = 0;
            Settings.keypadIndex(newIndex);
            setKeypad();
            Toast.makeText(this,
                String.format(
                    "%s: %s",
                    App.string(R.string.message_onswitchkeypad),
                    keypadNames[newIndex]
                ),
                Toast.LENGTH_SHORT
            ).show();
            return true;
        }
        if (id == R.id.action_settings) {
            new SettingsDialog(this, this);
            return true;
        }
        // Help, about and log only open their dialog and then fall through to the superclass call,
        // whose result is returned.
        if (id == R.id.action_help)
            new HelpDialog(this);
        else if (id == R.id.action_about)
            new AboutDialog(this);
        else if (id == R.id.action_log)
            new LogDialog(this);
        else if (id == R.id.action_quit) {
            finish();
            // System.exit ends the process at once, so onPause and any other callbacks queued by
            // finish() do not run. What onPause saves is saved here first.
            saveState();
            System.exit(0);
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLCDFont() {
        TextView textView_z = findViewById(R.id.textView_numberZ);
        TextView textView_formula = findViewById(R.id.textView_formula);
        TextView textView_formulaIndicator = findViewById(R.id.textView_formulaIndicator);
        TextView textView_m = findViewById(R.id.textView_memory);
        TextView textView_memoryIndicator = findViewById(R.id.textView_memoryIndicator);
        Typeface font = null;
        // Index 1 loads a font file from the app assets on every call; 0 or any value outside 1 to
        // 3 leaves font null, so the typefaces already set are kept.
        switch(Settings.fontIndex()) {
            case 0: break;
            case 1: font = Typeface.createFromAsset(getAssets(), "calculator_font.TTF"); break;
            case 2: font = Typeface.SANS_SERIF; break;
            case 3: font = Typeface.DEFAULT_BOLD;
        }
        if(font != null) {
            textView_z.setTypeface(font);
            textView_formula.setTypeface(font);
            textView_formulaIndicator.setTypeface(font);
            textView_m.setTypeface(font);
            textView_memoryIndicator.setTypeface(font);
        }
    }

    public void setKeypad() {
        int keypadToView = Settings.keypadIndex();
        // Only the table whose constant equals the stored index is visible; the others are GONE,
        // so they take up no space.
        int scientificKeypadView = (keypadToView == KEYPAD_SCIENCE ? View.VISIBLE : View.GONE);
        int trigonometricKeypadView = (keypadToView == KEYPAD_TRIGONOMETRIC ? View.VISIBLE : View.GONE);
        int hyperbolicKeypadView = (keypadToView == KEYPAD_HYPERBOLIC ? View.VISIBLE : View.GONE);
        TableLayout tableLayout_scientific = findViewById(R.id.tableLayout_scientificFunctions);
        TableLayout tableLayout_trigonometric = findViewById(R.id.tableLayout_trigonometricFunctions);
        TableLayout tableLayout_hyperbolic = findViewById(R.id.tableLayout_hyperbolicFunctions);
        tableLayout_scientific.setVisibility(scientificKeypadView);
        tableLayout_trigonometric.setVisibility(trigonometricKeypadView);
        tableLayout_hyperbolic.setVisibility(hyperbolicKeypadView);
        // The radians/degrees row is moved to whichever of the two angle keypads is visible
        TableRow tableRow_radiansOrDegrees = findViewById(R.id.tableRow_radiansOrDegrees);
        if(trigonometricKeypadView == View.VISIBLE) {
            // The index check skips the move when the row is already in place. Adding a view that
            // still has a parent throws, so the row is first removed from the other table and then
            // inserted as row 0. While the scientific keypad is shown, the row stays where it was
            // and is hidden along with its table.
            if (tableLayout_trigonometric.indexOfChild(tableRow_radiansOrDegrees) == -1) {
                tableLayout_hyperbolic.removeView(tableRow_radiansOrDegrees);
                tableLayout_trigonometric.addView(tableRow_radiansOrDegrees, 0);
            }
        }
        if(hyperbolicKeypadView == View.VISIBLE) {
            if (tableLayout_hyperbolic.indexOfChild(tableRow_radiansOrDegrees) == -1) {
                tableLayout_trigonometric.removeView(tableRow_radiansOrDegrees);
                tableLayout_hyperbolic.addView(tableRow_radiansOrDegrees, 0);
            }
        }
    }

    public void setRandomButton() {
        // A long press opens the random range dialog and returns true, so the press is consumed.
        final Button button_random = findViewById(R.id.button_random);
        button_random.setOnLongClickListener(
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    new RandomContextDialog(v.getContext());
                    return true;
                }
            }
        );
    }

    public void onLCDClick(View view) {
       View toolbar = findViewById(R.id.my_toolbar);
       if(toolbar != null) {
           // The toast appears on every tap, whether the toolbar is being hidden or shown again.
           Toast.makeText(this,
                   App.string(R.string.message_LCD_onclick),
                   Toast.LENGTH_SHORT
               ).show();
           if(toolbar.getVisibility() == View.VISIBLE)
               toolbar.setVisibility(View.GONE);
           else toolbar.setVisibility(View.VISIBLE);
       }

    }

    private void updateTextViewZ() {
        TextView numberView = findViewById(R.id.textView_numberZ);
        String numberText = Tools.formatNumber(Core.getZ());
        numberView.setText(numberText);
        adjustTextViewNumberZ();
    }

    // Shrinks the display text as the number gets longer
    private void adjustTextViewNumberZ() {
        TextView textView_numberZ = findViewById(R.id.textView_numberZ);
        int length = textView_numberZ.getText().toString().length();
        // Example: with an initial size of 60 px, 19 characters gives 50 px and 23 gives 40 px;
        // above 25 characters the size from the previous call stays. COMPLEX_UNIT_PX is used
        // because getTextSize returns pixels.
        if(length <= 17)
            textView_numberZ.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize);
        else if(length <= 20)
            textView_numberZ.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize - 10);
        else if(length <= 25)
            textView_numberZ.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize - 20);
    }

    public void onNumberButtonClick(View view) {
        // Core updates Z from the pressed button first. The minimum fraction digits are set to Z's
        // scale so trailing zeros typed after the point stay visible: a Z of 1.50 with scale 2
        // shows "1.50" rather than "1.5". Grouping follows the setting.
        Core.buildZ(view);
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(Settings.isDigitGroupingOn());
        numberFormat.setMinimumFractionDigits(Core.getZ().scale());
        String s = numberFormat.format(Core.getZ());
        TextView textView_numberZ = findViewById(R.id.textView_numberZ);
        textView_numberZ.setText(s);
        adjustTextViewNumberZ();
    }

    public void onBinaryOperatorButtonClick(View view) {
        // If Core throws, the display updates are skipped and handleCalculationException decides
        // what the user sees.
        try {
            Core.setBinaryOperator(view);
            updateTextViewZ();
            updateTextViewFormula();
        } catch (Exception ex) {
            handleCalculationException(ex);
        }
    }

    public void onEqualButtonClick(View view) {
        try {
            Core.getEqualResult(view);
            updateTextViewZ();
            updateTextViewFormula();
        } catch (Exception ex) {
            handleCalculationException(ex);
        }
    }

    public void onConstantButtonClick(View view) {
        // A constant changes only Z, so the formula line is not redrawn.
        Core.setConstant(view);
        updateTextViewZ();
    }

    public void onUnaryButtonClick(View view) {
        try {
            Core.calculateUnary(view);
            updateTextViewZ();
        } catch (Exception ex) {
            handleCalculationException(ex);
        }
    }

    public void handleCalculationException(Exception ex) {
        // With domain tips on, the message is shown and Core's state is kept; otherwise all of
        // Core is reset and the Z display shows "E" until the next redraw.
        if (Settings.isDomainTipsOn()) alert(ex.getMessage());
        else {
            Core.resetAll();
            ((TextView) findViewById(R.id.textView_numberZ)).setText("E");
        }
    }

    public void onClearButtonClick(View view) {
        Core.clear(view);
        updateTextViewZ();
        updateTextViewFormula();
    }

    public void onMemoryButtonClick(View view) {
        Core.setMemory(view);
        // Only MR changes Z, so the other memory keys refresh just the memory line.
        if (view.getId() == R.id.button_mr)
            updateTextViewZ();
        updateTextViewMemory();
    }

    public void updateTextViewMemory() {
        TextView textView_memoryIndicator = findViewById(R.id.textView_memoryIndicator);
        TextView textView_memory = findViewById(R.id.textView_memory);
        textView_memory.setText(Core.getMemory().toString());
        // compareTo ignores scale, so a zero such as 0.00 counts as empty memory too.
        boolean isMemoryZero = Core.getMemory().compareTo(BigDecimal.ZERO) == 0;
        // For a zero memory, the empty text hides both the value and the "Memory." label.
        String textToDisplay = (isMemoryZero ? "" : Tools.formatNumber(Core.getMemory()));
        textView_memory.setText(textToDisplay);
        textView_memoryIndicator.setText((isMemoryZero ? "" : "Memory."));
    }

    private void updateTextViewFormula() {
        TextView textView_formulaIndicator = findViewById(R.id.textView_formulaIndicator);
        TextView textView_formula = findViewById(R.id.textView_formula);
        String f = Core.getFormula();
        textView_formula.setText(f);
        // The label appears only while Core reports a non-empty formula.
        textView_formulaIndicator.setText((f.isEmpty() ? "" : "Formula."));
    }

    private void alert(String s) {
        // The message is parsed as HTML, so exception messages can carry markup; the OK button
        // simply dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(s))
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    /**
     * Each fragment class inflates one fixed layout; they are static so the framework can recreate
     * them without an enclosing activity instance.
     */
    public static class Fragment1 extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_1, container, false);
        }
    }

    public static class Fragment2 extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_2, container, false);
        }
    }
}
