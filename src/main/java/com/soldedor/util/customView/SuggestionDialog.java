/*
 * Shows a themed, title-less dialog that lists strings under a title, with OK and cancel buttons.
 * The constructor copies the given strings into its own items list, which backs the
 * SearchListAdapter and is read again when a row is tapped. Tapping a row, OK or cancel dismisses
 * the dialog and reports to the SuggestionListener when one is set. hideOkButton and setCancelText
 * change the buttons on the built dialog and return it for chaining.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDialog {

    Dialog dialog;

    TextView titleView;
    ListView listView;
    Button okButton;
    Button cancelButton;

    ArrayList<String> items = new ArrayList<>();

    SearchListAdapter adapter;

    SuggestionListener listener = null;

    public SuggestionDialog(Activity activity, List<String> items,String title,SuggestionListener listener) {
        // The strings are copied, so later changes to the caller's list do not appear in the
        // dialog.
        this.items.clear();
        this.items.addAll(items);
        setup(activity,title,listener);

    }

    private void setup(Context context,String title, SuggestionListener listener) {

        this.dialog=new Dialog(context,R.style.AppTheme_PopTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);

        listView = (ListView) dialog.findViewById(R.id.searchList);
        titleView=(TextView)dialog.findViewById(butterknife.R.id.text);
        okButton=(Button)dialog.findViewById(R.id.dialogButtonOK);
        cancelButton=(Button)dialog.findViewById(R.id.dialogButtonCancle);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener field is read at click time, so the assignment made later in setup
                // is still seen here.
                if (SuggestionDialog.this.listener!=null)
                    SuggestionDialog.this.listener.onItemSelected(items.get(position));
                // For row taps the listener runs before dismissal, while the buttons below dismiss
                // first.
                SuggestionDialog.this.dialog.dismiss();
            }
        });

        titleView.setText(title);




        this.listener=listener;
        adapter=new SearchListAdapter(context,R.layout.row_suggest_username,items);
        listView.setAdapter(adapter);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (SuggestionDialog.this.listener!=null)
                    SuggestionDialog.this.listener.onOkClicked();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (SuggestionDialog.this.listener!=null)
                    SuggestionDialog.this.listener.onCancelClicked();
            }
        });


    }

    /**
     * Only the button's visibility changes; its click handler stays attached.
     */
    public SuggestionDialog hideOkButton() {
        okButton.setVisibility(View.GONE);
        return this;
    }

    public SuggestionDialog show() {
        dialog.show();
        return this;
    }

    public SuggestionDialog setCancelText(String s) {
        this.cancelButton.setText(s);
        return this;
    }
}
