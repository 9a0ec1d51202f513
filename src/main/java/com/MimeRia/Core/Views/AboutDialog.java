/*
 * Builds and shows an About dialog whose body is an HTML-formatted TextView with the app name,
 * installed version, current year and about text. The constructor does all the work: it builds the
 * text, sets it as the dialog view, creates and shows the dialog, then tints its buttons with the
 * theme accent color.
 */
package com.MimeRia.Core.Views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Html;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;

import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;

import java.util.Date;

@SuppressLint("ResourceAsColor")
public class AboutDialog extends AlertDialog.Builder {
    public AboutDialog(Context context) {
        super(context);
        TextView output = new TextView(context);

        // The hard-coded version is kept only if the package manager cannot find this app's own
        // package.
        String version = "2.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "2.0.0";
        }
        String info = String.format("<h1>%s</h1>" +
                        "%s: %s<br>" +
                        "Updated in %s<br><br>" +
                        "%s",
                context.getResources().getString(R.string.app_name),
                App.string(R.string.version),
                version,
                (new Date().getYear() + 1900),
                App.string(R.string.about));
        // Email addresses inside the about text become tappable.
        output.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        output.setPadding(40,25,40,25);
        output.setText(Html.fromHtml(info));

        setView(output);
        setIcon(android.R.drawable.ic_menu_info_details);
        setTitle(R.string.title_about);
        setPositiveButton(R.string.close, null);
        AlertDialog dialog = create();
        dialog.show();

        //Change the Dialog's button color.
        TypedValue typedValue =  new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        // getButton only returns the buttons after show(), so this tinting must stay after the
        // dialog is shown.
        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(color);
    }
}
