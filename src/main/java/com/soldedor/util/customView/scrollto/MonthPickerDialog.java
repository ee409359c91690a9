/*
 * Opens a dialog that lists MonthItem rows through ScrollAdapter. When a row is tapped, the dialog
 * closes first and then the value the adapter reports goes to the caller's listener. The close
 * icon only dismisses the dialog.
 */
package com.soldedor.util.customView.scrollto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

import java.util.List;

public class MonthPickerDialog {


    /**
     * dataList goes to the adapter as it is. The listener receives whatever int the adapter
     * reports, which ScrollAdapter sets to the row's month number, not its position.
     */
    public void show(Activity activity,List<MonthItem> dataList,MonthSelectListener listener)
    {
        final Dialog dialog =new Dialog(activity,R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.scroll_header);


        RecyclerView recyclerView = dialog.findViewById(R.id.rv_months);
        ImageView closeImg = dialog.findViewById(R.id.img_cross);
        TextView tv_select = dialog.findViewById(R.id.select);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // The wrapper dismisses before forwarding, so the dialog is already closed when the
        // caller's listener runs, even if that listener throws.
        recyclerView.setAdapter(new ScrollAdapter(activity, dataList, new MonthSelectListener() {
            @Override
            public void onItemSelected(int position) {
               dialog.dismiss();
               listener.onItemSelected(position);
            }
        }));

        // Closing this way never calls the caller's listener, so a cancel is silent.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }
}
