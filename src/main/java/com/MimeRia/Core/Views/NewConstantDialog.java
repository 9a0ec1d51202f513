/*
 * Builds, shows and styles a form for a user-defined constant, all within its constructor, so
 * callers only create an instance. On confirm it reads the name, description, value and the
 * spinner's category, parses the value as a BigDecimal and passes a new Constant to
 * ConstantManager.addConstant. The boolean result of that call picks the toast text. A
 * ConstantDialog for the chosen category then opens, whether the add succeeded or not.
 */
package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.MimeRia.Core.Models.Constant;
import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.ConstantManager;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class NewConstantDialog extends AlertDialog.Builder {

    public NewConstantDialog(final Context context, String constantCategory) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.new_constant, null);
        setView(view);
        final Spinner spinner = view.findViewById(R.id.spinner_constantCategory);
        String[] spinnerStrings = context.getResources().getStringArray(R.array.constant_categories);
        List<String> stringList = Arrays.asList(spinnerStrings);
        // The spinner is preselected by the category's position in the constant_categories array,
        // so the passed text has to match an entry exactly.
        int index = stringList.indexOf(constantCategory);
        spinner.setSelection(index);
        setTitle(R.string.title_new_constant);
        setPositiveButton(R.string.confirm,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The fields are read when confirm is pressed, so whatever was typed in the
                    // dialog is used.
                    EditText editText_constantName = view.findViewById(R.id.editText_constantName);
                    EditText editText_constantDescription = view.findViewById(R.id.editText_constantDescription);
                    EditText editText_constantValue = view.findViewById(R.id.editText_constantValue);
                    String constantName = editText_constantName.getText().toString();
                    String constantDescription = editText_constantDescription.getText().toString();
                    String constantValue = editText_constantValue.getText().toString();
                    String category = spinner.getSelectedItem().toString();
                    BigDecimal constantBigDecimalValue;
                    try {
                        // Text that BigDecimal cannot parse throws; the toast is shown and nothing
                        // is added and no dialog is reopened.
                        constantBigDecimalValue = new BigDecimal(constantValue);
                    } catch (Exception ex) {
                        Toast.makeText(context, R.string.invalid_constant_value, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Constant constant = new Constant(
                        constantName,
                        constantDescription,
                        constantBigDecimalValue,
                        category
                    );
                    // A false result is reported to the user as a duplicate name.
                    boolean added = ConstantManager.addConstant(constant);
                    Toast.makeText(context,
                        added ? "Constant added." : "Fail to add constant\nDuplicate name",
                        Toast.LENGTH_SHORT
                    ).show();
                    // The category passed on is the spinner's current choice, which may differ
                    // from the constructor's argument.
                    new ConstantDialog(context, category);
                }
            }
        );
        setNegativeButton(R.string.cancel, null);
        // The colours are set after show because an AlertDialog's buttons exist only once it is
        // shown; both buttons take the theme's colorAccent.
        AlertDialog newConstantDialog = create();
        newConstantDialog.show();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        newConstantDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        newConstantDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
