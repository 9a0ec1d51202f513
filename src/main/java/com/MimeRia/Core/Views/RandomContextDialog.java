/*
 * Shows a dialog for editing the range that random numbers are drawn from, prefilled with the
 * RandomContext stored in Settings. Confirm parses both limits as BigDecimal, requires the upper
 * limit to be strictly above the lower one, and stores a new RandomContext with the checkbox
 * inclusivity flags through Settings.randomContext. Unparsable numbers or a range that is empty or
 * reversed only show a failure toast and leave the stored context unchanged. The whole dialog is
 * built and shown in the constructor.
 */
package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.MimeRia.Core.Models.RandomContext;
import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.Settings;

import java.math.BigDecimal;

public class RandomContextDialog extends AlertDialog.Builder {

    public RandomContextDialog(final Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.random_context, null);
        setView(view);

        RandomContext randomContext = Settings.randomContext();

        // BigDecimal.toString may use exponent notation such as 1E+3, which the BigDecimal
        // constructor accepts again on confirm.
        String lowerLimit = randomContext.lowerLimit().toString();
        String upperLimit = randomContext.upperLimit().toString();

        // These finals only prefill the checkboxes; the listener declares its own variables with
        // the same names and reads the boxes when confirm is pressed.
        final boolean isInclusiveLowerLimit = randomContext.isInclusiveLowerLimit();
        final boolean isInclusiveUpperLimit = randomContext.isInclusiveUpperLimit();

        final EditText editText_lowerLimit = view.findViewById(R.id.editText_lowerLimit);
        final EditText editText_upperLimit = view.findViewById(R.id.editText_upperLimit);
        editText_lowerLimit.setText(lowerLimit);
        editText_upperLimit.setText(upperLimit);

        final CheckBox checkBox_isInclusiveLowerLimit = view.findViewById(R.id.checkBox_isInclusiveLowerLimit);
        final CheckBox checkBox_isInclusiveUpperLimit = view.findViewById(R.id.checkBox_isInclusiveUpperLimit);
        checkBox_isInclusiveLowerLimit.setChecked(isInclusiveLowerLimit);
        checkBox_isInclusiveUpperLimit.setChecked(isInclusiveUpperLimit);

        setTitle(App.string(R.string.title_random_context));

        setPositiveButton(R.string.confirm,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String lowerLimitText = editText_lowerLimit.getText().toString();
                    String upperLimitText = editText_upperLimit.getText().toString();
                    BigDecimal lowerLimit;
                    BigDecimal upperLimit;
                    try {
                        // If either limit fails to parse, the listener returns before anything is
                        // saved.
                        lowerLimit = new BigDecimal(lowerLimitText);
                        upperLimit = new BigDecimal(upperLimitText);
                    } catch (Exception ex) {
                        Toast.makeText(context, R.string.invalid_input, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The upper limit has to be strictly greater than the lower limit
                    boolean isValidRange = upperLimit.compareTo(lowerLimit) == 1;
                    if(isValidRange) {
                        boolean isInclusiveLowerLimit = checkBox_isInclusiveLowerLimit.isChecked();
                        boolean isInclusiveUpperLimit = checkBox_isInclusiveUpperLimit.isChecked();

                        RandomContext randomContext = new RandomContext(
                            lowerLimit,
                            isInclusiveLowerLimit,
                            upperLimit,
                            isInclusiveUpperLimit
                        );
                        Settings.randomContext(randomContext);

                        // Example: a lower limit of 1 marked inclusive and an upper limit of 10
                        // not marked shows "[ 1 , 10 )" below the title line.
                        Toast.makeText(
                            context,
                            String.format(
                                "%s:\n%s %s , %s %s",
                                App.string(R.string.new_random_context),
                                (isInclusiveLowerLimit ? "[" : "("),
                                lowerLimit,
                                upperLimit,
                                (isInclusiveUpperLimit ? "]" : ")")
                            ),
                            Toast.LENGTH_SHORT
                        ).show();
                    } else
                        Toast
                        .makeText(
                            context,
                            R.string.random_context_failure,
                            Toast.LENGTH_SHORT
                         )
                        .show();
                }
            }
        );
        setNegativeButton(R.string.cancel, null);
        // The colours are applied after show, once the buttons exist, using the theme's
        // colorAccent for both buttons.
        AlertDialog randomContextDialog = create();
        randomContextDialog.show();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        randomContextDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        randomContextDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
