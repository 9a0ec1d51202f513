/*
 * Shows the constant categories from a string-array resource. Choosing one opens a ConstantDialog
 * for that category, and Create opens a NewConstantDialog preset to the first category. Both paths
 * re-read the same array, so list positions and names always match.
 */
package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;

import com.MimeRia.Core.R;

public class ConstantCategoryDialog extends AlertDialog.Builder {
    public ConstantCategoryDialog(final Context context) {
        super(context);
        setTitle(R.string.title_constant_categories);

        //Populating the constant list.
        setItems(R.array.constant_categories, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into the same array that filled the list, so
                // tapping the third row passes the third category's name.
                new ConstantDialog(context, context.getResources().getStringArray(R.array.constant_categories)[which]);
            }
        });
        setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 assumes the category array is not empty.
                new NewConstantDialog(context, context.getResources().getStringArray(R.array.constant_categories)[0]);
            }
        });
        setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = create();
        dialog.show();

        //Change the Dialog's button color.
        TypedValue typedValue =  new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        // With resolveRefs true, data holds the resolved accent color, not a reference to it.
        int color = typedValue.data;
        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(color);
    }
}
